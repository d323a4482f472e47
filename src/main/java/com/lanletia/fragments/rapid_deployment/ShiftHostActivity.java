/*
 * Hosts the shift fragments in one container below a row of buttons. Each button replaces the
 * container with a new fragment and pushes it on the back stack. The fragments reach back through
 * the static instance to hide the buttons and show error dialogs. The back-stack listener shows
 * the buttons again once the stack is empty.
 */
package com.lanletia.fragments.rapid_deployment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.assigned_shift_history.ShiftHistoryFragment;
import com.lanletia.fragments.rapid_deployment.available_shifts.AvailableShiftsFragment;
import com.lanletia.helpers.Commons;
import com.lanletia.profile.pin.SetPinFragment;

/**
 * The shifts screen: buttons to the available shifts and the shift history. Started with
 * "reset_pin" it shows the Set-PIN screen instead, which finishes it with RESULT_OK once saved.
 */
public class ShiftHostActivity extends AppCompatActivity {

    /**
     * The fragments shown here reach this activity through this field to hide the buttons and show
     * dialogs.
     */
    public static ShiftHostActivity instance;

    private View buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_shift_host);
        buttons = findViewById(R.id.ll_buttons);
        findViewById(R.id.btn_available_shifts).setOnClickListener(v -> open(new AvailableShiftsFragment()));
        findViewById(R.id.btn_shift_history).setOnClickListener(v -> open(new ShiftHistoryFragment()));
        // The fragments hide the buttons; back to the bare host shows them again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                buttons.setVisibility(View.VISIBLE);
        });

        // The savedInstanceState check keeps a recreated activity from adding a second Set-PIN
        // fragment, since the fragment manager restores the first one.
        if (getIntent().getBooleanExtra("reset_pin", false) && savedInstanceState == null) {
            hideButtons();
            Bundle args = new Bundle();
            args.putBoolean("reset_pin", true);
            SetPinFragment fragment = new SetPinFragment();
            fragment.setArguments(args);
            // Not added to the back stack, so Back leaves the activity instead of returning to the
            // buttons.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    private void open(Fragment fragment) {
        // Each open replaces whatever fragment is shown and pushes one back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .addToBackStack(null).commit();
    }

    public void hideButtons() {
        buttons.setVisibility(View.GONE);
    }

    public void showMsgDialog(String msg) {
        // Shows msg under the error title with an empty callback, so closing the dialog triggers
        // nothing else.
        Commons.displayMaterialAlertDialog(this, getString(R.string.error), msg, true, () -> {
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an older instance does not wipe a
        // newer one.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
