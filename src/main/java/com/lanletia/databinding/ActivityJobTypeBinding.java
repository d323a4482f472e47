/*
 * View binding for the job-type list screen. inflate builds the tree with no parent and hands it
 * to bind. bind looks up the RecyclerView and then the toolbar by id, and throws if either is
 * missing.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanletia.R;

/** View binding for layout/activity_job_type. */
public final class ActivityJobTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvJobTypes;
    @NonNull
    public final MaterialToolbar topAppBar;

    private ActivityJobTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvJobTypes, @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.rvJobTypes = rvJobTypes;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJobTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_job_type, null, false));
    }

    @NonNull
    public static ActivityJobTypeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return. Because id is assigned
        // before each search, id then holds the one view that was not found; with both missing,
        // rv_job_types is reported because it is checked first.
        missingId:
        {
            id = R.id.rv_job_types;
            RecyclerView rvJobTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvJobTypes == null) {
                break missingId;
            }
            id = R.id.top_app_bar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }
            // The root is cast without checking; a root that is not a LinearLayout throws
            // ClassCastException.
            return new ActivityJobTypeBinding((LinearLayout) rootView, rvJobTypes, topAppBar);
        }
        // getResourceName gives the full "package:id/name" form, so the message names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
