/*
 * Shows the available shifts and narrows them to one day chosen in a spinner of the next fourteen
 * days. The profile comes from the host's intent or, if absent, from ProfilePresenter. load then
 * asks AvailableShiftViewModel for the first page, and each delivered list replaces the shifts
 * field. filter hands that list and the chosen day's midnight millis to ShiftSchedulingViewModel,
 * and the filtered result it publishes is given to the adapter.
 */
package com.lanletia.fragments.rapid_deployment.available_shifts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.JobDetailActivity;
import com.lanletia.fragments.rapid_deployment.MVVM.view_models.AvailableShiftViewModel;
import com.lanletia.fragments.rapid_deployment.MVVM.view_models.ShiftSchedulingViewModel;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.current_shifts.MyShiftAdapter;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.Commons;
import com.lanletia.profile.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The open shifts for the user's profile with their total, all of them or those covering one chosen day. */
public class AvailableShiftsFragment extends Fragment {

    /**
     * Number of days in the spinner after "All days": today plus the 13 days that follow.
     */
    private static final int DAYS = 14;

    /**
     * The full, unfiltered list from the last delivery; it is cleared and refilled in place, which
     * is why the adapter copies what it is given.
     */
    private final List<Shift> shifts = new ArrayList<>();
    /**
     * Midnight millis of each spinner day; index i here is spinner position i + 1, because
     * position 0 is "All days".
     */
    private final List<Long> days = new ArrayList<>();
    private ShiftSchedulingViewModel schedulingViewModel;
    private AvailableShiftViewModel viewModel;
    private Spinner spDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_shifts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host to be ShiftHostActivity with its instance set; the buttons stay hidden
        // until the back stack empties.
        ShiftHostActivity.instance.hideButtons();
        TextView tvTotal = view.findViewById(R.id.tv_total);
        RecyclerView rvShifts = view.findViewById(R.id.rv_shifts);
        spDay = view.findViewById(R.id.sp_day);

        // The adapter copies shifts as they are now and changes only through filter calls from the
        // scheduling view model's observer.
        MyShiftAdapter adapter = new MyShiftAdapter(shifts, new MyShiftAdapter.MyShiftAdapterListener() {
            @Override
            public void onSelectShift(Shift shift) {
                startActivity(new Intent(requireContext(), JobDetailActivity.class).putExtra("shift", shift));
            }

            @Override
            public void onSelectTimeKeeping(String timeSheetId) {
            }
        });
        rvShifts.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvShifts.setAdapter(adapter);

        // "All days", then today and the following days, each as the millis of its midnight.
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.all_days));
        // Starts at today's local midnight; with hour, minute, second and millisecond zeroed, each
        // entry is the first instant of its day.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        days.clear();
        for (int i = 0; i < DAYS; i++) {
            days.add(day.getTimeInMillis());
            labels.add(Commons.millisToFullDate(day.getTimeInMillis(), null));
            // Calendar.add on DATE moves by calendar days and keeps the time fields, so a
            // daylight-saving change still lands on the next midnight rather than 24 hours later.
            day.add(Calendar.DATE, 1);
        }
        spDay.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        spDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Filters the kept list again for the new selection; no network call is made.
                filter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both view models are scoped to this fragment, so they outlive configuration changes but
        // not the fragment's removal, and they are not shared with the host.
        viewModel = new ViewModelProvider(this).get(AvailableShiftViewModel.class);
        schedulingViewModel = new ViewModelProvider(this).get(ShiftSchedulingViewModel.class);
        // Each filtered list the scheduling view model publishes replaces the adapter's rows.
        schedulingViewModel.filterByDatesObserver().observe(getViewLifecycleOwner(), adapter::filter);
        viewModel.getTotalShiftLiveData().observe(getViewLifecycleOwner(),
                total -> tvTotal.setText(getString(R.string.total_shifts, total)));
        // Errors go to the host's dialog through its static instance.
        viewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), ShiftHostActivity.instance::showMsgDialog);
        // A new delivery replaces the kept list and is filtered with the current spinner day, so
        // the chosen day survives a reload.
        viewModel.getAvailableShiftLiveData().observe(getViewLifecycleOwner(), list -> {
            shifts.clear();
            shifts.addAll(list);
            filter();
        });

        // A Profile passed to the host activity under "profile" skips the profile fetch.
        Profile profile = (Profile) requireActivity().getIntent().getSerializableExtra("profile");
        if (profile != null) {
            load(profile);
        } else {
            new ProfilePresenter(requireContext()).getProfile(new ProfilePresenter.GetProfileListener() {
                @Override
                public void onSuccessGetProfile(Profile remote) {
                    // isAdded guards against the answer arriving after the fragment has left its
                    // activity.
                    if (isAdded()) load(remote);
                }

                @Override
                public void onFailedGetProfile(String errorMessage) {
                    if (isAdded()) ShiftHostActivity.instance.showMsgDialog(errorMessage);
                }
            });
        }
    }

    private void load(Profile profile) {
        // Asks only for page 1, sorted by start_date, with an empty last argument; no later pages
        // are requested here.
        viewModel.getAvailableShifts(profile, 1, "start_date", "");
    }

    private void filter() {
        // Position 0 is "All days": it turns the day filter off and passes 0 as the day. For
        // example, position 3 uses days.get(2), the midnight two days after today.
        int position = spDay.getSelectedItemPosition();
        schedulingViewModel.filterByDates(position > 0, shifts, position > 0 ? days.get(position - 1) : 0);
    }
}
