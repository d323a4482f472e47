/*
 * Routes the app at launch, starting from the locally stored user. With a user id and no network
 * it goes straight to navigation. With a network it requests a token, then fetches the client
 * dashboard when the user has an email, then checks the app version. It then opens the
 * first-launch screen, the PIN screen or the main screen, or prompts for a store update. Without a
 * user id it creates one first and joins the same token path. If the token call answers "User not
 * exist.", it cancels notifications, unsubscribes from messaging topics, clears preferences, the
 * view model and the database, and relaunches the app.
 */
package com.lanletia;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileViewModel;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.ClientDashboard;
import com.lanletia.models.User;
import com.lanletia.network.Consts;
import com.lanletia.presenter.AppSettingsPresenter;
import com.lanletia.presenter.ClientDashboardPresenter;
import com.lanletia.presenter.CreateUserPresenter;
import com.lanletia.ui.initial_screen.InitialScreenActivity;
import com.lanletia.views.MainActivityV4;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the preference value as a string. null and "true" both lead to InitialScreenActivity;
     * any other value leads to the PIN or main screen.
     */
    private String isFirstLaunch;
    private PreferenceHelper preferenceHelper;
    /**
     * Set only when the dashboard request succeeds. When it is null, no client_dashboard extra is
     * attached.
     */
    private ClientDashboard clientDashboard;
    TimerTask task;
    ProfileViewModel profileViewModel;
    /**
     * Counts finished job-position unsubscribes. The data reset starts when it equals the number
     * of job titles.
     */
    int jobPositionCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferenceHelper = PreferenceHelper.getInstance(this);
                Consts.NEW_APP_LAUNCH = true;
                // The preference key is the company id prefixed to a string resource, so each
                // company build keeps its own flag.
                String firstLaunch = BuildConfig.COMPANY_ID + getString(R.string.prefs_key_first_launch);
                isFirstLaunch = PreferenceHelper.getInstance(this).getString(firstLaunch);
                Log.d(TAG, "isFirstLaunch: " + isFirstLaunch);

                User user = AppController.getInstance().getDBAccess().getUser();
                if (user.userID != null && !user.userID.isEmpty()) {
                    // Offline start skips the token, dashboard and version checks and navigates
                    // from cached local state alone.
                    if (!BasicUtils.isNetworkAvailable(SplashActivity.this)){
                        redirectToMain();
                    } else {
                        Log.d(TAG, "checkIfAccountIsDeleted:" + user.getFirstName() + " " +user.getLastName());
                        checkIfAccountIsDeleted(user.userID);
                    }
                } else{
                    Log.d(TAG, "callCreateUserPresenter");
                    callCreateUserPresenter();
                }

        // Both branches call systemBarLollipop. Only the newer-platform branch first lets the
        // window draw its own system bar background instead of a translucent status bar.
        if (BasicUtils.checkIfLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            BasicUtils.systemBarLollipop(this);
        } else {
            BasicUtils.systemBarLollipop(this);
        }

        initView();
    }

    private void initView() {
        ImageView bg = findViewById(R.id.splash_bg);
        if (bg != null){
            Picasso.get().load(R.drawable.splash_bg).fit().centerCrop().into(bg);
        }
    }

    private void callCreateUserPresenter(){
        // A created user continues through the same token check a returning user gets, using the
        // id just stored in the local database. Failure shows a dialog whose OK button closes the
        // splash.
        CreateUserPresenter createUserPresenter = new CreateUserPresenter(this, new CreateUserPresenter.OnCreateUserListener() {
            @Override
            public void onSuccessCreateUser() {
                User user = AppController.getInstance().getDBAccess().getUser();
                checkIfAccountIsDeleted(user.userID);
            }

            @Override
            public void onFailedCreateUser(String errMsg) {
                showMsgDialog(errMsg);
            }
        });
    }

    private void checkIfAccountIsDeleted(String userId){
        AppSettingsPresenter presenter = new AppSettingsPresenter();
        presenter.getToken(userId, false, new AppSettingsPresenter.GetTokenListener() {
            @Override
            public void onSuccessGetToken() {
                getClientDashboard();
            }

            @Override
            public void onFailedGetToken(String errMsg) {
                // Only this exact message counts as a deleted account; any other error text shows
                // the closing dialog.
                if (errMsg.equals("User not exist.")){
                    initAccountDeletedHandling();
                } else {
                    showMsgDialog(errMsg);
                }
            }
        });
    }

    // The account no longer exists on the server: drop notifications and topic subscriptions, then reset local data.
    private void initAccountDeletedHandling(){
        Log.d(TAG, "callDeleteAccountPresenter()");
        String userId = preferenceHelper.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_user_id");
        NotificationManager manager = (NotificationManager) AppController.getInstance().getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();

        // Topic names are an id followed by "-android". The same pattern is used for the user,
        // industry and job-position topics below.
        String userTopic = userId + "-android";
        FirebaseMessaging.getInstance().unsubscribeFromTopic(userTopic).addOnCompleteListener(task -> {
            String msg = "un-subscribe to user topic: " + userTopic;
            Log.d(TAG, msg);
        });

        // The view model is scoped to this activity. Its job industry and positions drive which
        // topics get unsubscribed.
        profileViewModel = new ViewModelProvider(SplashActivity.this).get(ProfileViewModel.class);

        profileViewModel.getJobIndustry().observe(this, jobIndustry -> {
            // With no industry the reset starts immediately. Otherwise the reset waits for the
            // position unsubscribes, not the industry one.
            if (jobIndustry != null) {
                unSubscribeToIndustryTopic(jobIndustry);
                unSubscribeToJobPosition();
            } else {
                initRefreshAccount();
            }
        });
    }

    private void unSubscribeToIndustryTopic(JobIndustry jobIndustry) {
        String industryTopic = jobIndustry.getId() + "-android";

        Log.d(TAG, "unSubscribeToIndustryTopic: " + industryTopic);

        FirebaseMessaging.getInstance().unsubscribeFromTopic(industryTopic).addOnCompleteListener(task -> {
            String msg = "Success unSubscribe industry topic: " + industryTopic;
            Log.d(TAG, msg);
        });
    }

    private void unSubscribeToJobPosition() {
        // addOnCompleteListener fires whether the unsubscribe succeeded or failed, so a failed
        // task still counts. For example, with three titles the third completion makes the count 3
        // and starts the reset.
        profileViewModel.getJobPositions().observe(this, jobTitles -> {

            if (jobTitles != null && jobTitles.size() > 0) {
                for (JobTitle jobTitle : jobTitles) {
                    String jobPositionTopic = jobTitle.getJobId() + "-android";
                    Log.d(TAG, "unSubscribeToJobPosition: " + jobPositionTopic);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(jobPositionTopic)
                            .addOnCompleteListener(task -> {
                                String msg = "unSubscribeToTopics job position " + jobTitle.getTitle() + ": " + jobPositionTopic;
                                Log.d(TAG, msg);
                                jobPositionCount++;
                                Log.d(TAG, "jobPositionCount: " + jobPositionCount + " // jobPositionSize: " + jobTitles.size());
                                if (jobPositionCount == jobTitles.size()) {
                                    initRefreshAccount();
                                }
                            });
                }
            } else {
                initRefreshAccount();
            }
        });
    }

    private void initRefreshAccount(){
        Log.d(TAG, "initRefreshAccount");

        // Clears preferences, view-model data and the local user before writing the topic flag.
        // Writing the flag earlier would be wiped by clearPrefs.
        preferenceHelper.clearPrefs();
        profileViewModel.clearData();
        AppController.getInstance().getDBAccess().clearUserData();

        preferenceHelper.save("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic", true);
        // Restarts from the app's launcher entry in a cleared task. With local data gone, this
        // activity runs again and takes the create-user path.
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);

    }

    private void callVersionCheckerPresenter(){
        AppSettingsPresenter presenter = new AppSettingsPresenter();
        presenter.appVersionChecker(new AppSettingsPresenter.AppVersionCheckerListener() {
            @Override
            public void onSuccessGettingVersion(boolean hasCurrentVersion, String errorMessage, String playStoreUrl) {

                // Results can arrive after the activity has started finishing, for example after
                // an error dialog's OK. The guard keeps a second navigation or dialog from
                // opening.
                if (!SplashActivity.this.isFinishing()) {
                    if (hasCurrentVersion) {
                        redirectToMain();
                    } else {
                        redirectToPlayStore(errorMessage,playStoreUrl);
                    }
                }

            }

            @Override
            public void onFailedGettingVersion(String errMsg) {
                if (!SplashActivity.this.isFinishing()) {
                    showMsgDialog(errMsg);
                }
            }
        });
    }

    /**
     * An error ends the flow: dismissing with OK finishes the splash without navigating anywhere.
     */
    private void showMsgDialog(String errorMsg){
        if (!SplashActivity.this.isFinishing()) {
            Commons.displayMaterialAlertDialog(SplashActivity.this, "Error", errorMsg, true, new Commons.OnOkListener() {
                @Override
                public void onClickOk() {
                    SplashActivity.this.finish();
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled. OK opens the store link only when one was supplied, and the
     * activity finishes either way.
     */
    private void redirectToPlayStore(String errorMsg, final String playStoreUrl){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle(" ");
        builder.setMessage(errorMsg);
        builder.setIcon(R.drawable.ic_alert_yellow);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            if (playStoreUrl != null && !playStoreUrl.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(playStoreUrl));
                startActivity(intent);
            }
            finish();
        });
        builder.show();
    }

    /**
     * Navigation waits 1000 ms on a Timer, so run() executes on the timer's own thread rather than
     * the main thread. For example, isFirstLaunch "false" with stored PIN "1234" and
     * is_non_on_demand_client false opens PinActivity. The same values with that flag true open
     * MainActivityV4.
     */
    private void redirectToMain(){
        Log.d(TAG, "user id: " + PreferenceHelper.getInstance(SplashActivity.this).getString("com.lanletia.helpers.USER_ID." + BuildConfig.COMPANY_ID));
        Timer timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                if (isFirstLaunch != null){
                    Intent intent;
                    if (isFirstLaunch.equals("true")) {
                        Log.d(TAG, "isFirstLaunch is true opening wizard activity");
                        intent = new Intent(SplashActivity.this, InitialScreenActivity.class);
                    } else {
                        String getPin = PreferenceHelper.getInstance(SplashActivity.this).getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_pin");
                        boolean caseNoOnDemand = PreferenceHelper.getInstance(SplashActivity.this).getBoolean("is_non_on_demand_client");
                        if (caseNoOnDemand || getPin == null || getPin.isEmpty()) {
                            Log.d(TAG, "Intent to main activity");
                            intent = new Intent(SplashActivity.this, MainActivityV4.class);
                        } else {
                            Log.d(TAG, "Intent to Pin Activity");
                            intent = new Intent(SplashActivity.this, PinActivity.class);
                        }
                        // Launch extras are forwarded only when they carry notification_type.
                        // PinActivity forwards them again to MainActivityV4.
                        Bundle extras = getIntent().getExtras();
                        if(extras != null && extras.containsKey("notification_type")) {
                            Log.d(TAG, "Notification Type: " + extras.getString("notification_type"));
                            intent.putExtras(extras);
                        } else {
                            Log.d(TAG, "No notification type!");
                        }
                    }
                    if (clientDashboard != null)
                        intent.putExtra("client_dashboard", clientDashboard);
                    Log.d(TAG, "Launching to next page: ");
                    startActivity(intent);
                } else {
                    Log.d(TAG, "isFirstLaunch == null opening wizard activity");
                    Intent intent = new Intent(SplashActivity.this, InitialScreenActivity.class);
                    startActivity(intent);
                }
                Log.d(TAG, "Finish()");
                SplashActivity.this.finish();
                // The timer's thread ends after this one task.
                timer.cancel();
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * Users without an email skip the dashboard. With an email, success, failure and no connection
     * all continue to the version check; only success keeps the dashboard.
     */
    private void getClientDashboard(){
        User user = AppController.getInstance().getDBAccess().getUser();
        if (user == null || user.getEmail() == null || user.getEmail().isEmpty()) {
            if (!isFinishing())
                callVersionCheckerPresenter();
        } else {
            ClientDashboardPresenter presenter = new ClientDashboardPresenter();
            presenter.getClientDashboard(SplashActivity.this, user.getEmail(), new ClientDashboardPresenter.OnGetClientDashboardListener() {
                @Override
                public void onSuccessGetClientDashboard(ClientDashboard clientDashboard) {
                    SplashActivity.this.clientDashboard = clientDashboard;
                    callVersionCheckerPresenter();
                }

                @Override
                public void onFailedGetClientDashboard(String errMsg) {
                    if (!SplashActivity.this.isFinishing())
                        callVersionCheckerPresenter();
                }

                @Override
                public void onNoInternetConnection() {
                    if (!SplashActivity.this.isFinishing())
                        callVersionCheckerPresenter();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppController.activityResumed();
    }
}
