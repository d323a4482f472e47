/*
 * View binding for the specialties list screen. inflate builds the tree with no parent and passes
 * it to bind. bind finds the RecyclerView and then the toolbar by id and throws
 * NullPointerException naming the first one absent.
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

/** View binding for layout/activity_specialties. */
public final class ActivitySpecialtiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvSpecialties;
    @NonNull
    public final MaterialToolbar topAppBar;

    private ActivitySpecialtiesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSpecialties, @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.rvSpecialties = rvSpecialties;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialtiesBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_specialties, null, false));
    }

    @NonNull
    public static ActivitySpecialtiesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out leaves id holding the
        // missing view's id; rv_specialties is checked first, so it is the one reported if both
        // are absent.
        missingId:
        {
            id = R.id.rv_specialties;
            RecyclerView rvSpecialties = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecialties == null) {
                break missingId;
            }
            id = R.id.top_app_bar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }
            // The unchecked cast requires a LinearLayout root; any other root throws
            // ClassCastException.
            return new ActivitySpecialtiesBinding((LinearLayout) rootView, rvSpecialties, topAppBar);
        }
        // The full resource name ("package:id/name") identifies which required view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
