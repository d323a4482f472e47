/*
 * Wraps the view tree of the settings screen. inflate builds the layout and passes its root to
 * bind. bind looks up seven views by id: two buttons, a card, a back image, a location switch and
 * two text views. It stores them in public final fields, or throws if any required view is absent.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanletia.R;

/** View binding for layout/fragment_settings. */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each of these fields is set once by the private constructor and never reassigned, so it
     * stays valid as long as the view tree does.
     */
    @NonNull
    public final MaterialButton btnChangeLocation;
    @NonNull
    public final MaterialButton btnDeleteAccount;
    @NonNull
    public final MaterialCardView cardLocation;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SwitchMaterial switchLocation;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvLocation;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnChangeLocation, @NonNull MaterialButton btnDeleteAccount, @NonNull MaterialCardView cardLocation, @NonNull ImageView ivBack, @NonNull SwitchMaterial switchLocation, @NonNull TextView tvCity, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.btnChangeLocation = btnChangeLocation;
        this.btnDeleteAccount = btnDeleteAccount;
        this.cardLocation = cardLocation;
        this.ivBack = ivBack;
        this.switchLocation = switchLocation;
        this.tvCity = tvCity;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false yields the layout root itself for bind; parent is used only for
        // LayoutParams unless attachToParent asks for addView, which needs parent non-null.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up; after a break from the labeled block it
        // identifies the missing view.
        int id;
        missingId:
        {
            // The seven lookups run in this order, and the first failure stops the rest, so only
            // one missing view is ever reported per call.
            id = R.id.btn_change_location;
            MaterialButton btnChangeLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLocation == null) {
                break missingId;
            }
            id = R.id.btn_delete_account;
            MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }
            id = R.id.card_location;
            MaterialCardView cardLocation = ViewBindings.findChildViewById(rootView, id);
            if (cardLocation == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.switch_location;
            // SwitchMaterial is the type assigned here, so a different widget under
            // switch_location fails with a cast error rather than with the missing-id exception.
            SwitchMaterial switchLocation = ViewBindings.findChildViewById(rootView, id);
            if (switchLocation == null) {
                break missingId;
            }
            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            // Reached only when none of the seven lookups returned null; the root must be a
            // LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, btnChangeLocation, btnDeleteAccount, cardLocation, ivBack, switchLocation, tvCity, tvLocation);
        }
        // Example: if card_location and tv_city are both missing, the loop stops at card_location
        // and only that name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
