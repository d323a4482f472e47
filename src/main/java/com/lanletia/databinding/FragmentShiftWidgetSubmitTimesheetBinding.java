/*
 * Declares the data-binding type for the submit-timesheet widget. It holds the comment field and
 * the toolbar, along with three bindable values: a Shift, a shift date string and a total hours
 * string. Subclasses supply the views and implement the three setters that store these values.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

/** Data-binding base for layout/fragment_shift_widget_submit_timesheet, variables shift (Shift), shiftDate (String), totalHours (String). */
public abstract class FragmentShiftWidgetSubmitTimesheetBinding extends ViewDataBinding {
    @NonNull public final TextInputEditText etComment;
    @NonNull public final MaterialToolbar topAppBar;

    /**
     * The shift, date and hours are separate variables, so the date and hours text come from the
     * strings passed in, not from this object.
     */
    @Bindable
    protected Shift mShift;

    @Bindable
    protected String mShiftDate;

    @Bindable
    protected String mTotalHours;

    /**
     * Only the two views with ids are passed up; any views that receive bound text are held by the
     * subclass.
     */
    protected FragmentShiftWidgetSubmitTimesheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText etComment, MaterialToolbar topAppBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etComment = etComment;
        this.topAppBar = topAppBar;
    }

    public abstract void setShift(@Nullable Shift shift);

    public abstract void setShiftDate(@Nullable String shiftDate);

    public abstract void setTotalHours(@Nullable String totalHours);

    @NonNull
    public static FragmentShiftWidgetSubmitTimesheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding registered for this layout and attaches it to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_shift_widget_submit_timesheet, root, attachToRoot);
    }
}
