/*
 * Shows the title string in the root TextView, the layout's only bound view. setTitle stores the
 * value, sets a dirty bit and requests a rebind. executeBindings reads and clears the bits under
 * the lock and then sets the text.
 */
package com.lanletia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanletia.BR;

/** Layout contract: the root TextView, android:tag="layout/item_initial_screen_keyword_parent_0", shows title. */
public class ItemInitialScreenKeywordParentBindingImpl extends ItemInitialScreenKeywordParentBinding {
    @NonNull
    private final TextView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemInitialScreenKeywordParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root itself, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemInitialScreenKeywordParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a TextView; otherwise this cast throws ClassCastException.
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the title, which is null text if setTitle was
        // never called.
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
        // Any other variable id returns false and leaves the title unchanged.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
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
            mDirtyFlags = 0;
        }
        // Either bit triggers the update: 0x2 comes from invalidateAll and 0x1 from setTitle. For
        // example, flags of 0x3 and flags of 0x1 both lead to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setText(mTitle);
        }
    }
}
