/*
 * Binds the shift-date and total-hours strings to two text views in the submit-timesheet layout.
 * The constructor maps five slots: the root, two tagged TextViews, the toolbar and the comment
 * field. setShiftDate and setTotalHours each set their own dirty bit. executeBindings refreshes
 * only the text views whose bit, or the invalidate bit, is set. setShift just stores its value.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

/** Root android:tag="layout/fragment_shift_widget_submit_timesheet_0"; shift date "binding_1", total hours "binding_2". */
public class FragmentShiftWidgetSubmitTimesheetBindingImpl extends FragmentShiftWidgetSubmitTimesheetBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 are the id views; slots 1 and 2 are the two tagged text views.
        sViewsWithIds.put(R.id.top_app_bar, 3);
        sViewsWithIds.put(R.id.et_comment, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShiftWidgetSubmitTimesheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, date text, hours text, toolbar and comment field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentShiftWidgetSubmitTimesheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the superclass arguments is comment field then toolbar, the reverse of
        // their slot numbers.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[4], (MaterialToolbar) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the invalidate bit is 0x4, since 0x1 and 0x2 are taken by the two string
            // variables.
            mDirtyFlags = 0x4L;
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
        // The three ids are checked in turn; each value is cast to the type of its setter, so a
        // value of the wrong type throws ClassCastException.
        if (BR.shift == variableId) {
            setShift((Shift) variable);
        } else if (BR.shiftDate == variableId) {
            setShiftDate((String) variable);
        } else if (BR.totalHours == variableId) {
            setTotalHours((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShift(@Nullable Shift shift) {
        // Only stores the shift; no dirty bit is set and no rebind is requested, because
        // executeBindings never reads it.
        this.mShift = shift;
    }

    @Override
    public void setShiftDate(@Nullable String shiftDate) {
        this.mShiftDate = shiftDate;
        // Bit 0x1 marks the date as changed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shiftDate);
        super.requestRebind();
    }

    @Override
    public void setTotalHours(@Nullable String totalHours) {
        this.mTotalHours = totalHours;
        synchronized (this) {
            // Bit 0x2 marks the hours as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.totalHours);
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
            // The flags are snapshotted and cleared under the lock so that setters called during
            // binding queue a fresh pass.
            mDirtyFlags = 0;
        }
        // 0x5 is the date bit plus the invalidate bit. Example: after only setTotalHours, the
        // flags are 0x2, 0x2 & 0x5 is 0, and the date text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setText(mShiftDate);
        }
        // 0x6 is the hours bit plus the invalidate bit; in the same example 0x2 & 0x6 is nonzero,
        // so only the hours text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setText(mTotalHours);
        }
    }
}
