/*
 * On create, asks LocationPresenter for the company and lists each of its offices as name, city
 * and state. A tap saves the office's state and city to PreferenceHelper and closes the screen. On
 * the onboarding path, the tap also clears the first-launch flag and opens MainActivityV4. Both
 * presenter callbacks hide the progress bar, and a failure shows an error dialog instead of the
 * list.
 */
package com.lanletia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.Company;
import com.lanletia.models.Office;
import com.lanletia.presenter.LocationPresenter;
import com.lanletia.views.MainActivityV4;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the nearest office of the company. Opened at the end of onboarding
 * ("is_from_main"), where the choice leads on to the main screen, and from the settings, where it
 * returns.
 */
public class NearestOfficeActivity extends AppCompatActivity {

    private boolean isFromMain;
    private ProgressBar progressBar;
    private ListView lvOffices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_office);
        // Without the extra, the screen takes the settings path and only returns.
        isFromMain = getIntent().getBooleanExtra("is_from_main", false);
        progressBar = findViewById(R.id.progress_bar);
        lvOffices = findViewById(R.id.lv_offices);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        new LocationPresenter().getLocation(new LocationPresenter.LocationPresenterListener() {
            @Override
            public void onSuccessGetLocation(Company company) {
                progressBar.setVisibility(View.GONE);
                // A company with no locations gets an empty list rather than a null one, so
                // showOffices can always iterate.
                showOffices(company.getLocations() == null ? new ArrayList<>() : company.getLocations());
            }

            @Override
            public void onFailedGetLocation(String message) {
                progressBar.setVisibility(View.GONE);
                // A dialog needs a live activity window, so none is shown once the activity is
                // finishing.
                if (!isFinishing())
                    Commons.displayMaterialAlertDialog(NearestOfficeActivity.this, getString(R.string.error), message, true, null);
            }
        });
    }

    private void showOffices(List<Office> offices) {
        List<String> names = new ArrayList<>();
        for (Office office : offices) {
            // Each row is built in the same order as offices, so a row's position is the office's
            // index; for example "Main", "Austin", "TX" gives "Main\nAustin, TX".
            names.add(office.getName() + "\n" + office.getCity() + ", " + office.getState());
        }
        lvOffices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The lambda keeps this same list, so position maps straight back to the office that was
        // shown.
        lvOffices.setOnItemClickListener((parent, view, position, id) -> selectOffice(offices.get(position)));
    }

    private void selectOffice(Office office) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // These two values are stored whether or not the screen came from onboarding.
        preferenceHelper.save("state_office", office.getState());
        preferenceHelper.save("selected_office_city", office.getCity());
        if (isFromMain) {
            // Onboarding is over: the next launch routes past the wizard.
            preferenceHelper.save(BuildConfig.COMPANY_ID + getString(R.string.prefs_key_first_launch), "false");
            startActivity(new Intent(this, MainActivityV4.class));
        }
        // On the onboarding path, MainActivityV4 starts before this screen closes, so Back does
        // not return here.
        finish();
    }
}
