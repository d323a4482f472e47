/*
 * Edits the personal details of the profile passed as "profile", shown through data binding. Save
 * validates the form, builds one map of trimmed field values and then takes one of three paths.
 * With "is_from_blank_phone" it hands the map and "input_email" to the OTP screen without sending
 * anything. Otherwise it sends the map and, on success, writes it onto the profile with apply; an
 * initial registration then rewrites the local user and loads the client dashboard before
 * navigating, while any other edit sets ProfileBaseActivity.isSuccessUpdateProfileInfo and pops
 * back.
 */
package com.lanletia.profile.personal_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.databinding.FragmentProfilePersonalInfoBinding;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.User;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.presenter.ProfilePresenter;

import java.util.HashMap;

/**
 * The personal info form, filled from the "profile" argument. On the initial registration it
 * stores the local user and the client's settings and goes on to Set PIN or the profile; for an existing profile without a
 * phone it goes on to the OTP screen, which saves it; otherwise it returns.
 */
public class PersonalInfoFragment extends Fragment {

    private FragmentProfilePersonalInfoBinding binding;
    private NavController navController;
    private Profile profile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfilePersonalInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        // apply later installs this same object as ProfileBaseActivity.instance.profile, so the
        // bound values become the shared profile only after a successful save.
        profile = (Profile) requireArguments().getSerializable("profile");
        binding.setProfile(profile);
        // Binding runs at once so the fields hold the profile's values before any listener can
        // read them.
        binding.executePendingBindings();

        binding.ivBack.setOnClickListener(v -> navController.popBackStack());
        binding.btnCancel.setOnClickListener(v -> navController.popBackStack());
        binding.btnSave.setOnClickListener(v -> save());
    }

    /** The required fields are checked in screen order; the first blank one gets the error. */
    private void save() {
        // Other phone, address, city, state and postal code are optional and may be sent as empty
        // strings.
        for (EditText field : new EditText[]{binding.etFirstName, binding.etLastName, binding.etEmail, binding.etMobilePhone}) {
            if (text(field).isEmpty()) {
                field.setError(getString(R.string.cannot_be_blank));
                field.requestFocus();
                return;
            }
        }
        // The format check runs only once the email is non-blank, so a blank email shows the blank
        // error instead.
        if (!BasicUtils.isValidEmail(text(binding.etEmail))) {
            binding.etEmail.setError(getString(R.string.invalid_email));
            binding.etEmail.requestFocus();
            return;
        }

        // These keys are the field names sent to the backend, and they must match the keys apply
        // reads back.
        HashMap<String, String> map = new HashMap<>();
        map.put("firstname", text(binding.etFirstName));
        map.put("lastname", text(binding.etLastName));
        map.put("email", text(binding.etEmail));
        map.put("phone", text(binding.etMobilePhone));
        map.put("other_phone", text(binding.etOtherMobilePhone));
        map.put("address", text(binding.etHomeAddress));
        map.put("city", text(binding.etCity));
        map.put("state", text(binding.etState));
        map.put("postal_code", text(binding.etPostalCode));

        // This path sends nothing and shows no progress dialog; the map travels to the OTP screen
        // as the Serializable "personal_info" argument.
        if (requireArguments().getBoolean("is_from_blank_phone")) {
            // An existing profile: the code sent for its email signs its owner in first, and the
            // OTP screen saves the form with the owner's token.
            Bundle bundle = new Bundle();
            bundle.putString("input_email", requireArguments().getString("input_email"));
            bundle.putSerializable("personal_info", map);
            navController.navigate(R.id.action_personal_info_to_otp, bundle);
            return;
        }

        Commons.showProgressDialog(requireContext(), getString(R.string.please_wait));
        new ProfilePresenter(requireContext()).saveProfileData(map, new ProfilePresenter.SavePersonalInfoListener() {
            @Override
            public void onSuccess(String message) {
                Commons.hideProgressDialog();
                // The dialog is hidden before the attachment check so it does not stay up after
                // the fragment is gone; if detached, nothing else runs.
                if (!isAdded()) return;
                apply(map, profile);

                if (requireArguments().getBoolean("is_initial_registration")) {
                    // The local user keeps its stored id and takes the saved names and email.
                    User user = AppController.getInstance().getDBAccess().getUser();
                    AppController.getInstance().getDBAccess().saveUser(new User(user.getUserID(),
                            profile.getFirstname(), profile.getLastname(), profile.getEmail()));
                    ProfileBaseActivity.loadClientDashboard(requireContext(), profile.getEmail(), () -> {
                        if (!isAdded()) return;
                        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(requireContext());
                        // A shift client with an unset or empty stored PIN goes to Set PIN; a
                        // non-on-demand client, or one that already has a PIN, goes straight to
                        // the profile.
                        String pin = preferenceHelper.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin");
                        boolean isShiftClient = !preferenceHelper.getBoolean("is_non_on_demand_client");
                        navController.navigate(isShiftClient && (pin == null || pin.isEmpty())
                                ? R.id.action_personal_info_to_pin_code : R.id.action_personal_info_to_profile);
                    });
                } else {
                    // Records the successful update on ProfileBaseActivity before popping back.
                    ProfileBaseActivity.isSuccessUpdateProfileInfo = true;
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                    navController.popBackStack();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Commons.hideProgressDialog();
                if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(errorMessage);
            }
        });
    }

    /** Writes the saved form onto the profile, which becomes the one the profile screens show. */
    public static void apply(HashMap<String, String> map, Profile profile) {
        // Every key is read with Map.get, so a missing key sets that field to null. OtpFragment
        // also calls this, passing the map this screen built.
        profile.setFirstname(map.get("firstname"));
        profile.setLastname(map.get("lastname"));
        profile.setEmail(map.get("email"));
        profile.setPhone(map.get("phone"));
        profile.setOtherPhone(map.get("other_phone"));
        profile.setAddress(map.get("address"));
        profile.setCity(map.get("city"));
        profile.setState(map.get("state"));
        profile.setPostalCode(map.get("postal_code"));
        ProfileBaseActivity.instance.profile = profile;
    }

    private static String text(EditText field) {
        // Values are trimmed, so a field holding only spaces counts as blank in save.
        return field.getText().toString().trim();
    }
}
