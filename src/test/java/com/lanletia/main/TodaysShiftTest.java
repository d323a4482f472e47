/*
 * Follows today's shift on the main screen through a token refresh, time-in and time-out, and the
 * empty case. The stub's first answer for today's shifts is a 401, card "tc-201-1" records the
 * punches, and removing "shift-201" from the stub makes a freshly opened screen show the no-shift
 * text.
 */
package com.lanletia.main;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanletia.R;
import com.lanletia.TestEnv;
import com.lanletia.views.MainActivityV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TodaysShiftTest {
    @Test
    public void shiftShownPunchedAndNoShiftSaid() {
        BackendServer backend = TestEnv.setUp();
        Intent intent = MainFlow.start();
        // The first fetch finds the token stale: it is refreshed and the fetch repeated.
        backend.failNext("api/v1/shifts/today", 401, "Unauthorized");
        // Read before the screen opens, so a different token afterwards proves the 401 led to a
        // refresh.
        String token = backend.token("user-maria");
        MainActivityV4 main = MainFlow.open(intent);
        TextView shift = main.findViewById(R.id.tv_shift);
        waitFor(() -> shift.getText().toString().contains("Picker Packer"));
        assertTrue(!token.equals(backend.token("user-maria")));

        JsonObject card = backend.timeCard("tc-201-1");
        main.findViewById(R.id.btn_time_in).performClick();
        // Each punch is written to the card and enables the next button: time-out after time-in,
        // then the timesheet after time-out.
        waitFor(() -> card.has("time_in") && main.findViewById(R.id.btn_time_out).isEnabled());
        main.findViewById(R.id.btn_time_out).performClick();
        waitFor(() -> card.has("time_out") && main.findViewById(R.id.btn_timesheet).isEnabled());

        JsonArray shifts = backend.state().getAsJsonArray("shifts");
        // The shift is removed from the stub's live state; a new screen is opened, because the
        // open one is not refetched.
        shifts.remove(backend.shift("shift-201"));
        TextView none = MainFlow.open(intent).findViewById(R.id.tv_shift);
        waitFor(() -> none.getText().toString().equals("No shift today."));
    }
}
