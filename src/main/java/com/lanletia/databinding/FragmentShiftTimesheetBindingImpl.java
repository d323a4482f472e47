/*
 * Binds a Shift to the timesheet layout. The constructor maps five view slots: the root, the
 * tagged date TextView, and the three id views from sViewsWithIds. setShift marks the shift dirty
 * and requests a rebind. executeBindings then writes the shift's formatted date into the tagged
 * text view. All dirty-flag reads and writes hold the lock on this object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

/** Root android:tag="layout/fragment_shift_timesheet_0"; the shift date TextView "binding_1". */
public class FragmentShiftTimesheetBindingImpl extends FragmentShiftTimesheetBinding {
    /**
     * Maps view ids to slots 2 to 4; slots 0 and 1 are the root and the tagged text view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 2 becomes btnBack in the superclass, and slot 4 becomes btnSubmit even though it is
        // listed last.
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.rv_clock, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShiftTimesheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: root, date text, back button, list and submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentShiftTimesheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (MaterialButton) bindings[4], (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The date TextView has no public field; it is kept privately because only executeBindings
        // writes to it.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the first executeBindings to set the date even if no shift was ever
            // supplied.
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
        if (BR.shift == variableId) {
            // A non-Shift value under this id fails with ClassCastException.
            setShift((Shift) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShift(@Nullable Shift shift) {
        this.mShift = shift;
        synchronized (this) {
            // Bit 0x1 marks the shift as changed and keeps any bits already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shift);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together under the lock, so a concurrent setShift
            // sets bits for the next pass.
            mDirtyFlags = 0;
        }
        Shift shift = mShift;
        // 0x3 is the shift bit plus the invalidate bit; with either set, the date text is
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null shift clears the text, since TextView shows null as empty.
            this.mboundView1.setText(shift == null ? null : shift.getFormattedShiftDate());
        }
    }
}
