/*
 * Tests two rule sets against the backend stub that TestEnv.setUp returns. The first is which
 * messaging topics MainActivityViewModel.initTopicSubscriptionController subscribes to or drops
 * for a given profile and stored industry. The second is how ShiftWidgetRepository behaves when
 * the stored token has gone stale on the backend or its refresh fails. Every test begins with
 * cleared preferences and an empty topic set, so the FLAG value and the topics an assertion sees
 * come only from that test. A topic name is an industry or position id with "-android" appended.
 */
package com.lanletia.main;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.lanletia.AppController;
import com.lanletia.TestEnv;
import com.lanletia.fragments.dashboard_v4.listeners.ShiftWidgetResponseListener;
import com.lanletia.fragments.dashboard_v4.repository.ShiftWidgetRepository;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.ShiftWidget;
import com.lanletia.views.MainActivityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TimeZone;

import backend.BackendServer;

/** The topic rules of MainActivityViewModel and the token rules of ShiftWidgetRepository. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    /**
     * Preference read as a boolean: these tests see it true after the industry and position topics
     * are subscribed and false after they are dropped, and while it is true a second subscription
     * call adds nothing.
     */
    private static final String FLAG = "com.lanletia.tempusstaffingisUserRegisteredToPositionTopic";
    /**
     * Taken once per test instance and then read and cleared directly, so assertions compare it
     * after the controller calls.
     */
    private final Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
    private AppController app;
    private PreferenceHelper prefs;
    private BackendServer backend;

    @Before
    public void setUp() {
        // The stub comes first, then the preferences and topics are cleared, so no earlier test's
        // flag or topics leak in.
        backend = TestEnv.setUp();
        app = AppController.getInstance();
        prefs = PreferenceHelper.getInstance(app);
        prefs.clearPrefs();
        topics.clear();
    }

    /**
     * Only show_published_shifts varies: the industry is always "ind-1" with the single position
     * "p1", so the expected topics are "ind-1-android" and "p1-android".
     */
    private static Profile profile(boolean showShifts) {
        return new Gson().fromJson("{\"industry\":\"ind-1\",\"show_published_shifts\":" + showShifts
                + ",\"job_positions\":[{\"id\":\"p1\",\"jobID\":\"p1\",\"title\":\"Picker\"}]}", Profile.class);
    }

    @Test
    public void hiddenShiftsDropPositionAndIndustryTopics() {
        // "user-1-android" is neither the profile's industry nor one of its positions, so it must
        // survive the drop.
        topics.addAll(Set.of("ind-1-android", "p1-android", "user-1-android"));
        prefs.save(FLAG, true);
        JobIndustry stored = new JobIndustry();
        stored.setId("ind-1");
        // Shifts hidden and stored industry "ind-1": both profile topics go, the unrelated one
        // stays, and the flag is reset to false.
        new MainActivityViewModel(app).initTopicSubscriptionController(profile(false), stored);
        assertEquals(Set.of("user-1-android"), topics);
        assertFalse(prefs.getBoolean(FLAG));
    }

    @Test
    public void shownShiftsSubscribeOnlyOnce() {
        MainActivityViewModel viewModel = new MainActivityViewModel(app);
        // With no stored industry, the first call subscribes to the industry and position topics
        // and sets the flag.
        viewModel.initTopicSubscriptionController(profile(true), null);
        assertEquals(Set.of("ind-1-android", "p1-android"), topics);
        assertTrue(prefs.getBoolean(FLAG));
        // The topics are cleared but the flag is still true, so an empty set after the second call
        // shows that the flag alone stops a resubscription.
        topics.clear();
        viewModel.initTopicSubscriptionController(profile(true), null);
        assertTrue(topics.isEmpty());
    }

    @Test
    public void newIndustryMovesThePositionTopics() {
        // Prior state: subscribed to the old industry "ind-0" and position "p0", with the flag
        // set.
        topics.addAll(Set.of("ind-0-android", "p0-android"));
        prefs.save(FLAG, true);
        MainActivityViewModel viewModel = new MainActivityViewModel(app);
        // Stores position p0 locally, so the controller has an old position whose topic it can
        // move.
        viewModel.profileRepository.insertJobPosition(new Gson().fromJson("{\"id\":\"p0\",\"jobID\":\"p0\"}", JobTitle.class));
        JobIndustry stored = new JobIndustry();
        stored.setId("ind-0");
        viewModel.initTopicSubscriptionController(profile(true), stored);
        // Awaited rather than asserted at once: the old topics must be gone and exactly the new
        // industry and position topics present.
        waitFor(() -> topics.equals(Set.of("ind-1-android", "p1-android")));
    }

    @Test
    public void staleTokenIsRefreshedAndTheFetchRepeated() {
        // The stored token is now stale, so the first shift fetch is refused and succeeds only
        // after a refresh.
        String stale = signInWithStaleToken();
        // "shift-201" is the first shift id the stub returns; getting it shows the fetch was
        // repeated after the refresh.
        assertEquals("shift-201", todayShifts());
        assertNotEquals(stale, prefs.getString(RetrofitRequest.TOKEN_KEY));
    }

    @Test
    public void callsThatGet401TogetherAllLand() {
        Intent intent = MainFlow.start();
        // The token expires between the start and the screen opening, so every call the screen
        // makes meets a stale token; the test passes once MainFlow.open's wait is met.
        backend.expireToken("user-maria");
        // The profile, the member info and today's shift: each refreshes the token in turn.
        MainFlow.open(intent);
    }

    @Test
    public void failedRefreshIsReported() {
        signInWithStaleToken();
        // Only the refresh call fails, with 503, and the listener's failure message must carry the
        // server's text.
        backend.failNext("api/v1/users/user-maria/token", 503, "Token service down.");
        assertEquals("failed: Token service down.", todayShifts());
    }

    /** Maria's token as the app stores it at its start, then replaced on the backend. */
    private String signInWithStaleToken() {
        MainFlow.start();
        backend.expireToken("user-maria");
        return prefs.getString(RetrofitRequest.TOKEN_KEY);
    }

    /**
     * Runs one shift fetch and returns the first shift's id, or "failed: " plus the message.
     */
    private String todayShifts() {
        // A one-element array, so the anonymous listener can hand its result out.
        String[] result = new String[1];
        new ShiftWidgetRepository(app).getShifts(TimeZone.getDefault().getID(), new ShiftWidgetResponseListener() {
            @Override
            public void onSuccessGetShiftWidget(ShiftWidget shiftWidget) {
                result[0] = shiftWidget.getShifts().get(0).getId();
            }

            @Override
            public void onFailedGetShiftWidget(String message) {
                result[0] = "failed: " + message;
            }
        });
        // Yields result[0] once either callback has set it.
        return waitFor(() -> result[0]);
    }
}
