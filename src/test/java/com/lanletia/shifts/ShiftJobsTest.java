/*
 * Robolectric tests that drive the shift screens (available shifts, shift history, time sheets and
 * PIN reset) against an in-process backend stub. setUp gives each test a fresh stub and stores the
 * user id the tests expect data for. Each test clicks views, then polls with waitFor until the
 * asynchronous loads settle. Tests steer what the screens receive by editing the stub's JSON for
 * shifts, time sheets and time cards, or by queuing failures. The static helpers read label text,
 * read the latest showing dialog, find recycler rows by title, fire a pull-to-refresh and open a
 * time card.
 */
package com.lanletia.shifts;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanletia.AppController;
import com.lanletia.PinActivity;
import com.lanletia.R;
import com.lanletia.TestEnv;
import com.lanletia.fragments.rapid_deployment.JobDetailActivity;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.User;
import com.lanletia.timesheet.TimeSheetActivity;
import com.lanletia.views.MainActivityV4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;

/** The shifts jobs from the app's screens against the backend stub (seed: BACKEND_API.md). */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {
    /**
     * Stub returned by TestEnv.setUp; the tests read and rewrite its shift, time sheet and time
     * card JSON objects in place.
     */
    private BackendServer backend;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        prefs = PreferenceHelper.getInstance(ApplicationProvider.getApplicationContext());
        prefs.save(RetrofitRequest.USER_ID_KEY, "user-maria");
        // Starts each test from the same shifts label; shiftHistory overwrites it to check the
        // empty-state wording.
        prefs.save("dashboard_shifts_label", "");
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * id is not in the current layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no dialog exists or the latest one is dismissed, so the waitFor lambdas
     * that compare a message to this result stay false instead of throwing.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private ShiftHostActivity openShifts() throws InterruptedException {
        // Saves the user record to the app database before the dashboard is built.
        AppController.getInstance().getDBAccess().saveUser(new User("user-maria", "Maria", "Santos", "maria.santos@example.com"));
        MainActivityV4 main = Robolectric.buildActivity(MainActivityV4.class).setup().get();
        waitFor(() -> main.findViewById(R.id.btn_shifts) != null);
        main.findViewById(R.id.btn_shifts).performClick();
        // Robolectric records started activities but does not launch them, so the host is built by
        // hand from the intent the shifts button started.
        return Robolectric.buildActivity(ShiftHostActivity.class, TestEnv.started(ShiftHostActivity.class)).setup().get();
    }

    /**
     * Scans only the attached children, so a row scrolled out of view is not found; returns null
     * when no title matches.
     */
    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void availableShifts() throws Exception {
        ShiftHostActivity host = openShifts();
        host.findViewById(R.id.btn_available_shifts).performClick();
        // Waits for both the list view and a non-empty total, since the total is filled only after
        // the fetch returns.
        waitFor(() -> host.findViewById(R.id.rv_shifts) != null && text(host, R.id.tv_total).length() > 0);
        // The host's button bar is hidden while the shift list is shown.
        assertEquals(View.GONE, host.findViewById(R.id.ll_buttons).getVisibility());
        RecyclerView rv = host.findViewById(R.id.rv_shifts);
        // Maria's industry (IT): Data Analyst (+2..+4) and Java Developer (+3..+10).
        assertEquals("2 shifts", text(host, R.id.tv_total));
        waitFor(() -> rv.getChildCount() == 2);

        // Day +6 (position 0 is "All days", 1 is today): only the Java Developer covers it.
        ((Spinner) host.findViewById(R.id.sp_day)).setSelection(7);
        // Spinner position 7 minus the two leading entries ("All days", today) is day +6. That day
        // lies outside Data Analyst's +2..+4 and inside Java Developer's +3..+10, so only one row
        // stays.
        waitFor(() -> rv.getChildCount() == 1);
        row(rv, "Java Developer").performClick();
        // The row click hands the whole Shift to the detail screen as a Serializable extra.
        Intent detail = TestEnv.started(JobDetailActivity.class);
        Shift shift = (Shift) detail.getSerializableExtra("shift");
        assertEquals("shift-302", shift.getId());
        JobDetailActivity job = Robolectric.buildActivity(JobDetailActivity.class, detail).setup().get();
        assertEquals("Capitol Software, 9 Lake Ave", text(job, R.id.tv_place));
        // LocalDate.toString gives yyyy-MM-dd, so the expected text is two ISO dates joined by " -
        // ".
        assertEquals(LocalDate.now().plusDays(3) + " - " + LocalDate.now().plusDays(10), text(job, R.id.tv_dates));

        ((Spinner) host.findViewById(R.id.sp_day)).setSelection(0);
        // Returning to "All days" must bring back both shifts.
        waitFor(() -> rv.getChildCount() == 2);
    }

    @Test
    public void shiftHistory() throws Exception {
        // Today's shift (shift-201) has not ended: only the two past shifts count.
        ShiftHostActivity host = Robolectric.buildActivity(ShiftHostActivity.class).setup().get();
        // Built without an intent, unlike openShifts, to reach the history screen directly.
        host.findViewById(R.id.btn_shift_history).performClick();
        waitFor(() -> host.findViewById(R.id.rv_shift_history) != null
                && ((RecyclerView) host.findViewById(R.id.rv_shift_history)).getChildCount() == 2);
        assertEquals("Shift History", text(host, R.id.tv_shift_history));
        RecyclerView rv = host.findViewById(R.id.rv_shift_history);
        // Checking the adapter count as well as the child count shows only two items exist, not
        // just two visible.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(row(rv, "Warehouse Associate") != null && row(rv, "Forklift Operator") != null);

        // Timekeeping → TimeSheetActivity with the shift's time sheet.
        row(rv, "Warehouse Associate").findViewById(R.id.btn_time_keeping).performClick();
        Intent intent = TestEnv.started(TimeSheetActivity.class);
        assertEquals("ts-101", intent.getStringExtra("time_sheet_id"));
        assertTrue(intent.hasExtra("time_sheet"));

        // Pull to refresh with no past shifts left: the empty text with the shifts label.
        prefs.save("dashboard_shifts_label", "Gig");
        // Unassigning both past shifts and making shift-201 open-ended leaves nothing that has
        // ended. The saved label "Gig" then shows in lowercase in the empty text.
        for (String id : new String[]{"shift-101", "shift-102"}) backend.shift(id).addProperty("assigned", false);
        backend.shift("shift-201").remove("end_date"); // open-ended
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_layout);
        refresh(swipe);
        waitFor(() -> host.findViewById(R.id.tv_no_shift).getVisibility() == View.VISIBLE);
        assertEquals("You have no past gig yet.", text(host, R.id.tv_no_shift));

        // Queues one 500 on the assigned-shifts endpoint; the dialog must show the message sent
        // with the error.
        backend.failNext("api/v1/shifts/assigned", 500, "Shift service down.");
        refresh(swipe);
        waitFor(() -> "Shift service down.".equals(dialogMessage()));
    }

    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) only shows the spinner and does not notify the listener, so the
        // private listener is read by reflection and called directly to mimic a pull. This depends
        // on the library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void timesheetAndWorkingHours() throws Exception {
        // The stub sends the cards in reverse order; the screen sorts them by date.
        JsonObject sheet = backend.timeSheet("ts-101");
        JsonArray cards = sheet.getAsJsonArray("timecards");
        JsonArray reversed = new JsonArray();
        for (int i = cards.size() - 1; i >= 0; i--) reversed.add(cards.get(i));
        // Replaces the stub's array with the reversed copy so the sort in the screen is actually
        // exercised.
        sheet.add("timecards", reversed);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TimeSheetActivity.class)
                .putExtra("time_sheet_id", "ts-101");
        TimeSheetActivity activity = Robolectric.buildActivity(TimeSheetActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_time_cards);
        waitFor(() -> list.getCount() == 3);
        // After sorting, the cards run in ascending order: tc-101-1 first, tc-101-3 last.
        assertEquals("tc-101-1", activity.timeSheetViewModel.timeCards.get(0).getId());
        assertEquals("tc-101-3", activity.timeSheetViewModel.timeCards.get(2).getId());
        assertTrue(list.getItemAtPosition(0).toString().endsWith("8 h 0 m"));

        // The last card has no hours yet (shown as 8 h): down to 0 and saving is refused with the alert.
        openCard(activity, list, 2);
        // 8 h is 480 minutes, and 480 / 15 = 32 steps of 15 minutes bring the editor to 0.
        for (int i = 0; i < 480 / 15; i++) activity.findViewById(R.id.btn_decrement).performClick();
        assertEquals("0", text(activity, R.id.tv_hours));
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Total hours cannot be 0.".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.iv_back).performClick();
        // Stored work_hours stays 0 because the refused save sent nothing; the 8 h shown earlier
        // is only the editor's default.
        assertEquals(0, backend.timeCard("tc-101-3").get("work_hours").getAsInt());

        // First card: 8 h → 8 h 30 m (two 15-minute steps) with a comment, synced to the stub.
        openCard(activity, list, 0);
        assertEquals("8", text(activity, R.id.tv_hours));
        ((TextView) activity.findViewById(R.id.et_comment)).setText("Stayed late");
        activity.findViewById(R.id.btn_increment).performClick();
        activity.findViewById(R.id.btn_increment).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        // The stub keeps minutes: 8 h 30 m = 8 × 60 + 30 = 510.
        waitFor(() -> backend.timeCard("tc-101-1").get("work_hours").getAsInt() == 510);
        assertEquals("Stayed late", backend.timeCard("tc-101-1").get("hours_worked_comment").getAsString());
        // The card's local copy is marked "synced" only after the server accepts it, which may
        // come after the stub changes.
        waitFor(() -> "synced".equals(activity.timeSheetViewModel.timeCards.get(0).getSyncStatus()));
        assertTrue(list.getItemAtPosition(0).toString().endsWith("8 h 30 m"));

        // Second card (7 h 55 m, no multiple of the step): decrements stop at 0.
        openCard(activity, list, 1);
        // 7 h 55 m is 475 minutes. Forty 15-minute steps would go far below zero, so the minutes
        // reading 0 shows the count is clamped there.
        for (int i = 0; i < 40; i++) activity.findViewById(R.id.btn_decrement).performClick();
        assertEquals("0", text(activity, R.id.tv_minutes));
        // Leaving without saving means the next open starts again from 7 h 55 m.
        activity.findViewById(R.id.iv_back).performClick();

        // Second card with "apply to all": every card gets 7 h 25 m.
        openCard(activity, list, 1);
        // Two steps: 475 − 30 = 445 minutes, which is 7 h 25 m.
        activity.findViewById(R.id.btn_decrement).performClick();
        activity.findViewById(R.id.btn_decrement).performClick();
        activity.findViewById(R.id.cb_apply_all).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        // The enhanced-for variable is effectively final for each iteration, so each lambda polls
        // its own card.
        for (String id : new String[]{"tc-101-1", "tc-101-2", "tc-101-3"})
            waitFor(() -> backend.timeCard(id).get("work_hours").getAsInt() == 445);
        assertTrue(list.getItemAtPosition(2).toString().endsWith("7 h 25 m"));

        // The server refuses even a refreshed token: the error shows, the fetch is not resent forever.
        backend.failAlways("api/v1/timesheets/ts-102", 401, "Unauthorized");
        Robolectric.buildActivity(TimeSheetActivity.class, new Intent(intent).putExtra("time_sheet_id", "ts-102")).setup();
        waitFor(() -> "Something went wrong. Please try again.".equals(dialogMessage()));
    }

    private static void openCard(TimeSheetActivity activity, ListView list, int position) throws InterruptedException {
        // The list itself is passed as the clicked view; the listener is driven by position and
        // id.
        list.performItemClick(list, position, position);
        // Save becomes enabled once the chosen card is loaded into the editor.
        waitFor(() -> activity.findViewById(R.id.btn_save) != null && activity.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void resetPin() throws Exception {
        // Preference key under which the rapid-deployment PIN is stored.
        String pinKey = "com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin";
        prefs.save(pinKey, "1234");
        PinActivity gate = Robolectric.buildActivity(PinActivity.class).setup().get();
        gate.findViewById(R.id.btn_reset_pin).performClick();
        // The reset button starts the host for a result, carrying the reset_pin flag.
        Intent reset = shadowOf(gate).getNextStartedActivityForResult().intent;
        assertTrue(reset.getBooleanExtra("reset_pin", false));

        ShiftHostActivity host = Robolectric.buildActivity(ShiftHostActivity.class, reset).setup().get();
        assertEquals(View.GONE, host.findViewById(R.id.ll_buttons).getVisibility());
        // Entering four digits completes the new PIN; the host then stores "5678", sets RESULT_OK
        // and finishes.
        for (int id : new int[]{R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8}) host.findViewById(id).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("5678", prefs.getString(pinKey));
        // Robolectric does not route results back, so the host's result is delivered to the gate
        // by hand; this triggers the success toast.
        shadowOf(gate).receiveResult(reset, Activity.RESULT_OK, null);
        assertEquals("Successfully updated pin!", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8}) gate.findViewById(id).performClick();
        // Advances the main looper 200 ms so the gate's posted work can run before the launch is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Expects the gate, now unlocked with the new PIN, to have started the dashboard.
        TestEnv.started(MainActivityV4.class);
    }
}
