/*
 * Abstract data binding for the assigned-shift history fragment. It holds the progress bar, list,
 * swipe layout and two text views, with no bindable variables. inflate goes through
 * DataBindingUtil, which picks the concrete subclass by layout id.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanletia.R;

/** Data-binding base for layout/fragment_assigned_shift_history, no variables. */
public abstract class FragmentAssignedShiftHistoryBinding extends ViewDataBinding {
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView rvShiftHistory;
    @NonNull public final SwipeRefreshLayout swipeLayout;
    @NonNull public final TextView tvNoShift;
    @NonNull public final TextView tvShiftHistory;

    /**
     * The views arrive already located by the subclass, in this parameter order; _localFieldCount
     * is 0 because nothing is observed.
     */
    protected FragmentAssignedShiftHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView rvShiftHistory, SwipeRefreshLayout swipeLayout, TextView tvNoShift, TextView tvShiftHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.rvShiftHistory = rvShiftHistory;
        this.swipeLayout = swipeLayout;
        this.tvNoShift = tvNoShift;
        this.tvShiftHistory = tvShiftHistory;
    }

    @NonNull
    public static FragmentAssignedShiftHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the root take layout params from it even when attachToRoot is
        // false, as fragments normally inflate.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_assigned_shift_history, root, attachToRoot);
    }
}
