/*
 * Concrete add-employment binding. The constructor collects the root and seven views into slots 0
 * to 7: tagged views go into slots 1 to 4, and views with ids go into slots 5 to 7. Dirty bit 0x1
 * means the record changed and 0x2 means everything was invalidated. executeBindings takes both
 * bits and copies the company, job title and both dates into the text fields.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.models.EmploymentHistory;

/** Root android:tag="layout/activity_add_employment_0"; et_company_name, et_job_title, et_start_date, et_end_date "binding_1".."binding_4". */
public class ActivityAddEmploymentBindingImpl extends ActivityAddEmploymentBinding {
    /**
     * Maps a view id to its slot. Views tagged "binding_N" go into slot N without an entry here,
     * so only the three untagged views are listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.et_job_type, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll immediately narrows this to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddEmploymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus seven views, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityAddEmploymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers: 1 is company, 2 is job title, 3 is start date and 4
        // is end date, matching the tag numbers. A view of another type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[7]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[2]
                , (MaterialAutoCompleteTextView) bindings[6]
                , (TextInputEditText) bindings[3]
                , (ImageView) bindings[5]
        );
        // Clears the binding_N tags once the views have been found, and then the root's layout
        // tag; setRootTag then attaches this binding to the root.
        this.etCompanyName.setTag(null);
        this.etEndDate.setTag(null);
        this.etJobTitle.setTag(null);
        this.etStartDate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the fields are filled even if setHistory is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses a bit separate from the history bit 0x1; executeBindings tests the mask 0x3, so
            // either bit triggers a rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, from invalidation or from setHistory, until
            // executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.history is accepted; any other id returns false so the caller learns it was not
        // applied. A value of the wrong type throws ClassCastException.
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
            // Set under the same lock that executeBindings uses to read and reset the flags, so a
            // change cannot be lost between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the bindable history property changed.
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step; a setHistory during the pass sets
        // fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmploymentHistory history = mHistory;
        // For example, after setHistory the flags are 0x1, and 0x1 & 0x3 is non-zero, so all four
        // fields are rewritten. A null record sets each of them to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.etCompanyName.setText(history == null ? null : history.getCompanyName());
            this.etJobTitle.setText(history == null ? null : history.getJobTitle());
            // stored as yyyy-MM-dd; the fields hold the picker's yyyy-MM (save appends "-01" again)
            this.etStartDate.setText(history == null ? null : yearMonth(history.getStartDate()));
            this.etEndDate.setText(history == null ? null : yearMonth(history.getEndDate()));
        }
    }

    /**
     * Keeps the first seven characters of a value of seven or more characters. Null or a shorter
     * value, such as a bare year, is returned unchanged.
     */
    private static String yearMonth(String date) {
        return date == null || date.length() < 7 ? date : date.substring(0, 7);
    }
}
