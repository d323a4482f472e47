/*
 * Writes one keyword string into both of the row's buttons, so whichever button the caller shows
 * carries the same text. setKeyword stores the value, sets a dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock and then updates both buttons.
 */
package com.lanletia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.lanletia.BR;

/** Layout contract: root android:tag="layout/item_initial_screen_keyword_0", btn_keyword_selected "binding_1", btn_keyword_not_selected "binding_2". */
public class ItemInitialScreenKeywordBindingImpl extends ItemInitialScreenKeywordBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemInitialScreenKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found through layout tags. No id map is passed because every needed
        // view carries a tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemInitialScreenKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the not-selected button and slot 1 to the selected one, matching the tag
        // order in the layout contract.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (MaterialButton) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.btnKeywordNotSelected.setTag(null);
        this.btnKeywordSelected.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 0x2 so the first pass sets both button texts, which stay null
        // until setKeyword is called.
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
        if (BR.keyword == variableId) {
            setKeyword((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized (this) {
            // Bit 0x1 marks a new keyword; executeBindings acts when either 0x1 or 0x2 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyword);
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
        // Example: after setKeyword("Welding") the flags include 0x1, so both buttons show
        // "Welding" and the flags drop to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnKeywordNotSelected.setText(mKeyword);
            this.btnKeywordSelected.setText(mKeyword);
        }
    }
}
