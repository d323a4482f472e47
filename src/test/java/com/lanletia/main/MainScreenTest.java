/*
 * Drives the main screen end to end on top of MainFlow. The first test shows the fetched profile
 * replacing an industry stored locally from an earlier run, along with its positions and messaging
 * topics, then follows the dashboard's buttons. The second shows that once the account is removed
 * on the stub, the next launch drops every topic. Values are awaited through LiveData and the
 * topic set rather than asserted at once, because they change after the screen opens.
 */
package com.lanletia.main;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.SplashActivity;
import com.lanletia.TestEnv;
import com.lanletia.fragments.dashboard_v4.notifications.NotificationsFragment;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileRepository;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.views.MainActivityV4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
    }

    @Test
    public void profileDrivesTopicsAndTheDashboardLeadsOn() {
        Intent intent = MainFlow.start();
        // An industry stored by an earlier run, with its topic.
        ProfileRepository room = new ProfileRepository(AppController.getInstance());
        // Delete then insert, so exactly one stored industry, "ind-old", exists before the screen
        // opens.
        room.deleteJobIndustry();
        JobIndustry old = new JobIndustry();
        old.setId("ind-old");
        room.insertJobIndustry(old);
        LiveData<JobIndustry> industry = room.getJobIndustry();
        LiveData<List<JobTitle>> positions = room.getJobPositions();
        // Repository LiveData only updates getValue while it has an observer, so these empty
        // observers keep both values current for the waits.
        industry.observeForever(i -> { });
        positions.observeForever(p -> { });
        waitFor(() -> industry.getValue() != null && industry.getValue().getId().equals("ind-old"));
        // Subscribed by hand to match the stored industry; the later two-topic set shows it was
        // dropped.
        FirebaseMessaging.getInstance().subscribeToTopic("ind-old-android");

        MainActivityV4 main = MainFlow.open(intent);

        // The fetched profile's industry and its single position must replace the old ones in the
        // local store.
        waitFor(() -> industry.getValue() != null && industry.getValue().getId().equals("61adf9e9bbd06068ecb71d1e")
                && positions.getValue() != null && positions.getValue().size() == 1);
        assertEquals("61efdc49293305001640b308", positions.getValue().get(0).getJobId());
        // Waits until exactly two topics remain, then compares them: the new industry's topic and
        // the position's topic, with "ind-old-android" gone.
        assertEquals(new HashSet<>(Arrays.asList("61adf9e9bbd06068ecb71d1e-android", "61efdc49293305001640b308-android")),
                waitFor(() -> FirebaseMessaging.getInstance().getSubscribedTopics().size() == 2
                        ? FirebaseMessaging.getInstance().getSubscribedTopics() : null));

        assertEquals("Maria Santos", ((TextView) main.findViewById(R.id.tv_member_name)).getText().toString());

        // The Profile button starts ProfileBaseActivity with the current profile as the
        // serializable "profile" extra, here carrying the test user's email.
        main.findViewById(R.id.btn_profile).performClick();
        Intent profile = TestEnv.started(ProfileBaseActivity.class);
        assertEquals(MainFlow.EMAIL, ((Profile) profile.getSerializableExtra("profile")).getEmail());

        main.findViewById(R.id.btn_shifts).performClick();
        TestEnv.started(ShiftHostActivity.class);

        main.findViewById(R.id.btn_notifications).performClick();
        // Notifications does not start an activity; it navigates the dashboard graph, whose
        // primary fragment becomes NotificationsFragment.
        assertTrue(waitFor(() -> MainFlow.current(main)) instanceof NotificationsFragment);
    }

    @Test
    public void firstProfileStoredThenDroppedWithTheAccount() {
        // Opening the screen stores the first profile's position and subscribes to its topic.
        MainFlow.open(MainFlow.start());
        LiveData<List<JobTitle>> positions = new ProfileRepository(AppController.getInstance()).getJobPositions();
        positions.observeForever(p -> { });
        waitFor(() -> positions.getValue() != null && positions.getValue().size() == 1);
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // The topic is present before the account goes, so the empty set at the end shows the
        // removal dropped it.
        waitFor(() -> topics.contains("61efdc49293305001640b308-android"));

        // The account removed on the server: the next launch drops the stored industry's and positions' topics.
        backend.state().getAsJsonObject("users").remove("user-maria");
        // The splash runs again after the user is deleted from the stub's state; it starts
        // SplashActivity anew and no topic is left.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.started(SplashActivity.class);
        assertTrue(topics.isEmpty());
    }
}
