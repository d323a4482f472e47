/*
 * View binding for the initial screen: its only member is the FrameLayout root, and there is no
 * bind method or child lookup.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanletia.R;

/** View binding for layout/activity_initial_screen (it only hosts the onboarding NavHostFragment). */
public final class ActivityInitialScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityInitialScreenBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitialScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching; the cast throws ClassCastException if the
        // layout's root stops being a FrameLayout.
        return new ActivityInitialScreenBinding((FrameLayout) inflater.inflate(R.layout.activity_initial_screen, null, false));
    }
}
