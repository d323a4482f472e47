/*
 * Wraps the view tree of the email-verification screen. bind finds the continue button, the email
 * text field, the close image and the description text by id, checking them in that order. It
 * builds the binding only when all four are present, and otherwise throws an exception that names
 * the first one missing.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.R;

/** View binding for layout/fragment_profile_email_verification. */
public final class FragmentProfileEmailVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Exposed directly, so click listeners and text reads go through these fields rather than
     * through findViewById.
     */
    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvDesc;

    private FragmentProfileEmailVerificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etEmail, @NonNull ImageView ivClose, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etEmail = etEmail;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root for bind; attaching is then
        // done by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileEmailVerificationBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so the exception after the labeled block reports
        // the exact view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_continue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }
            // The text field is looked up through the same generic call, with its type inferred
            // from the assignment; a view of another type under this id would fail with a cast
            // error, not with the missing-id exception.
            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            // All four views exist at this point; the root must be a LinearLayout for the cast to
            // succeed.
            return new FragmentProfileEmailVerificationBinding((LinearLayout) rootView, btnContinue, etEmail, ivClose, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only iv_close is missing, btn_continue and et_email pass and this message
        // names iv_close.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
