// The app's start, each job driven from SplashActivity against the backend stub, and the presenters' answer rules.
package com.lanletia.start;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.PinActivity;
import com.lanletia.R;
import com.lanletia.SplashActivity;
import com.lanletia.TestEnv;
import com.lanletia.fragments.NearestOfficeActivity;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileRepository;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.Company;
import com.lanletia.models.User;
import com.lanletia.presenter.LocationPresenter;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.ui.initial_screen.InitialScreenActivity;
import com.lanletia.views.MainActivityV4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import backend.BackendServer;

/**
 * Activities are built one at a time with Robolectric; a test follows the app by taking the intent
 * TestEnv.started hands back and building that activity from it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Preference key of the stored PIN; once set, a launch passes through PinActivity unless
     * is_non_on_demand_client is true, as laterLaunch shows.
     */
    private static final String PIN = "com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin";
    private BackendServer backend;
    private AppController app;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        app = AppController.getInstance();
        prefs = PreferenceHelper.getInstance(app);
        // Earlier tests' preferences, local user and topics are wiped, since launch begins as a
        // fresh install and ends by asserting no topics remain.
        prefs.clearPrefs();
        app.getDBAccess().clearUserData();
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
    }

    @Test
    public void launch() {
        // Fresh install: the stub creates the user and its token, the version passes, onboarding opens.
        splash(null);
        TestEnv.started(InitialScreenActivity.class);
        String id = app.getDBAccess().getUser().getUserID();
        assertTrue(backend.hasUser(id));
        assertEquals(backend.token(id), prefs.getString(RetrofitRequest.TOKEN_KEY));

        // state() hands out the stub's live object, so raising min_version changes its next
        // version answer: any app version whose first number is below 9 compares lower and is told
        // to update.
        JsonObject version = backend.state().getAsJsonObject("app");
        version.addProperty("min_version", "9.0.0");
        SplashActivity splash = splash(null);
        assertMessageThenOk(version.get("update_message").getAsString());
        // OK on the update message opens the store URL the stub sent, and the splash closes.
        assertEquals(Uri.parse(version.get("store_url").getAsString()), shadowOf(splash).getNextStartedActivity().getData());
        assertTrue(splash.isFinishing());

        // Only the next token request fails; the splash shows the stub's message and closes.
        backend.failNext("api/v1/users/" + id + "/token", 500, "Service unavailable.");
        splash = splash(null);
        assertMessageThenOk("Service unavailable.");
        assertTrue(splash.isFinishing());

        // A stored user the stub doesn't know, with its topics; offline it is routed without the backend.
        app.getDBAccess().saveUser(new User("ghost", "Gil", "Host", null));
        prefs.save(RetrofitRequest.USER_ID_KEY, "ghost");
        // With the first-launch flag "false" the splash skips onboarding.
        prefs.save(BuildConfig.COMPANY_ID + app.getString(R.string.prefs_key_first_launch), "false");
        ProfileRepository room = new ProfileRepository(app);
        JobIndustry industry = new JobIndustry();
        industry.setId("ind-1");
        room.insertJobIndustry(industry);
        JobTitle position = new JobTitle();
        position.setId("job-1");
        position.setJobId("job-1");
        room.insertJobPosition(position);
        // Observing keeps the LiveData active so Room runs the query; the wait ends once the
        // inserted position is readable, before the splash starts.
        LiveData<List<JobTitle>> stored = room.getJobPositions();
        stored.observeForever(list -> { });
        waitFor(() -> stored.getValue() != null && !stored.getValue().isEmpty());
        // Topics are the user, industry and job ids plus "-android"; the online case below expects
        // all of them dropped.
        for (String topic : new String[]{"ghost", "ind-1", "job-1"}) FirebaseMessaging.getInstance().subscribeToTopic(topic + "-android");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // No active network makes the device look offline; the saved info restores it later.
        shadowOf(network).setActiveNetworkInfo(null);
        splash(null);
        Intent offline = TestEnv.started(MainActivityV4.class);
        // Offline, the stored user goes straight to the main screen without the stub, so no client
        // dashboard extra is attached.
        assertFalse(offline.hasExtra("client_dashboard"));

        // Online: "User not exist." → topics dropped, preferences and local user reset, the app relaunched.
        shadowOf(network).setActiveNetworkInfo(online);
        // Online, the ghost's token request fails, and the app must drop its topics, clear the
        // stored id, set the position-topic flag to true, blank the local user and start
        // SplashActivity again.
        splash(null);
        TestEnv.started(SplashActivity.class);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());
        assertNull(prefs.getString(RetrofitRequest.USER_ID_KEY));
        assertTrue(prefs.getBoolean("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic"));
        assertNull(app.getDBAccess().getUser().getUserID());
    }

    @Test
    public void laterLaunch() {
        storeMaria();
        splash(null);
        Intent next = TestEnv.started(MainActivityV4.class);
        // Expected because the stub finds a profile for Maria's email.
        assertTrue(next.hasExtra("client_dashboard"));

        prefs.save(PIN, "1234");
        // A PIN is stored, yet a non-on-demand client skips the PIN screen.
        prefs.save("is_non_on_demand_client", true);
        splash(null);
        TestEnv.started(MainActivityV4.class);

        prefs.save("is_non_on_demand_client", false);
        // Notification extras given to the splash must reach PinActivity.
        splash(new Intent().putExtra("notification_type", "new_shift").putExtra("shift_id", "shift-301"));
        next = TestEnv.started(PinActivity.class);
        assertEquals("new_shift", next.getStringExtra("notification_type"));
        assertEquals("shift-301", next.getStringExtra("shift_id"));
    }

    @Test
    public void pinGate() {
        storeMaria();
        prefs.save(PIN, "1234");
        splash(new Intent().putExtra("notification_type", "new_shift"));
        Intent gate = TestEnv.started(PinActivity.class);
        PinActivity pin = open(gate);
        // Two digits light two dots, D clears one, and "555" makes the wrong PIN 1555; after 600
        // ms of looper time all dots are dark again.
        press(pin, "12");
        assertEquals(2, lit(pin));
        press(pin, "D");
        assertEquals(1, lit(pin));
        press(pin, "555");
        idle(600);
        assertEquals(0, lit(pin));
        // The right PIN opens the main screen, still carrying the notification type from the
        // splash.
        press(pin, "1234");
        Intent main = TestEnv.started(MainActivityV4.class);
        assertEquals("new_shift", main.getStringExtra("notification_type"));
        assertTrue(main.hasExtra("client_dashboard"));

        // In change_pin mode the right PIN only finishes with RESULT_OK and starts no other
        // screen.
        PinActivity change = open(new Intent(app, PinActivity.class).putExtra("change_pin", true));
        press(change, "1234");
        idle(200);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());

        // Reopened from the same gate intent; reset leads to ShiftHostActivity in reset_pin mode.
        pin = open(gate);
        pin.findViewById(R.id.btn_reset_pin).performClick();
        Intent reset = TestEnv.started(ShiftHostActivity.class);
        assertTrue(reset.getBooleanExtra("reset_pin", false));
        ShiftHostActivity host = open(reset);
        press(host, "9876");
        assertTrue(host.isFinishing());
        // Separately built activities are not linked, so the host's result code is handed back by
        // hand; the gate then toasts and accepts the new PIN 9876.
        shadowOf(pin).receiveResult(reset, shadowOf(host).getResultCode(), null);
        assertEquals("Successfully updated pin!", ShadowToast.getTextOfLatestToast());
        press(pin, "9876");
        TestEnv.started(MainActivityV4.class);
    }

    @Test
    public void onboarding() {
        splash(null);
        ActivityController<InitialScreenActivity> controller =
                Robolectric.buildActivity(InitialScreenActivity.class, TestEnv.started(InitialScreenActivity.class)).setup();
        InitialScreenActivity wizard = controller.get();
        RecyclerView industries = wizard.findViewById(R.id.rv_industry);
        // Each row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a row not yet bound.
        for (int row : new int[]{1, 7}) { // Medical, Agriculture
            industries.scrollToPosition(row);
            idle(100);
            industries.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_keyword_not_selected).performClick();
        }
        // Both taps together must move on only one page: the positions page then lists each chosen
        // industry's header followed by its job titles.
        wizard.findViewById(R.id.btn_next).performClick(); // tapped twice quickly
        click(wizard, R.id.btn_next);
        assertEquals(Arrays.asList("Medical", "Dentist", "Agriculture", "Ranch Hand", "Farm Laborer"), rows(wizard, R.id.rv_job_position));
        click(wizard, R.id.btn_next);
        assertEquals("What is your specialty?", ((TextView) wizard.findViewById(R.id.tv_title)).getText().toString());
        click(wizard, R.id.btn_next);

        EditText keyword = wizard.findViewById(R.id.et_keyword);
        // An empty save marks the field with an error and adds nothing; the two saved keywords
        // then appear in the order entered.
        click(wizard, R.id.btn_save);
        assertEquals("Please enter a keyword", keyword.getError().toString());
        for (String text : new String[]{"night shift", "forklift"}) {
            keyword.setText(text);
            click(wizard, R.id.btn_save);
        }
        assertEquals(Arrays.asList("night shift", "forklift"), rows(wizard, R.id.rv_custom_keywords));
        click(wizard, R.id.btn_next);

        click(wizard, R.id.btn_interview_now);
        // Turned while the sheet is open: the sheet comes back and still closes on a choice.
        wizard = controller.recreate().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_english).performClick();
        idle(100);
        assertFalse(sheet.isShowing());
        // Declining the interview closes the wizard and leads to the nearest-office picker.
        click(wizard, R.id.btn_maybe_later);
        assertTrue(wizard.isFinishing());

        NearestOfficeActivity offices = open(TestEnv.started(NearestOfficeActivity.class));
        // Picking the first office stores its city and state and opens the main screen; later
        // launches go straight there.
        choose(offices, 0);
        assertEquals("Springfield", prefs.getString("selected_office_city"));
        assertEquals("IL", prefs.getString("state_office"));
        TestEnv.started(MainActivityV4.class);
        splash(null);
        TestEnv.started(MainActivityV4.class);
    }

    @Test
    public void nearestOfficeFromSettings() {
        storeMaria();
        prefs.save(PIN, "1234");
        splash(null);
        PinActivity pin = open(TestEnv.started(PinActivity.class));
        press(pin, "1234");
        MainActivityV4 main = open(TestEnv.started(MainActivityV4.class));
        // Clicks again on each poll and keeps only an intent with the "profile" extra;
        // getNextStartedActivity consumes any other intent started first.
        Intent toProfile = waitFor(() -> {
            main.findViewById(R.id.btn_profile).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            return intent != null && intent.hasExtra("profile") ? intent : null;
        });
        ActivityController<ProfileBaseActivity> profile = Robolectric.buildActivity(ProfileBaseActivity.class, toProfile).setup();
        ProfileBaseActivity settings = profile.get();
        // The settings card may become visible only after the profile screen has loaded.
        waitFor(() -> settings.findViewById(R.id.card_settings).getVisibility() == View.VISIBLE);
        click(settings, R.id.card_settings);
        click(settings, R.id.btn_change_location);
        Intent pick = TestEnv.started(NearestOfficeActivity.class);
        // Without is_from_main the picker finishes after a choice and starts nothing, returning to
        // settings.
        assertFalse(pick.hasExtra("is_from_main"));
        NearestOfficeActivity offices = open(pick);
        choose(offices, 1);
        assertTrue(offices.isFinishing());
        assertNull(shadowOf(offices).getNextStartedActivity());

        // Pausing and resuming makes the settings screen show the newly stored office, Rockford in
        // IL.
        profile.pause().resume();
        assertEquals("Rockford", ((TextView) settings.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(app.getString(R.string.show_job_state, "IL"), ((TextView) settings.findViewById(R.id.switch_location)).getText().toString());
    }

    @Test
    public void presenterAnswers() {
        // A 200 answer with success false waits at the stub: the offline call must not take it.
        backend.failNext("api/v1/company/locations", 200, "No offices listed.");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, the presenter answers before locations() returns, so [0] is read at once and
        // the queued stub failure stays unused.
        assertEquals(app.getString(R.string.no_internet_connection), locations()[0]);
        shadowOf(network).setActiveNetworkInfo(online);
        String[] answer = locations();
        // Online, the stub answers 200 with success false, and the presenter reports the stub's
        // message.
        assertEquals("No offices listed.", waitFor(() -> answer[0]));

        // A null message goes out as JSON null; the presenter must fall back to its generic error
        // text.
        backend.failNext("api/v1/company/locations", 200, null);
        String[] noMessage = locations();
        assertEquals(app.getString(R.string.something_went_wrong), waitFor(() -> noMessage[0]));
    }

    // ---- helpers ----

    /** Maria's device after onboarding: her local user, id and first-launch flag. */
    private void storeMaria() {
        app.getDBAccess().saveUser(new User("user-maria", "Maria", "Santos", "maria.santos@example.com"));
        prefs.save(RetrofitRequest.USER_ID_KEY, "user-maria");
        prefs.save(BuildConfig.COMPANY_ID + app.getString(R.string.prefs_key_first_launch), "false");
    }

    private static SplashActivity splash(Intent intent) {
        // A notification intent gets SplashActivity as its component; a null intent goes to
        // Robolectric as is.
        if (intent != null) intent.setClass(AppController.getInstance(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so any intent from TestEnv.started can
            // be opened; an unknown class fails the test.
            return (T) Robolectric.buildActivity(Class.forName(name(intent)).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 100 ms of looper time lets work posted by the click run before the next step.
        idle(100);
    }

    /** Presses the PIN keypad's keys: digits, D for delete. */
    private static void press(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // Keys are found by resource name: btn_0 to btn_9 and btn_delete.
            String id = key == 'D' ? "btn_delete" : "btn_" + key;
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        }
        idle(20);
    }

    /** How many PIN dots are lit (show pin_circle_highlighted). */
    private static int lit(Activity activity) {
        int lit = 0;
        // Compared by ConstantState because each getDrawable call returns a new object, while
        // drawables from one resource share that state.
        Drawable.ConstantState highlighted = activity.getDrawable(R.drawable.pin_circle_highlighted).getConstantState();
        for (int id : new int[]{R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4}) {
            if (highlighted.equals(activity.findViewById(id).getBackground().getConstantState())) lit++;
        }
        return lit;
    }

    /** The texts of a keyword grid's rows: header titles and keywords. */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Header rows are TextViews themselves, and keyword rows show their text in
            // btn_keyword_selected. Every row must be bound, so this only works for lists short
            // enough to be laid out in full.
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.btn_keyword_selected))).getText().toString());
        }
        return texts;
    }

    private static void choose(NearestOfficeActivity activity, int office) {
        ListView list = activity.findViewById(R.id.lv_offices);
        // The adapter may be set only after the offices load; performItemClick then gets a null
        // view, with the position doubling as the id.
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, office, office);
    }

    private static void assertMessageThenOk(String message) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog matches only while showing and only by its message, so an older dialog with
            // other text cannot end the wait.
            TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
            return text != null && text.getText().toString().equals(message);
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
    }

    /** Asks LocationPresenter for the offices; [0] gets the error message, or "ok". */
    private static String[] locations() {
        // A one-element array lets the anonymous listener store the result; it may still be null
        // on return, so callers wait unless the answer comes at once.
        String[] answer = {null};
        new LocationPresenter().getLocation(new LocationPresenter.LocationPresenterListener() {
            @Override
            public void onSuccessGetLocation(Company company) {
                answer[0] = "ok";
            }

            @Override
            public void onFailedGetLocation(String message) {
                answer[0] = message;
            }
        });
        return answer;
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward, running each task that falls due; the
        // delays above rely on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
