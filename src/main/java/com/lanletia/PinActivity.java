/*
 * Shows a four-dot PIN keypad and checks the typed digits against the PIN stored in preferences.
 * Each digit tap appends to a shared buffer and highlights the next dot. On the fourth digit the
 * buffer is compared with the stored PIN. A match either returns RESULT_OK to the caller
 * (change-PIN mode) or forwards this intent's extras to MainActivityV4. A mismatch shakes the dots
 * and clears the buffer. The reset button opens ShiftHostActivity and shows a toast when it
 * reports success.
 */
package com.lanletia;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lanletia.databinding.ActivityPinBinding;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.ClientDashboard;
import com.lanletia.views.MainActivityV4;

public class PinActivity extends AppCompatActivity{
    private static final String TAG = "PinActivity";

    private ActivityPinBinding binding;
    /**
     * Digits typed so far. Its length picks which dot to light or clear. It is replaced with a new
     * builder, not emptied, after a wrong PIN.
     */
    private StringBuilder pinCode;
    /**
     * Holds the stored PIN read at the moment the fourth digit is entered.
     */
    private String mPinCode;
    private boolean isChangePin = false;
    private ClientDashboard clientDashboard;

    /**
     * Registered as a field initializer so it exists before the activity starts. AndroidX requires
     * result launchers to be registered before that point. Only RESULT_OK is acted on; other
     * results are ignored silently.
     */
    private final ActivityResultLauncher<Intent> resetPinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Log.d(TAG, "SUCCESS RESET PIN!");
                    Toast.makeText(PinActivity.this, "Successfully updated pin!", Toast.LENGTH_LONG).show();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin);

        // The dashboard arrives as a Serializable extra from SplashActivity and is re-attached
        // when forwarding to MainActivityV4.
        if (getIntent().hasExtra("client_dashboard"))
            clientDashboard = (ClientDashboard) getIntent().getSerializableExtra("client_dashboard");

        // Only the presence of the extra matters; its value is never read.
        isChangePin = getIntent().hasExtra("change_pin");

        initBtnListeners();

    }

    private void initBtnListeners() {
        pinCode = new StringBuilder();

        binding.btn0.setOnClickListener(view -> appendPin("0"));
        binding.btn1.setOnClickListener(view -> appendPin("1"));
        binding.btn2.setOnClickListener(view -> appendPin("2"));
        binding.btn3.setOnClickListener(view -> appendPin("3"));
        binding.btn4.setOnClickListener(view -> appendPin("4"));
        binding.btn5.setOnClickListener(view -> appendPin("5"));
        binding.btn6.setOnClickListener(view -> appendPin("6"));
        binding.btn7.setOnClickListener(view -> appendPin("7"));
        binding.btn8.setOnClickListener(view -> appendPin("8"));
        binding.btn9.setOnClickListener(view -> appendPin("9"));

        // The length check keeps deleteCharAt from being called on an empty buffer. deletePin runs
        // after the removal, so it sees the new length.
        binding.btnDelete.setOnClickListener(view -> {
            if (pinCode.length() > 0) {
                pinCode.deleteCharAt(pinCode.length() - 1);
                deletePin();
            }
        });

        binding.btnResetPin.setOnClickListener(view -> {
            Intent intent = new Intent(PinActivity.this, ShiftHostActivity.class);
            intent.putExtra("reset_pin", true);
            resetPinLauncher.launch(intent);
        });
    }

    private void appendPin(String number) {

        pinCode.append(number);
        int length = pinCode.length();

        // There is no default branch. If digits are tapped during the 500 ms before a wrong entry
        // is cleared, lengths of five or more match no case and are ignored.
        switch (length) {

            case 1 -> {
                binding.pin1.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle_highlighted));
            }
            case 2 -> {
                binding.pin2.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle_highlighted));
            }
            case 3 -> {
                binding.pin3.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle_highlighted));
            }
            case 4 -> {
                binding.pin4.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle_highlighted));

                // Uses the same preference key SplashActivity reads to decide whether to route
                // here at all.
                mPinCode = PreferenceHelper.getInstance(this).getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin");
                if (mPinCode.equals(pinCode.toString())) {
                    // The 100 ms delay lets the fourth dot render highlighted before the screen
                    // closes.
                    new Handler().postDelayed(() -> {

                        // In change-PIN mode the caller only gets RESULT_OK, and no new screen is
                        // started.
                        if (isChangePin) {
                            setResult(RESULT_OK);
                        } else {
                            Bundle extras = getIntent().getExtras();
                            Intent intent = new Intent(PinActivity.this, MainActivityV4.class);

                            // Extras forwarded from SplashActivity, such as a notification type,
                            // pass through to MainActivityV4 unchanged.
                            if (extras != null)
                                intent.putExtras(extras);

                            if (clientDashboard != null)
                                intent.putExtra("client_dashboard", clientDashboard);

                            startActivity(intent);
                        }
                        finish();
                    }, 100);
                } else animateErrorPinCode();
            }
        }

    }

    public void animateErrorPinCode() {
        // The clear runs 500 ms in, while the 800 ms shake is still playing, so the dots empty
        // mid-animation.
        new Handler().postDelayed(() -> {
            pinCode = new StringBuilder();
            binding.pin1.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            binding.pin2.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            binding.pin3.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            binding.pin4.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
        }, 500);

        // Keyframes swing each dot ±25 px twice, then ±15 px (0.6×) and ±6 px (0.24×), then settle
        // at 0.
        float increment = 25;
        ObjectAnimator.ofFloat(binding.pin1, "translationX", 0, increment, -increment, increment, -increment, increment * .6f, -increment * .6f, increment * .24f, -increment * .24f, 0).setDuration(800).start();
        ObjectAnimator.ofFloat(binding.pin2, "translationX", 0, increment, -increment, increment, -increment, increment * .6f, -increment * .6f, increment * .24f, -increment * .24f, 0).setDuration(800).start();
        ObjectAnimator.ofFloat(binding.pin3, "translationX", 0, increment, -increment, increment, -increment, increment * .6f, -increment * .6f, increment * .24f, -increment * .24f, 0).setDuration(800).start();
        ObjectAnimator.ofFloat(binding.pin4, "translationX", 0, increment, -increment, increment, -increment, increment * .6f, -increment * .6f, increment * .24f, -increment * .24f, 0).setDuration(800).start();
    }

    /**
     * Clears the dot just past the new length. For example, deleting from three digits leaves a
     * length of 2, so pin3 is reset. A length of 0 resets pin1.
     */
    private void deletePin() {
        int pinSize = pinCode.length();

        switch (pinSize) {
            case 0 -> {
                binding.pin1.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            }
            case 1 -> {
                binding.pin2.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            }
            case 2 -> {
                binding.pin3.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            }
            case 3 -> {
                binding.pin4.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.pin_circle));
            }
        }
    }

}
