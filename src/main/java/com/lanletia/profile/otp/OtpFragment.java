/*
 * Verifies a one-time code for the email passed as "input_email", then loads the client dashboard
 * and opens the profile screen with the profile the backend returned. When a "personal_info" map
 * is also passed, it saves that map to the backend after verification and before showing the
 * profile, copying it onto the profile and the local user. The progress dialog opened on Verify
 * stays up through every step until showProfile's callback or the failure path hides it.
 */
package com.lanletia.profile.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.Commons;
import com.lanletia.models.User;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.personal_info.PersonalInfoFragment;
import com.lanletia.profile.presenter.ProfilePresenter;

import java.util.HashMap;

/**
 * Signs in an existing user with the code the backend sent to "input_email"; coming from personal
 * info, it then saves that form ("personal_info") onto the profile.
 */
public class OtpFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_otp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String email = requireArguments().getString("input_email");
        ((TextView) view.findViewById(R.id.tv_otp_desc)).setText(getString(R.string.profile_otp_sent_to, email));
        EditText etOtp = view.findViewById(R.id.et_otp);

        view.findViewById(R.id.btn_verify).setOnClickListener(v -> {
            String otp = etOtp.getText().toString().trim();
            // A blank code is flagged on the field and nothing is sent.
            if (otp.isEmpty()) {
                etOtp.setError(getString(R.string.cannot_be_blank));
                etOtp.requestFocus();
                return;
            }
            Commons.showProgressDialog(requireContext(), getString(R.string.please_wait));
            new ProfilePresenter(requireContext()).verifyOtp(email, otp, new ProfilePresenter.OnVerifyOtpListener() {
                @Override
                public void onSuccessVerifyOtp(Profile profile) {
                    // The presenter has stored the token, the user id and the local user.
                    HashMap<String, String> personalInfo = (HashMap<String, String>) requireArguments().getSerializable("personal_info");
                    if (personalInfo == null) {
                        showProfile(view, profile);
                        return;
                    }
                    // From personal info: the form completes this profile, saved with its token.
                    new ProfilePresenter(requireContext()).saveProfileData(personalInfo, new ProfilePresenter.SavePersonalInfoListener() {
                        @Override
                        public void onSuccess(String message) {
                            PersonalInfoFragment.apply(personalInfo, profile);
                            AppController.getInstance().getDBAccess().saveUser(new User(profile.getUserId(),
                                    profile.getFirstname(), profile.getLastname(), profile.getEmail()));
                            showProfile(view, profile);
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            // A failed save reuses the verify failure path, which hides the
                            // progress dialog and shows the message.
                            onFailedVerifyOtp(errorMessage);
                        }
                    });
                }

                @Override
                public void onFailedVerifyOtp(String msg) {
                    Commons.hideProgressDialog();
                    if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(msg);
                }
            });
        });
    }

    private void showProfile(View view, Profile profile) {
        // The dashboard loads first. The profile is installed and navigation happens only in its
        // callback, and only if the fragment is still attached, but the dialog is hidden either
        // way.
        ProfileBaseActivity.loadClientDashboard(view.getContext(), profile.getEmail(), () -> {
            Commons.hideProgressDialog();
            if (!isAdded()) return;
            // Replaces the shared profile so the profile screens read the verified one.
            ProfileBaseActivity.instance.profile = profile;
            Navigation.findNavController(view).navigate(R.id.action_otp_to_profile);
        });
    }
}
