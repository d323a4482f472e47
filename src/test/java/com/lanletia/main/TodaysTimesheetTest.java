/*
 * Opens today's timesheet from the main screen with a worked card and checks the four time logs,
 * the office marker on the map, and submission. The card is filled relative to its date: in at the
 * date, break out 4 h later, back at 4.5 h, out at 8 h. Submission is tried twice. The stub
 * rejects the first attempt with 409, which must show its message in an AlertDialog and leave the
 * status "new". The second attempt moves the sheet to "submitted" with the typed comment and
 * returns to the timesheet, whose button then reads Submitted and is disabled.
 */
package com.lanletia.main;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanletia.R;
import com.lanletia.TestEnv;
import com.lanletia.fragments.dashboard_v4.shift_widget.ShiftSubmitTimesheetFragment;
import com.lanletia.fragments.dashboard_v4.shift_widget.ShiftTimesheetFragment;
import com.lanletia.views.MainActivityV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for all four time logs
public class TodaysTimesheetTest {
    @Test
    public void logsMarkerAndSubmit() {
        BackendServer backend = TestEnv.setUp();
        // Today's card worked: in, a break, out.
        JsonObject card = backend.timeCard("tc-201-1");
        // hour is 3 600 000 ms, so 9 * hour / 2 is 16 200 000 ms, the 4.5 h break end.
        long in = card.get("date").getAsLong(), hour = 3600_000L;
        card.addProperty("time_in", in);
        // break_out at 4 h and break_in at 4.5 h become the middle two labels, "Break started" and
        // "Break Finished".
        card.add("breaks", JsonParser.parseString("[{\"break_out\":" + (in + 4 * hour) + ",\"break_in\":" + (in + 9 * hour / 2) + "}]"));
        card.addProperty("time_out", in + 8 * hour);

        MainActivityV4 main = MainFlow.open(MainFlow.start());
        // The Timesheet button is only enabled once today's worked card has loaded.
        waitFor(() -> main.findViewById(R.id.btn_timesheet).isEnabled());
        main.findViewById(R.id.btn_timesheet).performClick();
        ShiftTimesheetFragment timesheet = (ShiftTimesheetFragment) waitFor(() -> MainFlow.current(main));
        RecyclerView rv = timesheet.requireView().findViewById(R.id.rv_clock);
        // labels returns null until every row is bound, so this waits for all four; the tall
        // h1000dp screen lets all four rows be laid out.
        List<String> labels = waitFor(() -> labels(rv));
        assertEquals(List.of("Clocked in", "Break started", "Break Finished", "Clocked Out"), labels);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) timesheet.getChildFragmentManager().findFragmentById(R.id.map_office_loc)).getMapAsync(m -> map[0] = m);
        // map[0] is read right after getMapAsync, so the callback has already run; the marker must
        // sit at the office location's coordinates.
        LatLng marker = map[0].getMarkers().get(0).getPosition();
        assertEquals(42.2711, marker.latitude, 1e-9);
        assertEquals(-89.0940, marker.longitude, 1e-9);
        Button submit = timesheet.requireView().findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        assertEquals("Submit", submit.getText().toString());

        submit.performClick();
        ShiftSubmitTimesheetFragment form = (ShiftSubmitTimesheetFragment) waitFor(() -> MainFlow.current(main) instanceof ShiftSubmitTimesheetFragment ? MainFlow.current(main) : null);
        ((EditText) form.requireView().findViewById(R.id.et_comment)).setText("Left at four.");
        Toolbar bar = form.requireView().findViewById(R.id.top_app_bar);

        // failNext affects only the next call to this path, so the second attempt reaches the stub
        // normally.
        backend.failNext("api/v1/timesheets/ts-201/submit", 409, "Time sheet is locked.");
        bar.getMenu().performIdentifierAction(R.id.action_submit, 0);
        // The app's error dialog (a Material one), not the progress dialog before it.
        Dialog error = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Time sheet is locked.", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // After the 409, the stub's sheet is still "new".
        assertEquals("new", backend.timeSheet("ts-201").get("status").getAsString());
        error.dismiss();

        bar.getMenu().performIdentifierAction(R.id.action_submit, 0);
        ShiftTimesheetFragment submitted = (ShiftTimesheetFragment) waitFor(() -> MainFlow.current(main) instanceof ShiftTimesheetFragment ? MainFlow.current(main) : null);
        assertEquals("submitted", backend.timeSheet("ts-201").get("status").getAsString());
        assertEquals("Left at four.", backend.timeSheet("ts-201").get("comment").getAsString());
        // The timesheet fragment's view is awaited, since it is rebuilt after navigating back from
        // the form.
        Button button = waitFor(() -> submitted.getView()).findViewById(R.id.btn_submit);
        assertEquals("Submitted", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    private static List<String> labels(RecyclerView rv) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder == null) return null;
            labels.add(((TextView) holder.itemView.findViewById(R.id.tv_label)).getText().toString());
        }
        return labels;
    }
}
