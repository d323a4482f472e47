/*
 * Shows the profile settings screen: a nearest-office location card and a delete-account button,
 * each shown or hidden from the fragment's arguments. The location switch stores its state under
 * "nearest_office", and onResume refreshes the state and city labels from preferences so choices
 * made in NearestOfficeActivity appear on return. Deletion asks for confirmation, sends the user
 * id of ProfileBaseActivity's profile to ProfileInfoPresenter, and on success clears stored data
 * and relaunches the app.
 */
package com.lanletia.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.databinding.FragmentSettingsBinding;
import com.lanletia.fragments.NearestOfficeActivity;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.presenter.ProfileInfoPresenter;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.presenter.ProfilePresenter;
import com.lanletia.views.MainActivityV4;

/**
 * Setting Fragment
 */

public class SettingsFragment extends Fragment {

    private static final String TAG = "SettingsFragment";

    private FragmentSettingsBinding binding;
    private PreferenceHelper preferenceHelper;
    private NavController navController;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Context comes from the inflated binding, so onCreateView must have run. preferenceHelper
        // and navController are set here, before initViewsVisibility and the listeners that use
        // them.
        context = binding.getRoot().getContext();
        preferenceHelper = PreferenceHelper.getInstance(context);
        navController = Navigation.findNavController(view);

        initViewsVisibility();

        binding.ivBack.setOnClickListener(v -> navController.popBackStack());

        binding.btnDeleteAccount.setOnClickListener(v -> showDeleteAccountDialog());
    }

    private void initViewsVisibility() {
        // totalContacts chooses the layout: 0 hides the location card, 1 shows it without the
        // change button, and 2 or more also shows the change button. A missing key reads as 0.
        if (requireArguments().getInt("totalContacts") > 0) {
            binding.btnChangeLocation.setVisibility(requireArguments().getInt("totalContacts") > 1 ? View.VISIBLE : View.GONE);
            showLocation();
        } else hideLocation();

        // A missing isProfileNoData key reads as false, so the delete button shows unless the
        // caller passes true.
        binding.btnDeleteAccount.setVisibility(requireArguments().getBoolean("isProfileNoData") ? View.GONE : View.VISIBLE);
    }

    private void showLocation() {
        binding.tvLocation.setVisibility(View.VISIBLE);
        binding.cardLocation.setVisibility(View.VISIBLE);

        binding.btnChangeLocation.setOnClickListener(v -> {
            Intent intent = new Intent(context, NearestOfficeActivity.class);
            startActivity(intent);
        });

        // The listener is attached before the saved state is restored, so setChecked(true) below
        // also saves true again. When the key is absent or false, the switch keeps its layout
        // default.
        binding.switchLocation.setOnCheckedChangeListener((buttonView, isChecked) -> preferenceHelper.save("nearest_office", isChecked));
        if (preferenceHelper.contains("nearest_office") && preferenceHelper.getBoolean("nearest_office"))
            binding.switchLocation.setChecked(true);
    }

    private void hideLocation() {
        binding.tvLocation.setVisibility(View.GONE);
        binding.cardLocation.setVisibility(View.GONE);
    }

    private void showDeleteAccountDialog() {
        new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.delete_account)).setMessage(getString(R.string.delete_account_message_dialog))
                .setNeutralButton(getString(R.string._cancel), (dialog, which) -> dialog.dismiss()).setPositiveButton(getString(R.string._continue), (dialog, which) -> {
                    callDeleteAccountPresenter();
                }).show();
    }

    private void callDeleteAccountPresenter() {
        Commons.showProgressDialog(context, getString(R.string.please_wait));
        // Reads the profile held by the static ProfileBaseActivity instance, which must already
        // hold a profile.
        Profile profile = ProfileBaseActivity.instance.profile;
        new ProfileInfoPresenter(context).deleteAccount(profile.getUserId(), new ProfilePresenter.DeleteAccountListener() {
            @Override
            public void onSuccessDeleteAccount() {
                // isAdded skips the work if the reply arrives after the fragment has left its
                // activity, when getString would throw.
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    // Cleanup waits until the user confirms the success dialog. It then clears
                    // preferences, the shared profile view model and stored user data. The launch
                    // intent then starts with CLEAR_TOP and CLEAR_TASK, so the app restarts
                    // without the old back stack.
                    Commons.displayMaterialAlertDialog(context, "", getString(R.string.success_delete_account), true, () -> {
                        PreferenceHelper.getInstance(context).clearPrefs();
                        MainActivityV4.instance.profileViewModel.clearData();
                        AppController.getInstance().getDBAccess().clearUserData();
                        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mStartActivity);
                    });
                }
            }

            @Override
            public void onFailedDeleteAccount(String message) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    showMsgDialog(message);
                }
            }
        });
    }

    private void showMsgDialog(String message) {
        ProfileBaseActivity.instance.showMsgDialog(message);
    }

    /**
     * Also runs on return from NearestOfficeActivity. Each label changes only when its preference
     * key exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (preferenceHelper.contains("state_office"))
            binding.switchLocation.setText(String.format(getString(R.string.show_job_state), preferenceHelper.getString("state_office")));
        if (preferenceHelper.contains("selected_office_city"))
            binding.tvCity.setText(preferenceHelper.getString("selected_office_city"));
    }
}
