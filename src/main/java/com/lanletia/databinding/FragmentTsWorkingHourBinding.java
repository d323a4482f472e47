/*
 * Wraps an inflated working-hour screen layout in an object that holds direct references to its
 * nine child views and its LinearLayout root. Callers either call inflate, which inflates the
 * layout and then passes the result to bind, or call bind on a view that is already inflated. bind
 * looks up every required child by id. If any child is missing, it throws a NullPointerException
 * naming the first missing id, so a finished binding never holds a null view.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.lanletia.R;

/** View binding for layout/fragment_ts_working_hour. */
public final class FragmentTsWorkingHourBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout,
     * so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnDecrement;
    @NonNull
    public final MaterialButton btnIncrement;
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final MaterialCheckBox cbApplyAll;
    @NonNull
    public final TextInputEditText etComment;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final TextView tvMinutes;

    /**
     * Private, so instances come only from bind, and only after every view has been found.
     */
    private FragmentTsWorkingHourBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDecrement, @NonNull MaterialButton btnIncrement, @NonNull MaterialButton btnSave, @NonNull MaterialCheckBox cbApplyAll, @NonNull TextInputEditText etComment, @NonNull ImageView ivBack, @NonNull TextView tvDate, @NonNull TextView tvHours, @NonNull TextView tvMinutes) {
        this.rootView = rootView;
        this.btnDecrement = btnDecrement;
        this.btnIncrement = btnIncrement;
        this.btnSave = btnSave;
        this.cbApplyAll = cbApplyAll;
        this.etComment = etComment;
        this.ivBack = ivBack;
        this.tvDate = tvDate;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTsWorkingHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent. bind needs that root because it searches below it and casts it.
        View root = inflater.inflate(R.layout.fragment_ts_working_hour, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, because addView is
        // called on it directly. With attachToParent false, parent may be null; when present it
        // only supplies layout parameters to the inflater.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTsWorkingHourBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break out of the labeled block it names exactly
        // the view that was missing.
        int id;
        // Each lookup that returns null breaks out of this block, which skips the constructor call
        // and falls through to the exception below. Reaching the return means all nine views were
        // found.
        missingId:
        {
            // Lookups run in a fixed order, so when several views are missing the error reports
            // the first one in this order, for example btn_decrement before btn_save.
            id = R.id.btn_decrement;
            MaterialButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
            if (btnDecrement == null) {
                break missingId;
            }
            id = R.id.btn_increment;
            MaterialButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
            if (btnIncrement == null) {
                break missingId;
            }
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.cb_apply_all;
            MaterialCheckBox cbApplyAll = ViewBindings.findChildViewById(rootView, id);
            if (cbApplyAll == null) {
                break missingId;
            }
            id = R.id.et_comment;
            TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tv_hours;
            TextView tvHours = ViewBindings.findChildViewById(rootView, id);
            if (tvHours == null) {
                break missingId;
            }
            id = R.id.tv_minutes;
            TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinutes == null) {
                break missingId;
            }
            return new FragmentTsWorkingHourBinding((LinearLayout) rootView, btnDecrement, btnIncrement, btnSave, cbApplyAll, etComment, ivBack, tvDate, tvHours, tvMinutes);
        }
        // getResourceName turns the numeric id into its full resource name, such as
        // com.lanletia:id/tv_minutes, so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
