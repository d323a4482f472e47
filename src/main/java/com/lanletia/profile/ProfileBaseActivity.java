package com.lanletia.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanletia.databinding.ActivityProfileBaseBinding;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileViewModel;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.Commons;
import com.lanletia.models.ClientDashboard;
import com.lanletia.presenter.ClientDashboardPresenter;
import com.lanletia.views.MainActivityV4;

public class ProfileBaseActivity extends AppCompatActivity {

    /**
     * ProfileFragment reads profile and calls showMsgDialog through this static field, so it
     * points at the most recently created instance until that one is destroyed.
     */
    public static ProfileBaseActivity instance;
    private ActivityProfileBaseBinding binding;
    public Profile profile;
    public ProfileViewModel profileViewModel;
    public static boolean isSuccessUpdateProfileInfo;
    private boolean isFromApplyRefer = false;
    public static final String IS_FROM_APPLY_REFER = "is_from_apply_refer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProfileBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BasicUtils.systemBarLollipop(this);

        profile = new Profile();
        if (getIntent().hasExtra("profile")) {
            profile = (Profile) getIntent().getSerializableExtra("profile");
        }

        instance = this;

        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        if (getIntent().hasExtra(IS_FROM_APPLY_REFER)) {
            isFromApplyRefer = getIntent().getBooleanExtra(IS_FROM_APPLY_REFER, false);
        }
        // Cleared on every new screen so a success left over from an earlier profile screen cannot
        // turn this screen's result into RESULT_OK; a recreation (rotation) keeps it.
        if (savedInstanceState == null) isSuccessUpdateProfileInfo = false;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * A sign-in made the email known: its client's settings are fetched and stored as at launch,
     * then the sign-in goes on (without them when the fetch fails or there is no connection).
     */
    public static void loadClientDashboard(Context context, String email, Runnable then) {
        new ClientDashboardPresenter().getClientDashboard(context, email, new ClientDashboardPresenter.OnGetClientDashboardListener() {
            @Override
            public void onSuccessGetClientDashboard(ClientDashboard clientDashboard) {
                MainActivityV4.saveClientDashboard(context, clientDashboard);
                then.run();
            }

            @Override
            public void onFailedGetClientDashboard(String errMsg) {
                then.run();
            }

            @Override
            public void onNoInternetConnection() {
                then.run();
            }
        });
    }

    public void showMsgDialog(String msg) {
        Commons.displayMaterialAlertDialog(this, "", msg, true, () -> {

        });
    }

    @Override
    public void onBackPressed() {
        Log.d("apply_edit", "isFromApplyRefer:" + isFromApplyRefer + " // isSuccessUpdateProfileInfo:" + isSuccessUpdateProfileInfo);
        // RESULT_OK is set only when the screen was opened from the apply/refer flow and a profile
        // update succeeded. Otherwise the result is left untouched.
        if (isFromApplyRefer && isSuccessUpdateProfileInfo) {
            Log.d("apply_edit", "RESULT OK");
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
