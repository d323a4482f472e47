/*
 * Wraps the view tree of the specialty screen. bind finds the next and previous buttons by id,
 * along with an included header view. That header view is passed to
 * LayoutInitialScreenHeaderBinding.bind, and the resulting nested binding is stored in header, so
 * callers reach the header's views through that object.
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

/** View binding for layout/fragment_initial_screen_specialty. */
public final class FragmentInitialScreenSpecialtyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final MaterialButton btnPrevious;
    /**
     * A nested binding object rather than a View; its root is the view found under R.id.header.
     */
    @NonNull
    public final LayoutInitialScreenHeaderBinding header;

    private FragmentInitialScreenSpecialtyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious, @NonNull LayoutInitialScreenHeaderBinding header) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialScreenSpecialtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout root; if attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_initial_screen_specialty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialScreenSpecialtyBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so that a failed lookup can be reported by resource name
        // after the labeled block.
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
            id = R.id.header;
            // Looked up as a plain View because it only serves as the root handed to the header's
            // own bind below.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs only after all three ids were found here; any failure inside the header's bind
            // comes from that class, not from the missing-id path below.
            LayoutInitialScreenHeaderBinding binding_header = LayoutInitialScreenHeaderBinding.bind(header);
            return new FragmentInitialScreenSpecialtyBinding((LinearLayout) rootView, btnNext, btnPrevious, binding_header);
        }
        // Example: with btn_next present but btn_previous absent, the exception message names
        // btn_previous.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
