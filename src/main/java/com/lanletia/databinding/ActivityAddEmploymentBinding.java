/*
 * Abstract binding for the add-employment screen: it holds the form's seven views as public finals
 * and the single bindable employment record. The concrete subclass passes in the views it found
 * and implements setHistory. inflate goes through DataBindingUtil, which uses the layout id to
 * pick that subclass.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.R;
import com.lanletia.models.EmploymentHistory;

/** Data-binding base for layout/activity_add_employment, variable history (EmploymentHistory). */
public abstract class ActivityAddEmploymentBinding extends ViewDataBinding {
    @NonNull public final MaterialButton btnSave;
    @NonNull public final TextInputEditText etCompanyName;
    @NonNull public final TextInputEditText etEndDate;
    @NonNull public final TextInputEditText etJobTitle;
    @NonNull public final MaterialAutoCompleteTextView etJobType;
    @NonNull public final TextInputEditText etStartDate;
    @NonNull public final ImageView ivBack;

    @Bindable
    protected EmploymentHistory mHistory;

    /**
     * The views arrive already located by the subclass. _localFieldCount is the number of
     * observable fields to watch, and the subclass passes 0.
     */
    protected ActivityAddEmploymentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnSave, TextInputEditText etCompanyName, TextInputEditText etEndDate, TextInputEditText etJobTitle, MaterialAutoCompleteTextView etJobType, TextInputEditText etStartDate, ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etCompanyName = etCompanyName;
        this.etEndDate = etEndDate;
        this.etJobTitle = etJobTitle;
        this.etJobType = etJobType;
        this.etStartDate = etStartDate;
        this.ivBack = ivBack;
    }

    /**
     * Stores the record and schedules the fields to be rewritten; null is allowed and empties
     * them.
     */
    public abstract void setHistory(@Nullable EmploymentHistory history);

    @NonNull
    public static ActivityAddEmploymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root has no parent-derived layout
        // params; the caller must attach it, for example as content.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_employment, null, false);
    }
}
