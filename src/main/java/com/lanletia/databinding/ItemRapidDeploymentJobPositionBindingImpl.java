/*
 * Shows a job position title in a row whose check icon and container stay under the caller's
 * control. setTitle stores the value, sets a dirty bit and requests a rebind. executeBindings
 * reads and clears the bits under the lock and then writes the title text.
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

/** Root ll_parent android:tag="layout/item_rapid_deployment_job_position_0"; title "binding_1". */
public class ItemRapidDeploymentJobPositionBindingImpl extends ItemRapidDeploymentJobPositionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon has no binding tag, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.iv_check, 2);
    }

    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRapidDeploymentJobPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the tagged root, the tagged title text, and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemRapidDeploymentJobPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root must be a LinearLayout because it becomes llParent; a root of another type
        // fails this cast.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[0]);
        this.llParent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes the title, which stays null until
        // setTitle is called.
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
        // Other variable ids return false, which tells the caller the layout has no such variable.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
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
            // Clearing under the lock lets a title set during the update raise a new bit and
            // trigger a new pass. For example, flags of 0x1 after setTitle become 0 here, and the
            // text is written once.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(mTitle);
        }
    }
}
