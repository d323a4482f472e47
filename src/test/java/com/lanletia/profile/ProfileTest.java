/*
 * Drives the profile flows through ProfileBaseActivity against the backend stub. It covers email
 * sign-in with a one-time code, PIN setup and the PIN gate, personal info, the hub and its avatar
 * upload, job preferences, employment history, education, availability, settings and account
 * deletion. Two fields connect the helpers: current is the activity that click, type, text and
 * dest act on, and started is the intent that opened it, used to hand results back. Activities
 * opened for a result are built by hand from the recorded intent in waitForStarted, and returnTo
 * passes their result back. settle advances the main looper and sleeps so background work can
 * land. Every test starts with cleared preferences and no local user.
 */
package com.lanletia.profile;

import static com.lanletia.TestEnv.started;
import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.PinActivity;
import com.lanletia.R;
import com.lanletia.SplashActivity;
import com.lanletia.TestEnv;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.User;
import com.lanletia.presenter.AppSettingsPresenter;
import com.lanletia.presenter.CreateUserPresenter;
import com.lanletia.views.MainActivityV4;
import com.lanletia.views.MainActivityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;

import backend.BackendServer;

/** The profile jobs, driven through ProfileBaseActivity as the dashboard opens it, against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String MARIA = "maria.santos@example.com";
    /**
     * When a PIN is stored, launch passes the gate with 1234, and an opened profile lands on the
     * hub instead of PIN setup.
     */
    private static final String PIN_KEY = "com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin";
    /** The hub's section cards, which the stub's client settings enable. */
    private static final int[] SECTIONS = {R.id.card_personal_info, R.id.card_job_preferences, R.id.card_employment_history_resume,
            R.id.card_education, R.id.card_availability};
    private BackendServer backend;
    private PreferenceHelper prefs;
    /**
     * The activity the helpers act on; profileFrom, open, waitForStarted and returnTo reassign it.
     */
    private Activity current;
    /**
     * Intent of the activity last started for a result; receiveResult is later matched against it.
     */
    private Intent started;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        prefs = PreferenceHelper.getInstance(AppController.getInstance());
        prefs.clearPrefs();
        // The local user is removed, so each test decides for itself whether one exists.
        AppController.getInstance().getDBAccess().clearUserData();
    }

    @Test
    public void signIn() throws Exception {
        MainActivityV4 main = launch();
        ProfileBaseActivity a = profileFrom(main);
        EditText email = a.findViewById(R.id.et_email);
        // A blank email gives cannot_be_blank; "maria.santos" has no domain and gives
        // invalid_email.
        click(R.id.btn_continue);
        assertEquals(a.getString(R.string.cannot_be_blank), email.getError().toString());
        email.setText("maria.santos");
        click(R.id.btn_continue);
        assertEquals(a.getString(R.string.invalid_email), email.getError().toString());

        // An email the stub does not know goes straight to personal info; going back returns to
        // the email step.
        email.setText("someone.new@example.com");
        click(R.id.btn_continue);
        waitFor(() -> dest() == R.id.personal_info);
        back();
        assertEquals(R.id.email_verification, dest());

        // The field is looked up again, because going back rebuilds the email step's view.
        email = a.findViewById(R.id.et_email);
        email.setText(MARIA);
        click(R.id.btn_continue);
        waitFor(() -> dest() == R.id.otp);
        // A wrong code shows "Invalid code."; the stub's real code for the address then reaches
        // the hub.
        type(R.id.et_otp, "000000");
        click(R.id.btn_verify);
        waitFor(() -> dialogText().contains("Invalid code."));
        type(R.id.et_otp, backend.otp(MARIA));
        click(R.id.btn_verify);
        waitFor(() -> dest() == R.id.profile);
        assertEquals("Maria Santos", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Maria", AppController.getInstance().getDBAccess().getUser().getFirstName());
        // Sign-in stores the stub's user id under the rapid deployment user-id key.
        assertEquals("user-maria", prefs.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_user_id"));
        // Back on the main screen, the profile it hands on next is the signed-in one.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> "Maria".equals(new ViewModelProvider(main).get(MainActivityViewModel.class).profileLiveData().getValue().getFirstname()));
        profileFrom(main);
        assertEquals("Maria Santos", ((Profile) started.getSerializableExtra("profile")).getFullName());
        // No PIN has been set yet, so the profile opens on PIN setup; once 1234 is saved, open
        // lands on the hub.
        assertEquals(R.id.pin_code, dest());
        prefs.save(PIN_KEY, "1234");
        open();
        assertEquals(R.id.profile, dest());
    }

    @Test
    public void setPin() throws Exception {
        AppController.getInstance().getDBAccess().saveUser(new User("u-1", "Ann", "Lee", "ann@example.com"));
        open();
        assertEquals(R.id.pin_code, dest());
        // The keys 2, 5, 9, delete, 8, 0: delete removes the 9, so the stored PIN is "2580".
        for (int id : new int[]{R.id.btn_2, R.id.btn_5, R.id.btn_9, R.id.btn_delete, R.id.btn_8, R.id.btn_0}) click(id);
        assertEquals("2580", prefs.getString(PIN_KEY));
        assertEquals(R.id.profile, dest());

        // The gate accepts 2580, and after 200 ms of looper time the main screen has been started.
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        for (int id : new int[]{R.id.btn_2, R.id.btn_5, R.id.btn_8, R.id.btn_0}) pin.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        started(MainActivityV4.class);
    }

    @Test
    public void personalInfo() throws Exception {
        MainActivityV4 main = launch();
        String userId = AppController.getInstance().getDBAccess().getUser().getUserID();
        ProfileBaseActivity a = profileFrom(main);
        // An email unknown to the stub opens personal info with that email prefilled.
        type(R.id.et_email, "nina.park@example.com");
        click(R.id.btn_continue);
        waitFor(() -> dest() == R.id.personal_info);
        assertEquals("nina.park@example.com", text(R.id.et_email));
        type(R.id.et_first_name, "Nina");
        type(R.id.et_mobile_phone, "5550100");
        // The first save fails on the blank last name; the second one reaches PIN setup.
        click(R.id.btn_save);
        assertEquals(current.getString(R.string.cannot_be_blank), ((EditText) current.findViewById(R.id.et_last_name)).getError().toString());
        type(R.id.et_last_name, "Park");
        click(R.id.btn_save);
        waitFor(() -> dest() == R.id.pin_code);
        // The saved fields are stored on the stub under the launching user's id, and the last name
        // is stored locally too.
        JsonObject stored = backend.profile(userId);
        assertEquals("Nina", stored.get("firstname").getAsString());
        assertEquals("nina.park@example.com", stored.get("email").getAsString());
        assertEquals("Park", AppController.getInstance().getDBAccess().getUser().getLastName());
        // 1234 is entered at PIN setup, which leads to the hub with every section card visible.
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) click(id);
        assertEquals(R.id.profile, dest());
        assertEquals("Nina Park", text(R.id.tv_name));
        for (int card : SECTIONS) assertEquals(View.VISIBLE, a.findViewById(card).getVisibility());
        // Returning to the main screen updates its member name to the new full name.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> "Nina Park".equals(((TextView) main.findViewById(R.id.tv_member_name)).getText().toString()));
    }

    @Test
    public void incompleteProfileSignsInWithItsCode() throws Exception {
        // An anonymous user is created with its token, as the splash would, and its id is kept to
        // check later.
        newLocalUser();
        String launchUser = AppController.getInstance().getDBAccess().getUser().getUserID();
        open();
        type(R.id.et_email, "ben.ortiz@example.com");
        click(R.id.btn_continue);
        waitFor(() -> dest() == R.id.personal_info);
        // The first name is prefilled from the stub's record for this email; saving then asks for
        // the code instead of saving directly.
        assertEquals("Ben", text(R.id.et_first_name));
        type(R.id.et_last_name, "Ortiz");
        type(R.id.et_mobile_phone, "5550123");
        click(R.id.btn_save);
        waitFor(() -> dest() == R.id.otp);
        type(R.id.et_otp, backend.otp("ben.ortiz@example.com"));
        click(R.id.btn_verify);
        waitFor(() -> dest() == R.id.profile);
        assertEquals("Ben Ortiz", text(R.id.tv_name));
        for (int card : SECTIONS) assertEquals(View.VISIBLE, current.findViewById(card).getVisibility());
        // The profile is stored under the stub's id for this email, and nothing under the
        // anonymous launch user.
        assertEquals("5550123", backend.profile("user-ben").get("phone").getAsString());
        assertNull(backend.profile(launchUser));

        // With the local user cleared, the same email goes straight to the code step.
        AppController.getInstance().getDBAccess().clearUserData();
        open();
        type(R.id.et_email, "ben.ortiz@example.com");
        click(R.id.btn_continue);
        waitFor(() -> dest() == R.id.otp);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileHub() throws Exception {
        ProfileBaseActivity a = hub();
        assertEquals(R.id.profile, dest());
        assertEquals("Maria Santos", text(R.id.tv_name));
        assertEquals(2, ((com.google.android.material.card.MaterialCardView) a.findViewById(R.id.card_job_preferences)).getStrokeWidth());
        for (int card : SECTIONS) assertEquals(View.VISIBLE, a.findViewById(card).getVisibility());
        waitFor(() -> a.findViewById(R.id.card_settings).getVisibility() == View.VISIBLE);

        // With native graphics, the bitmap is really encoded, so the file sizes compared below are
        // real.
        File png = new File(a.getExternalFilesDir("Pictures"), "avatar.png");
        // Seeded random pixels make a 600 by 600 image that compresses poorly; the stored avatar
        // must still be smaller than this source PNG.
        int[] noise = new Random(1).ints(600 * 600).toArray();
        Bitmap bitmap = Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String authority = a.getString(R.string.content_provider);
        // FileProvider is registered with URI grants, so getUriForFile can produce a content Uri
        // for the picked file.
        ProviderInfo info = a.getPackageManager().getProviderInfo(new ComponentName(a, FileProvider.class), PackageManager.GET_META_DATA);
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        click(R.id.iv_camera);
        // Chooses the storage option in the picker dialog, which starts an activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_storage).performClick();
        settle();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(a, authority, png)));
        // The avatar becomes a file: Uri once stored, and it must equal the avatar saved on the
        // stub.
        waitFor(() -> a.profile.getAvatar().startsWith("file:"));
        String avatar = backend.profile("user-maria").get("avatar").getAsString();
        assertEquals(avatar, a.profile.getAvatar());
        File stored = new File(android.net.Uri.parse(avatar).getPath());
        assertTrue(stored.length() > 0 && stored.length() < png.length());
    }

    @Test
    public void jobPreferences() throws Exception {
        ProfileBaseActivity a = hub();
        click(R.id.card_job_preferences);
        // Row -1 is the last row, the add row, which opens the picker for a result.
        clickRow(R.id.rv_job_types, -1, R.id.tv_add);
        Activity types = waitForStarted(a);
        // The first type is chosen, then the toolbar's save finishes the picker and its result
        // goes back to the hub.
        clickRow(R.id.rv_job_types, 0, R.id.ll_parent);
        saveAndReturn(a, types);
        clickRow(R.id.rv_specialties, -1, R.id.tv_add);
        Activity specialties = waitForStarted(a);
        clickRow(R.id.rv_specialties, 0, R.id.tv_specialty);
        saveAndReturn(a, specialties);
        // Removing the first keyword leaves "night shift" as the only one.
        clickRow(R.id.rv_keywords, 0, R.id.tv_remove);
        waitFor(() -> jobPreference().getAsJsonArray("keywords").size() == 1);
        RecyclerView keywords = a.findViewById(R.id.rv_keywords);
        // Row 1 is now the add row, and its input must be empty.
        View addRow = keywords.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("", ((TextView) ((ViewGroup) ((ViewGroup) addRow).getChildAt(0)).getChildAt(0)).getText().toString());
        JsonObject pref = jobPreference();
        assertEquals("night shift", pref.getAsJsonArray("keywords").get(0).getAsString());
        // The added type and specialty each come second in their lists, after the entries the stub
        // already had.
        assertEquals("Part Time", pref.getAsJsonArray("job_titles").get(1).getAsJsonObject().get("type").getAsString());
        assertEquals("sp-1", pref.getAsJsonArray("specialties").get(1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void employmentHistory() throws Exception {
        ProfileBaseActivity a = hub();
        click(R.id.card_employment_history_resume);
        clickRow(R.id.rv_employment_history, -1, R.id.tv_add);
        Activity add = waitForStarted(a);
        // A blank save flags the company name.
        click(R.id.btn_save);
        assertNotNull(((EditText) add.findViewById(R.id.et_company_name)).getError());
        type(R.id.et_company_name, "Acme");
        type(R.id.et_job_title, "Clerk");
        View start = add.findViewById(R.id.et_start_date);
        // A touch down on the start date opens the date picker; both dialogs are confirmed, and
        // the saved date ends in -01.
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pressOk();
        pressOk();
        ((com.google.android.material.textfield.MaterialAutoCompleteTextView) add.findViewById(R.id.et_job_type)).setText("Temp", false);
        // A failed save, then a second tap: the new entry is sent once.
        backend.failNext("api/v1/profile/employment-history", 500, "Profile service down.");
        click(R.id.btn_save);
        waitFor(() -> dialogText().equals("Profile service down."));
        // Second tap after the failed save; the later count of two entries shows the entry was
        // sent once.
        click(R.id.btn_save);
        waitFor(add::isFinishing);
        returnTo(a, add);
        JsonArray list = backend.profile("user-maria").getAsJsonArray("employment_history");
        // Two entries: the stub's existing one plus the new one.
        assertEquals(2, list.size());
        assertTrue(list.get(1).getAsJsonObject().get("start_date").getAsString().matches("\\d{4}-\\d{2}-01"));

        clickRow(R.id.rv_employment_history, 1, R.id.cl_parent);
        Activity edit = waitForStarted(a);
        type(R.id.et_company_name, "Acme Corp");
        click(R.id.btn_save);
        waitFor(() -> "Acme Corp".equals(employment(1)) && edit.isFinishing());
        returnTo(a, edit);
        // Removing row 0 leaves only the edited entry.
        clickRow(R.id.rv_employment_history, 0, R.id.iv_remove);
        waitFor(() -> backend.profile("user-maria").getAsJsonArray("employment_history").size() == 1);
        assertEquals("Acme Corp", employment(0));
    }

    @Test
    public void educationAndAvailability() throws Exception {
        ProfileBaseActivity a = hub();
        click(R.id.card_education);
        // The first school on the stub's education history must appear in the entries text.
        JsonObject school = backend.profile("user-maria").getAsJsonArray("education_history").get(0).getAsJsonObject();
        assertTrue(text(R.id.tv_entries).contains(school.get("school").getAsString()));
        back();
        click(R.id.card_availability);
        // The availability days are listed one per line.
        assertEquals("Monday\nTuesday\nThursday", text(R.id.tv_entries));
    }

    @Test
    public void settings() throws Exception {
        // With one office left, the location card shows but the change button is hidden; the
        // office is put back before relaunching.
        JsonArray offices = backend.state().getAsJsonObject("company").getAsJsonArray("locations");
        JsonElement second = offices.remove(1);
        ProfileBaseActivity a = hub();
        openSettings(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_location).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_change_location).getVisibility());

        offices.add(second);
        a = profileFrom(launch());
        openSettings(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_change_location).getVisibility());
        // The location switch stores nearest_office as true.
        click(R.id.switch_location);
        assertTrue(prefs.getBoolean("nearest_office"));

        // Delete, confirm, then confirm the success message: the stub loses the user, the local
        // user has no first name, and the splash is started.
        click(R.id.btn_delete_account);
        pressOk();
        waitFor(() -> dialogText().equals(current.getString(R.string.success_delete_account)));
        pressOk();
        assertFalse(backend.hasUser("user-maria"));
        assertTrue(AppController.getInstance().getDBAccess().getUser().getFirstName() == null
                || AppController.getInstance().getDBAccess().getUser().getFirstName().isEmpty());
        started(SplashActivity.class);
    }

    // ---- helpers ----

    /** The anonymous user SplashActivity creates on first launch, with its token. */
    private void newLocalUser() throws Exception {
        // done is set only after both the user and its token exist; the test then waits on it.
        boolean[] done = {false};
        new CreateUserPresenter(AppController.getInstance(), new CreateUserPresenter.OnCreateUserListener() {
            public void onSuccessCreateUser() {
                getToken(AppController.getInstance().getDBAccess().getUser().getUserID(), done);
            }

            public void onFailedCreateUser(String errMsg) {
            }
        });
        waitFor(() -> done[0]);
    }

    /** Maria signed in earlier (token, local user, PIN), her app started again: her profile hub. */
    private ProfileBaseActivity hub() throws Exception {
        // The token is fetched, the local user is saved and the PIN is stored, so launch passes
        // the gate before Profile is pressed.
        boolean[] done = {false};
        getToken("user-maria", done);
        waitFor(() -> done[0]);
        AppController.getInstance().getDBAccess().saveUser(new User("user-maria", "Maria", "Santos", MARIA));
        prefs.save(PIN_KEY, "1234");
        return profileFrom(launch());
    }

    private void getToken(String userId, boolean[] done) {
        new AppSettingsPresenter().getToken(userId, false, new AppSettingsPresenter.GetTokenListener() {
            public void onSuccessGetToken() {
                done[0] = true;
            }

            public void onFailedGetToken(String errorMessage) {
            }
        });
    }

    /** The app's start after onboarding: the splash (it creates a user when there is none), the PIN gate when a PIN is stored, the main screen. */
    private MainActivityV4 launch() throws Exception {
        // The first-launch flag is stored as "false" under the company-prefixed key, the state
        // after onboarding.
        prefs.save(BuildConfig.COMPANY_ID + AppController.getInstance().getString(R.string.prefs_key_first_launch), "false");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The gate is only passed when a PIN is stored; 1234 matches the value the tests save.
        if (prefs.getString(PIN_KEY) != null) {
            Activity gate = Robolectric.buildActivity(PinActivity.class, started(PinActivity.class)).setup().get();
            for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) gate.findViewById(id).performClick();
        }
        // The main screen is built from the intent the previous step started.
        MainActivityV4 main = Robolectric.buildActivity(MainActivityV4.class, started(MainActivityV4.class)).setup().get();
        waitFor(() -> new ViewModelProvider(main).get(MainActivityViewModel.class).profileLiveData().getValue() != null);
        return main;
    }

    /** The main screen's Profile button. */
    private ProfileBaseActivity profileFrom(MainActivityV4 main) {
        main.findViewById(R.id.btn_profile).performClick();
        // ProfileBaseActivity is started for a result; the intent is kept in started for
        // receiveResult later.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        current = Robolectric.buildActivity(ProfileBaseActivity.class, started).setup().get();
        // Idling lets the navigation graph settle, so dest reads the real start destination.
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileBaseActivity) current;
    }

    private ProfileBaseActivity open() {
        // Built without an intent, as when the profile is launched directly.
        current = Robolectric.buildActivity(ProfileBaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileBaseActivity) current;
    }

    private void openSettings(ProfileBaseActivity a) throws Exception {
        waitFor(() -> a.findViewById(R.id.card_settings).getVisibility() == View.VISIBLE);
        click(R.id.card_settings);
    }

    /** Starts the activity the current one opened for a result and makes it current. */
    private Activity waitForStarted(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        // The activity class is resolved from the intent's component name and built with that
        // intent.
        current = (Activity) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        return current;
    }

    /** Presses the toolbar's save item and hands the result back to the profile. */
    private void saveAndReturn(ProfileBaseActivity a, Activity picker) throws Exception {
        ((Toolbar) picker.findViewById(R.id.top_app_bar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        // Saving from the toolbar finishes the picker, so its result is ready to return.
        assertTrue(picker.isFinishing());
        returnTo(a, picker);
    }

    private void returnTo(ProfileBaseActivity a, Activity from) throws Exception {
        // The picker's result code and data are delivered to the hub for the intent that started
        // the picker, and the hub becomes current again.
        shadowOf(a).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        current = a;
        settle();
    }

    private JsonObject jobPreference() {
        return backend.profile("user-maria").getAsJsonObject("job_preference");
    }

    private String employment(int index) {
        return backend.profile("user-maria").getAsJsonArray("employment_history").get(index).getAsJsonObject().get("company_name").getAsString();
    }

    /** Clicks view viewId of the row at position (-1: the last row) of the current screen's list. */
    private void clickRow(int listId, int position, int viewId) throws Exception {
        settle();
        RecyclerView list = current.findViewById(listId);
        // -1 maps to the last row: with three rows, row 2.
        int row = position < 0 ? list.getAdapter().getItemCount() - 1 : position;
        // Scrolling, then idling, lays out the row, so its holder exists before the click.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        settle();
    }

    private void back() throws Exception {
        current.onBackPressed();
        settle();
    }

    private void click(int id) throws Exception {
        current.findViewById(id).performClick();
        settle();
    }

    private void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    private int dest() {
        // Id of the current destination in the profile's nav host.
        return Navigation.findNavController(current, R.id.nav_host_fragment_profile).getCurrentDestination().getId();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog is showing or it has no message view, so waits on
        // its text keep polling.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Settles first so the dialog is showing, then clicks the positive button of the latest dialog
     * and settles again.
     */
    private void pressOk() throws Exception {
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void settle() throws Exception {
        // Five rounds of 20 ms of looper time plus 20 ms of real sleep, about 100 ms in all, let
        // background threads post results and the looper run them.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
