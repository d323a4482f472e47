/*
 * Renders an EmploymentHistory into the row by writing the job title and job type into two
 * TextViews; the other views are only exposed to callers. setHistory stores the value, marks a
 * dirty bit and requests a rebind. executeBindings later reads and clears the dirty bits under the
 * object lock and then writes the texts. A null history clears both texts.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.models.EmploymentHistory;

/** Root android:tag="layout/item_employment_history_0"; tv_job_title "binding_1", job type "binding_2". */
public class ItemEmploymentHistoryBindingImpl extends ItemEmploymentHistoryBinding {
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 to 2 are found
     * through layout tags instead, which is why these start at 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_parent, 3);
        sViewsWithIds.put(R.id.iv_remove, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 0x1 means the history changed and bit 0x2 means a full refresh was requested. The
     * constructor replaces this all-ones starting value through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemEmploymentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the three tagged views plus the four id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemEmploymentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[6]
        );
        // Clearing the binding tags after the views are collected leaves them without binding
        // tags. setRootTag then links this binding to the root so the binding can be found from
        // the view.
        this.tvJobTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes the texts even if
        // setHistory is never called; in that case the texts are null.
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
        // Returns false for any other variable id, which tells the caller this layout has no such
        // variable.
        if (BR.history == variableId) {
            setHistory((EmploymentHistory) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHistory(@Nullable EmploymentHistory history) {
        this.mHistory = history;
        synchronized (this) {
            // Example: after construction the flags are 0x2, and setHistory makes them 0x3. The
            // next executeBindings sees a nonzero mask, writes both texts and resets the flags to
            // 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there are no
        // field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setHistory that arrives during the view
            // updates sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmploymentHistory history = mHistory;
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvJobTitle.setText(history == null ? null : history.getJobTitle());
            this.mboundView2.setText(history == null ? null : history.getJobType());
        }
    }
}
