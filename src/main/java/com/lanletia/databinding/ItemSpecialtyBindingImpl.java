/*
 * Writes a Specialty's text into tv_specialty of item_specialty. setSpecialty and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those flags
 * under the instance lock, and it writes the text only when bit 0x1 or 0x2 is set.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.models.Specialty;

/** Root android:tag="layout/item_specialty_0"; tv_specialty "binding_1". */
public class ItemSpecialtyBindingImpl extends ItemSpecialtyBinding {
    /**
     * Maps each view ID to its slot in the bindings array: slots 2 to 4 are found by ID, slot 0 is
     * the root and slot 1 is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_add, 2);
        sViewsWithIds.put(R.id.ll_specialty, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new specialty and bit 0x2 a full invalidation; invalidateAll at the end of
     * the constructor narrows the all-ones start to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSpecialtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemSpecialtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The tags only let mapBindings find these views; once the views are held, their tags are
        // set back to null.
        this.tvSpecialty.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown ID returns false so the caller learns this layout has no such variable; a
        // value of the wrong type fails the cast.
        if (BR.specialty == variableId) {
            setSpecialty((Specialty) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSpecialty(@Nullable Specialty specialty) {
        this.mSpecialty = specialty;
        synchronized (this) {
            // If a full invalidation is still pending, the flags become 0x3; either way
            // executeBindings finds a bit inside mask 0x3 and rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.specialty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a change inside
        // Specialty shows only after setSpecialty is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a set that arrives during binding mark fresh
            // flags for the next pass.
            mDirtyFlags = 0;
        }
        Specialty specialty = mSpecialty;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null specialty sets null text, so the row shows no specialty.
            this.tvSpecialty.setText(specialty == null ? null : specialty.getSpecialty());
        }
    }
}
