/*
 * Declares the bindable contract for an employment history row. Callers get public references to
 * the row's container, remove icon, add label, job title text and divider, and subclasses render
 * the history value. inflate hands layout inflation to DataBindingUtil, which returns the binding
 * object for that layout. Subclasses implement setHistory and decide when the views refresh.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletia.R;
import com.lanletia.models.EmploymentHistory;

/** Data-binding base for layout/item_employment_history, variable history (EmploymentHistory). */
public abstract class ItemEmploymentHistoryBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout clParent;
    @NonNull public final ImageView ivRemove;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvJobTitle;
    @NonNull public final View viewDivider;

    @Bindable
    protected EmploymentHistory mHistory;

    /**
     * Subclasses pass in views they have already located in the inflated tree. This constructor
     * only stores them and hands the first three arguments on to ViewDataBinding.
     */
    protected ItemEmploymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clParent, ImageView ivRemove, TextView tvAdd, TextView tvJobTitle, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.ivRemove = ivRemove;
        this.tvAdd = tvAdd;
        this.tvJobTitle = tvJobTitle;
        this.viewDivider = viewDivider;
    }

    public abstract void setHistory(@Nullable EmploymentHistory history);

    @NonNull
    public static ItemEmploymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, root receives the inflated view; the result is typed to this
        // class through DataBindingUtil's generic return.
        return DataBindingUtil.inflate(inflater, R.layout.item_employment_history, root, attachToRoot);
    }
}
