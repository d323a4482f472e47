/*
 * View binding for the profile base screen, whose root is a FragmentContainerView and which has no
 * child fields; bind only casts the root.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanletia.R;

/** View binding for layout/activity_profile_base. */
public final class ActivityProfileBaseBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    private ActivityProfileBaseBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller attaches the root.
        return bind(inflater.inflate(R.layout.activity_profile_base, null, false));
    }

    @NonNull
    public static ActivityProfileBaseBinding bind(@NonNull View rootView) {
        // No lookup is done; a root of any other type throws ClassCastException.
        return new ActivityProfileBaseBinding((FragmentContainerView) rootView);
    }
}
