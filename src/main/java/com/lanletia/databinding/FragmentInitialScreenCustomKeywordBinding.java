/*
 * View binding for the custom-keyword screen. inflate creates the root with the parent's layout
 * params and attaches it only if asked. bind then looks up five required children in a fixed
 * order: next, previous, save, keyword field and list. The first child not found is reported
 * through a NullPointerException carrying its resource name.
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
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.R;

/** View binding for layout/fragment_initial_screen_custom_keyword. */
public final class FragmentInitialScreenCustomKeywordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final MaterialButton btnPrevious;
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final TextInputEditText etKeyword;
    @NonNull
    public final RecyclerView rvCustomKeywords;

    private FragmentInitialScreenCustomKeywordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etKeyword, @NonNull RecyclerView rvCustomKeywords) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnSave = btnSave;
        this.etKeyword = etKeyword;
        this.rvCustomKeywords = rvCustomKeywords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitialScreenCustomKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root and not the parent, so
        // bind receives the right view; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_initial_screen_custom_keyword, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitialScreenCustomKeywordBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup records its id first, so breaking out leaves id holding the first missing
        // view. With btn_next and et_keyword both absent, btn_next is reported.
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
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.et_keyword;
            TextInputEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null) {
                break missingId;
            }
            id = R.id.rv_custom_keywords;
            RecyclerView rvCustomKeywords = ViewBindings.findChildViewById(rootView, id);
            if (rvCustomKeywords == null) {
                break missingId;
            }
            // All five views were found; the unchecked cast needs a LinearLayout root, or
            // ClassCastException is thrown.
            return new FragmentInitialScreenCustomKeywordBinding((LinearLayout) rootView, btnNext, btnPrevious, btnSave, etKeyword, rvCustomKeywords);
        }
        // getResourceName gives "package:id/name", so the message names the exact view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
