/*
 * Declares the data-binding type for the shift timesheet layout. It holds the three views that
 * carry ids, a bindable Shift, and an abstract setter. Concrete subclasses fill the views in
 * through the constructor and decide how the shift reaches the screen. inflate hands creation to
 * DataBindingUtil.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

/** Data-binding base for layout/fragment_shift_timesheet, variable shift (Shift). */
public abstract class FragmentShiftTimesheetBinding extends ViewDataBinding {
    @NonNull public final ImageView btnBack;
    @NonNull public final MaterialButton btnSubmit;
    @NonNull public final RecyclerView rvClock;

    /**
     * Protected so that subclasses read it during binding; it is assigned only through setShift.
     */
    @Bindable
    protected Shift mShift;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views arrive
     * already found and typed.
     */
    protected FragmentShiftTimesheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, MaterialButton btnSubmit, RecyclerView rvClock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.rvClock = rvClock;
    }

    /**
     * Implementations are expected to store the shift and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setShift(@Nullable Shift shift);

    @NonNull
    public static FragmentShiftTimesheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the binding class registered for this layout id, and the result
        // is returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_shift_timesheet, root, attachToRoot);
    }
}
