package com.lanletia.views;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanletia.R;
import com.lanletia.fragments.dashboard_v4.network.DashboardViewModel;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileViewModel;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.ClientDashboard;

import java.util.HashMap;

/**
 * The main screen. It hosts the dashboard navigation graph, fetches the remote profile (which
 * drives the topic subscriptions and the stored industry) and the member info.
 */
public class MainActivityV4 extends AppCompatActivity {
    public static MainActivityV4 instance;
    /** Unread Firestore notifications: document id → notification type. */
    public HashMap<String, String> fireStoreNotifications = new HashMap<>();
    public ProfileViewModel profileViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main_v4);
        saveClientDashboard(this, (ClientDashboard) getIntent().getSerializableExtra("client_dashboard"));
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        MainActivityViewModel mainViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        mainViewModel.profileLiveData().observe(this, profile -> {
            // The stored industry is read once per profile; the controller itself rewrites it.
            LiveData<JobIndustry> industry = mainViewModel.jobIndustryLiveData();
            industry.observe(this, new Observer<JobIndustry>() {
                @Override
                public void onChanged(JobIndustry jobIndustry) {
                    industry.removeObserver(this);
                    if (jobIndustry == null && profile.getIndustry() != null) {
                        // Nothing stored yet: the profile's industry and positions are, so a later
                        // change or the account reset finds them.
                        JobIndustry first = new JobIndustry();
                        first.setId(profile.getIndustry());
                        mainViewModel.profileRepository.insertJobIndustry(first);
                        if (profile.getJobPositions() != null)
                            for (JobTitle position : profile.getJobPositions()) mainViewModel.profileRepository.insertJobPosition(position);
                    }
                    mainViewModel.initTopicSubscriptionController(profile, jobIndustry);
                }
            });
        });
        mainViewModel.callRemoteProfile();

        DashboardViewModel dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        dashboardViewModel.getErrorMessage().observe(this, msg -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
        dashboardViewModel.callMemberItemRepository();
    }

    /** Stores the client's settings (from the launch or a sign-in); the shifts and the profile (its sections) read them back. */
    public static void saveClientDashboard(Context context, ClientDashboard clientDashboard) {
        if (clientDashboard == null) return;
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        preferenceHelper.save("dashboard_shifts_label", clientDashboard.getShiftsLabel());
        preferenceHelper.save("is_non_on_demand_client", clientDashboard.isNonOnDemandClient());
        preferenceHelper.save("personal_info", clientDashboard.isPersonalInfo());
        preferenceHelper.save("job_preferences", clientDashboard.isJobPreferences());
        preferenceHelper.save("employment_history", clientDashboard.isEmploymentHistory());
        preferenceHelper.save("education_history", clientDashboard.isEducationHistory());
        preferenceHelper.save("availability", clientDashboard.isAvailability());
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
