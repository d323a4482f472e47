/*
 * Lets the user enter a four-digit PIN on a keypad, filling one dot per digit, and saves it to
 * preferences as soon as the fourth digit is typed, with no confirmation step. After saving, it
 * ends its activity with RESULT_OK when the "reset_pin" argument is true, and otherwise navigates
 * to the profile.
 */
package com.lanletia.profile.pin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.lanletia.R;
import com.lanletia.databinding.ActivityPinBinding;
import com.lanletia.helpers.PreferenceHelper;

/**
 * Sets a new four-digit PIN on PinActivity's keypad. In the profile graph it goes on to the
 * profile; with the argument "reset_pin" (ShiftHostActivity's reset) it ends the host with RESULT_OK.
 */
public class SetPinFragment extends Fragment {

    private ActivityPinBinding binding;
    /**
     * Holds the digits typed so far; its length, from 0 to 4, drives both the dots and the save.
     */
    private final StringBuilder pinCode = new StringBuilder();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_pin, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_pin_title)).setText(R.string.profile_set_your_pin);
        // The reset button is hidden here, so the screen offers only the digits and delete.
        binding.btnResetPin.setVisibility(View.GONE);

        View[] keys = {binding.btn0, binding.btn1, binding.btn2, binding.btn3, binding.btn4,
                binding.btn5, binding.btn6, binding.btn7, binding.btn8, binding.btn9};
        for (int i = 0; i < keys.length; i++) {
            // The array index equals the key's digit, so keys[7] appends "7"; each lambda captures
            // its own digit string.
            String digit = String.valueOf(i);
            keys[i].setOnClickListener(v -> appendPin(digit));
        }
        binding.btnDelete.setOnClickListener(v -> {
            if (pinCode.length() > 0) {
                pinCode.deleteCharAt(pinCode.length() - 1);
                showDots();
            }
        });
    }

    private void appendPin(String digit) {
        // Taps after four digits are ignored until one is deleted, so a full entry saves only
        // once.
        if (pinCode.length() == 4) return;
        pinCode.append(digit);
        showDots();
        if (pinCode.length() == 4) savePin();
    }

    private void showDots() {
        View[] dots = {binding.pin1, binding.pin2, binding.pin3, binding.pin4};
        for (int i = 0; i < dots.length; i++) {
            // Dot i is highlighted while i is below the length, so a length of 2 lights the first
            // two dots.
            dots[i].setBackground(ContextCompat.getDrawable(requireContext(),
                    i < pinCode.length() ? R.drawable.pin_circle_highlighted : R.drawable.pin_circle));
        }
    }

    private void savePin() {
        PreferenceHelper.getInstance(requireContext())
                .save("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin", pinCode.toString());
        Activity activity = requireActivity();
        // Missing arguments count as false, so by default this screen goes to the profile.
        if (getArguments() != null && getArguments().getBoolean("reset_pin")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Navigation.findNavController(requireView()).navigate(R.id.action_pin_code_to_profile);
        }
    }
}
