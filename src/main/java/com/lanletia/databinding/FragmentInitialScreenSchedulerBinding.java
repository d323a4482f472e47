/*
 * Wraps the view tree of the scheduler screen, which holds two buttons. inflate builds the layout
 * and hands its root to bind. bind finds the interview-now and maybe-later buttons by id, or
 * throws if either is missing.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;

/** View binding for layout/fragment_initial_screen_scheduler. */
public final class FragmentInitialScreenSchedulerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnInterviewNow;
    @NonNull
    public final MaterialButton btnMaybeLater;

    private FragmentInitialScreenSchedulerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnInterviewNow, @NonNull MaterialButton btnMaybeLater) {
        this.rootView = rootView;
        this.btnInterviewNow = btnInterviewNow;
        this.btnMaybeLater = btnMaybeLater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialScreenSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root itself comes back for bind; the manual
        // addView means parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_initial_screen_scheduler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialScreenSchedulerBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that failed.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so when both buttons are missing only
            // btn_interview_now is reported.
            id = R.id.btn_interview_now;
            MaterialButton btnInterviewNow = ViewBindings.findChildViewById(rootView, id);
            if (btnInterviewNow == null) {
                break missingId;
            }
            id = R.id.btn_maybe_later;
            MaterialButton btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
            if (btnMaybeLater == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new FragmentInitialScreenSchedulerBinding((LinearLayout) rootView, btnInterviewNow, btnMaybeLater);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
