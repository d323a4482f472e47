// Test helper of the main-screen tests: Maria's signed-in device, the start through the splash, waiting on the main looper.
package com.lanletia.main;

import static com.lanletia.TestEnv.started;
import static com.lanletia.TestEnv.waitFor;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.SplashActivity;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.User;
import com.lanletia.views.MainActivityV4;
import com.lanletia.views.MainActivityViewModel;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Supplier;

final class MainFlow {
    static final String EMAIL = "maria.santos@example.com";

    /** Maria's device after onboarding and sign-in, launched: the intent the splash opens. */
    static Intent start() {
        AppController app = AppController.getInstance();
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        prefs.clearPrefs();
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        app.getDBAccess().saveUser(new User("user-maria", "Maria", "Santos", EMAIL));
        prefs.save(RetrofitRequest.USER_ID_KEY, "user-maria");
        prefs.save(BuildConfig.COMPANY_ID + app.getString(R.string.prefs_key_first_launch), "false");
        Robolectric.buildActivity(SplashActivity.class).setup();
        return started(MainActivityV4.class);
    }

    /** The main screen once its calls are answered (none is left to land in a later test). */
    static MainActivityV4 open(Intent intent) {
        MainActivityV4 main = Robolectric.buildActivity(MainActivityV4.class, intent).setup().get();
        MainActivityViewModel viewModel = new ViewModelProvider(main).get(MainActivityViewModel.class);
        TextView name = main.findViewById(R.id.tv_member_name);
        TextView shift = main.findViewById(R.id.tv_shift);
        waitFor(() -> viewModel.profileLiveData().getValue() != null && name.length() > 0 && shift.length() > 0);
        return main;
    }

    /** The dashboard graph's current fragment. */
    static Fragment current(MainActivityV4 activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_dashboard)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
