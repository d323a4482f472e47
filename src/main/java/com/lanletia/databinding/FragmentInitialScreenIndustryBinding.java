/*
 * View binding for the industry selection screen. inflate creates the root with the parent's
 * layout params and attaches it only when asked. bind finds the next button and then the industry
 * list by id and throws NullPointerException naming the first one missing.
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

/** View binding for layout/fragment_initial_screen_industry. */
public final class FragmentInitialScreenIndustryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final RecyclerView rvIndustry;

    private FragmentInitialScreenIndustryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull RecyclerView rvIndustry) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rvIndustry = rvIndustry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialScreenIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the layout root rather than the parent, which is
        // the view bind needs.
        View root = inflater.inflate(R.layout.fragment_initial_screen_industry, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialScreenIndustryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so the break leaves id at the view not found;
        // btn_next is checked first and wins if both are absent.
        missingId:
        {
            id = R.id.btn_next;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.rv_industry;
            RecyclerView rvIndustry = ViewBindings.findChildViewById(rootView, id);
            if (rvIndustry == null) {
                break missingId;
            }
            // The root is cast without checking; a non-LinearLayout root throws
            // ClassCastException.
            return new FragmentInitialScreenIndustryBinding((LinearLayout) rootView, btnNext, rvIndustry);
        }
        // The message carries the full "package:id/name" of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
