/*
 * Collects an email address, checks its format and asks ProfilePresenter.checkProfile whether the
 * backend already has a profile for it, then navigates to the OTP screen or the personal info
 * screen with the email and the returned profile in a Bundle. Before the form is used,
 * onViewCreated looks at the stored User: a non-empty first name skips the form and goes straight
 * to the pin code screen or the profile screen. The binding is created in onCreateView and must
 * exist before onViewCreated reads its context. The progress dialog shown before the request is
 * hidden in both presenter callbacks.
 */
package com.lanletia.profile.email_verification;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.databinding.FragmentProfileEmailVerificationBinding;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.User;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.presenter.ProfilePresenter;

public class EmailVerificationFragment extends Fragment {

    private static final String TAG = "EmailVerificationFragme";
    /**
     * Taken from the root view in onViewCreated and reused for the preference helper, progress
     * dialogs, the presenter and alerts.
     */
    private Context context;
    private FragmentProfileEmailVerificationBinding binding;
    private NavController navController;
    private PreferenceHelper preferenceHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentProfileEmailVerificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the context from the binding works only because onCreateView has already
        // inflated it.
        this.context = binding.getRoot().getContext();
        navController = Navigation.findNavController(view);
        preferenceHelper = PreferenceHelper.getInstance(context);

        binding.tvDesc.setText("to " + getString(R.string.app_name));

        // Check if the user already logged in
        User user = AppController.getInstance().getDBAccess().getUser();
        // Only a null or empty first name keeps the email form usable; any other name navigates
        // away at once.
        if (user.getFirstName() != null && !user.getFirstName().isEmpty()) {
            // Check for pin
            String pin = preferenceHelper.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin");
            // Shift client is the inverse of the stored flag, so only shift clients with a null or
            // empty saved pin are sent to set a pin, and everyone else goes to the profile screen.
            boolean isShiftClient = !preferenceHelper.getBoolean("is_non_on_demand_client");
            Log.d("is_shift_setting", "Shift client: " + isShiftClient);
            if (isShiftClient && (pin == null || pin.isEmpty())) {
                navController.navigate(R.id.action_email_verification_to_pin_code);
            } else {
                navController.navigate(R.id.action_email_verification_to_profile);
            }
        }

        // These listeners are attached even when the block above has already navigated away.
        binding.btnContinue.setOnClickListener(view1 -> checkUserProfile());

        // Close finishes the whole hosting ProfileBaseActivity through its static instance, not
        // just this fragment.
        binding.ivClose.setOnClickListener(view1 -> ProfileBaseActivity.instance.finish());
    }

    private void checkUserProfile() {
        // The blank check runs first, so an empty field shows "cannot be blank" rather than
        // "invalid email".
        if (binding.etEmail.getText().toString().isEmpty()) {
            binding.etEmail.setError(getString(R.string.cannot_be_blank));
            binding.etEmail.requestFocus();
            return;
        }

        String email = binding.etEmail.getText().toString();
        if (!BasicUtils.isValidEmail(email)) {
            binding.etEmail.setError(getString(R.string.invalid_email));
            binding.etEmail.requestFocus();
            return;
        }

        // Shown before the request starts; each callback below hides it.
        Commons.showProgressDialog(context, getString(R.string.please_wait));

        // Check if the email already exists in the backend
        ProfilePresenter presenter = new ProfilePresenter(context);
        presenter.checkProfile(email, new ProfilePresenter.OnCheckProfileListener() {
            @Override
            public void onProfileExist(boolean isExist,
                                       boolean isVerified,
                                       boolean isProfileComplete,
                                       Profile profile,
                                       String msg) {
                Commons.hideProgressDialog();

                // The bundle always carries the typed email; the profile entry may be null here
                // and is replaced on the personal info path.
                Bundle bundle = new Bundle();
                bundle.putString("input_email", email);
                bundle.putSerializable("profile", profile);
                Log.d(TAG, "isExist: " + isExist + " // isProfileComplete: " + isProfileComplete + " // isVerified: " + isVerified);

                // Only a profile that exists and is complete goes to OTP; isVerified is logged but
                // does not change the route, so isExist true with isProfileComplete false still
                // goes to personal info.
                if (isExist && isProfileComplete) {
                    // Take to OTP Screen
                    navController.navigate(R.id.action_email_verification_to_otp, bundle);
                } else {
                    // Take to Personal Info Screen
                    boolean isBlankPhoneNumber = profile != null && (profile.getPhone() == null || profile.getPhone().isEmpty());
                    Log.d(TAG, "isBlankPhoneNumber: " + isBlankPhoneNumber);
                    bundle.putBoolean("is_from_blank_phone", isBlankPhoneNumber);
                    bundle.putBoolean("is_initial_registration", !isBlankPhoneNumber);
                    // When no profile exists, a fresh Profile replaces whatever was returned; the
                    // typed email is set on it and overwrites the earlier bundle entry.
                    if (!isExist) profile = new Profile();
                    profile.setEmail(email);
                    bundle.putSerializable("profile", profile);
                    navController.navigate(R.id.action_email_verification_to_personal_info, bundle);
                }
            }

            @Override
            public void onFailedCheckingProfile(String msg) {
                Commons.hideProgressDialog();
                // The failure message appears in an alert with an empty title and a no-op action.
                Commons.displayMaterialAlertDialog(context, "", msg, true, () -> {
                });
            }
        });
    }

}
