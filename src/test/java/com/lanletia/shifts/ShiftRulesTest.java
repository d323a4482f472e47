/*
 * Checks two behaviours against the in-process backend stub. A call sent with a token the stub
 * does not know must still get its answer and leave the stub's current token in preferences, or
 * report the stub's error. The view model's day filter must keep the right shifts. getTimeCard and
 * syncWorkHours wait until a listener callback fills the shared answer field.
 */
package com.lanletia.shifts;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.lanletia.TestEnv;
import com.lanletia.fragments.rapid_deployment.MVVM.repository.ShiftSchedulingRepository;
import com.lanletia.fragments.rapid_deployment.MVVM.view_models.ShiftSchedulingViewModel;
import com.lanletia.fragments.rapid_deployment.listener.GetTimeCardListener;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeSheetData;
import com.lanletia.timesheet.working_hour.presenter.WorkingHoursPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** 401 → token refresh → the call again (or the refresh's error), and the day filter of the shifts. */
@RunWith(RobolectricTestRunner.class)
public class ShiftRulesTest {
    private BackendServer backend;
    private Application app;
    private PreferenceHelper prefs;
    /**
     * Written by whichever callback fires, possibly off the test thread, and read by the wait;
     * each helper clears it first so an earlier result cannot end the wait early.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        app = ApplicationProvider.getApplicationContext();
        prefs = PreferenceHelper.getInstance(app);
        // Must be a user the stub knows, since its token endpoint answers 404 "User not exist."
        // for any other id.
        prefs.save(RetrofitRequest.USER_ID_KEY, "user-maria");
        // The stub knows no such token: the first request gets 401.
        RetrofitRequest.getInstance(app).setToken("stale");
    }

    private Object getTimeCard() throws InterruptedException {
        answer.set(null);
        new ShiftSchedulingRepository(app).getTimeCard("ts-101", new GetTimeCardListener() {
            @Override
            public void onSuccessGetTimeCard(TimeSheetData timeSheetData) {
                answer.set(timeSheetData);
            }

            @Override
            public void onFailedGetTimeCard(String errorMsg) {
                answer.set(errorMsg);
            }
        });
        // The stored value's type tells the caller which callback fired: TimeSheetData on success,
        // the message String on failure.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private Object syncWorkHours(List<TimeCard> cards) throws InterruptedException {
        answer.set(null);
        new WorkingHoursPresenter(app).syncWorkHours(cards, new WorkingHoursPresenter.SyncWorkingHourListener() {
            @Override
            public void onSuccessSyncing(String msg) {
                // The sent list is stored rather than msg, so success always leaves a non-null
                // value unlike any error text.
                answer.set(cards);
            }

            @Override
            public void onFailedSyncing(String errorMessage) {
                answer.set(errorMessage);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void unauthorizedRefreshesTheTokenAndRetries() throws Exception {
        TimeSheetData sheet = (TimeSheetData) getTimeCard();
        assertEquals(3, sheet.getTimecards().size());
        assertEquals(backend.token("user-maria"), prefs.getString(RetrofitRequest.TOKEN_KEY));

        // The stub swaps in a new token, so the one the app just saved is stale again and the sync
        // must also get past a 401.
        backend.expireToken("user-maria");
        TimeCard card = sheet.getTimecards().get(1);
        card.setWorkHours(300);
        card.setHoursWorkedComment("Short day");
        syncWorkHours(Collections.singletonList(card));
        // The stub's hours endpoint copies hours_worked into the card's work_hours, so reading the
        // card back proves the retried request carried both edits.
        assertEquals(300, backend.timeCard(card.getId()).get("work_hours").getAsInt());
        assertEquals("Short day", backend.timeCard(card.getId()).get("hours_worked_comment").getAsString());
    }

    @Test
    public void failedRefreshIsReported() throws Exception {
        // For an unknown id the token request fails, and both calls must hand that message to
        // their failure callbacks; an empty list suffices for the sync.
        prefs.save(RetrofitRequest.USER_ID_KEY, "nobody");
        assertEquals("User not exist.", getTimeCard());
        assertEquals("User not exist.", syncWorkHours(new ArrayList<>()));
    }

    @Test
    public void filterByDates() throws Exception {
        Gson gson = new Gson();
        Shift range = gson.fromJson("{'id':'a','start_date':'2030-01-01','end_date':'2030-01-05'}", Shift.class);
        Shift openEnd = gson.fromJson("{'id':'b','start_date':'2030-01-03','end_date':''}", Shift.class);
        Shift later = gson.fromJson("{'id':'c','start_date':'2030-01-10','end_date':'2030-01-12'}", Shift.class);
        List<Shift> shifts = List.of(range, openEnd, later);
        ShiftSchedulingViewModel viewModel = new ShiftSchedulingViewModel(app);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // On 2030-01-05 'a' still counts (its end day is included), 'b' began 01-03 and has no
        // end, and 'c' starts 01-10, so a and b remain.
        viewModel.filterByDates(true, shifts, format.parse("2030-01-05").getTime());
        // Drains the main looper so a value posted there is in place before the LiveData is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(range, openEnd), viewModel.filterByDatesObserver().getValue());

        // By 2030-03-01 'a' and 'c' have ended, leaving only the open-ended 'b'.
        viewModel.filterByDates(true, shifts, format.parse("2030-03-01").getTime());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(openEnd), viewModel.filterByDatesObserver().getValue());

        // On 2029-12-31 no shift has started yet.
        viewModel.filterByDates(true, shifts, format.parse("2029-12-31").getTime());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), viewModel.filterByDatesObserver().getValue());

        // With the filter off the date is ignored and the very same list instance is published.
        viewModel.filterByDates(false, shifts, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shifts, viewModel.filterByDatesObserver().getValue());
    }
}
