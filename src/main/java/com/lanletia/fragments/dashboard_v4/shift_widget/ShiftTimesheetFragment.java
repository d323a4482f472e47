/*
 * Read-only summary of today's shift timesheet: a list of clock and break times, a map marker at
 * the shift location, and a submit button whose look follows the timesheet status. The shift comes
 * from the "today_shift" argument, and the same argument bundle is forwarded to the submit screen.
 * onViewCreated must set the shift before initAdapter, initMap and initObservers run, since each
 * of them reads it.
 */
package com.lanletia.fragments.dashboard_v4.shift_widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanletia.R;
import com.lanletia.databinding.FragmentShiftTimesheetBinding;
import com.lanletia.fragments.dashboard_v4.viewmodels.ShiftTimesheetViewModel;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.Commons;
import com.lanletia.models.Break;
import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeLabel;

import java.util.ArrayList;
import java.util.List;

public class ShiftTimesheetFragment extends Fragment {
    /**
     * The reads below use the literal string directly, so it must stay equal to this value.
     */
    public static final String TODAY_SHIFT = "today_shift";
    private Shift shift;
    private FragmentShiftTimesheetBinding b;
    private NavController navController;
    private ShiftTimesheetViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ShiftTimesheetViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = FragmentShiftTimesheetBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        // Requires a Shift under "today_shift"; it is cast and used without checks.
        this.shift = (Shift) getArguments().getSerializable("today_shift");
        b.setShift(shift);

        b.btnBack.setOnClickListener(v -> navController.popBackStack());

        // The submit screen receives the same arguments and reads the shift under the same key.
        Bundle bundle = getArguments();
        b.btnSubmit.setOnClickListener(v -> {
            navController.navigate(R.id.action_submit_timesheet, bundle);
        });

        initAdapter();
        initMap();
        initObservers();
    }

    /**
     * Observe timesheet livedata
     */
    private void initObservers() {
        // The status is seeded from the timesheet before observing, and the observer then styles
        // the submit button from each status it receives.
        viewModel.initTimeSheetStatus(shift.getTodayTimeSheet().getStatus());
        viewModel.getTimeSheetStatusMutableLiveData().observe(getViewLifecycleOwner(), status -> {
            // Only NEW leaves the button enabled. SUBMITTED and APPROVED disable it and differ
            // only in text colour and label. Any other value leaves the button unchanged.
            switch (status) {
                case NEW:
                    b.btnSubmit.setEnabled(true);
                    b.btnSubmit.setBackgroundColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.blue));
                    b.btnSubmit.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.general_white));
                    b.btnSubmit.setText(getString(R.string.submit));
                    break;
                case SUBMITTED:
                    b.btnSubmit.setEnabled(false);
                    b.btnSubmit.setBackgroundColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.general_white));
                    b.btnSubmit.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.blue));
                    b.btnSubmit.setText(getString(R.string.submitted));
                    break;
                case APPROVED:
                    b.btnSubmit.setEnabled(false);
                    b.btnSubmit.setBackgroundColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.general_white));
                    b.btnSubmit.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), R.color.green));
                    b.btnSubmit.setText(getString(R.string.approved));
                    break;
            }
        });
    }

    /**
     * Show the shift location on the map fragment
     */
    private void initMap() {
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_office_loc);
        // The map is set up only when the map fragment exists and both coordinate strings are
        // non-empty. The strings are parsed as doubles once the map is ready.
        if (supportMapFragment != null && !shift.getLatitude().isEmpty() && !shift.getLongitude().isEmpty()) {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Clearing first keeps a single marker if the ready callback runs again.
                    googleMap.clear();
                    MarkerOptions markerOptions = new MarkerOptions();
                    LatLng latLng = new LatLng(Double.parseDouble(shift.getLatitude()), Double.parseDouble(shift.getLongitude()));
                    markerOptions.position(latLng);
                    googleMap.addMarker(markerOptions);
                    // The camera moves 100 ms after the marker is added, zooming to level 15 on
                    // the shift location.
                    new Handler().postDelayed(() -> {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                    }, 100L);
                }
            });
        }
    }

    private void initAdapter() {
        List<TimeLabel> timeLabelList = new ArrayList<>();
        // Builds the labels in display order: clock in, then break start and finish when the card
        // has a break, then clock out. Time-in and time-out must be set, since both are formatted
        // unconditionally.
        TimeCard timeCard = shift.getTodayTimeCard();
        TimeLabel clockInLabel = new TimeLabel("Clocked in", Commons.millisToTimeAmPmNoTimeZone(timeCard.getTimeIn().getTime()), TimeLabel.TimeLabelType.CLOCK_IN);
        timeLabelList.add(clockInLabel);

        // let's assume we have only 1 break for now
        if (timeCard.getBreaks().size() > 0) {
            // "Break started" uses the break's breakOut time and "Break Finished" uses its breakIn
            // time, matching the break_out and break_in punch nodes.
            Break brk = timeCard.getBreaks().get(0);

            TimeLabel breakStartLabel = new TimeLabel("Break started", Commons.millisToTimeAmPmNoTimeZone(brk.getBreakOut().getTime()), TimeLabel.TimeLabelType.BREAK_START);
            timeLabelList.add(breakStartLabel);

            TimeLabel breakFinishedLabel = new TimeLabel("Break Finished", Commons.millisToTimeAmPmNoTimeZone(brk.getBreakIn().getTime()), TimeLabel.TimeLabelType.BREAK_FINISHED);
            timeLabelList.add(breakFinishedLabel);
        }

        TimeLabel clockOutLabel = new TimeLabel("Clocked Out", Commons.millisToTimeAmPmNoTimeZone(timeCard.getTimeOut().getTime()), TimeLabel.TimeLabelType.CLOCK_OUT);
        timeLabelList.add(clockOutLabel);

        // Example: a card with no break gives the adapter two rows, and one with a break gives
        // four.
        TimeLogsAdapter adapter = new TimeLogsAdapter(timeLabelList);

        // A linear layout manager lists the labels vertically in the order they were added.
        b.rvClock.setLayoutManager(new LinearLayoutManager(b.getRoot().getContext()));
        b.rvClock.setAdapter(adapter);
    }
}
