/*
 * Wraps the view tree of the job-position screen. inflate builds the tree from its layout resource
 * and passes the root to bind. bind looks up the next and previous buttons and the recycler view
 * by id and keeps them, with the root, in final fields that callers read directly.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;

/** View binding for layout/fragment_initial_screen_job_position. */
public final class FragmentInitialScreenJobPositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final MaterialButton btnPrevious;
    @NonNull
    public final RecyclerView rvJobPosition;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private FragmentInitialScreenJobPositionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious, @NonNull RecyclerView rvJobPosition) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.rvJobPosition = rvJobPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialScreenJobPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root; parent, if given, still decides the LayoutParams type. Attaching
        // is done below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_initial_screen_job_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialScreenJobPositionBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so breaking out of the labeled block leaves it at the
        // first required view that was not found, and the exception names that view.
        int id;
        missingId:
        {
            id = R.id.btn_next;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_previous;
            MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }
            id = R.id.rv_job_position;
            RecyclerView rvJobPosition = ViewBindings.findChildViewById(rootView, id);
            if (rvJobPosition == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new FragmentInitialScreenJobPositionBinding((LinearLayout) rootView, btnNext, btnPrevious, rvJobPosition);
        }
        // Example: if btn_previous is absent, id is R.id.btn_previous here and the message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
