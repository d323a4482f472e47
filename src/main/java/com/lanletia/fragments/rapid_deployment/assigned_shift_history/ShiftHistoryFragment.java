/*
 * Shows the user's past assigned shifts. It sets a title from a stored label and fetches assigned
 * shifts from ShiftPresenter, again on each swipe-to-refresh. It keeps only shifts whose end date
 * is before today and shows them in a RecyclerView, or shows an empty-state text. Tapping a row
 * opens the job detail screen, while time keeping first loads the time sheet and then opens the
 * timesheet screen.
 */
package com.lanletia.fragments.rapid_deployment.assigned_shift_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanletia.R;
import com.lanletia.databinding.FragmentAssignedShiftHistoryBinding;
import com.lanletia.fragments.rapid_deployment.JobDetailActivity;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.current_shifts.MyShiftAdapter;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.fragments.rapid_deployment.shift_presenter.ShiftPresenter;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.TimeSheet;
import com.lanletia.timesheet.TimeSheetActivity;
import com.lanletia.timesheet.presenter.TimeSheetPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ShiftHistoryFragment extends Fragment  {

    /**
     * Set in onCreateView and used by every callback. The isAdded checks stop late network replies
     * from touching it once the fragment is detached.
     */
    private FragmentAssignedShiftHistoryBinding binding;
    private static final String TAG = "ShiftHistoryFragment";
    /**
     * Taken from the inflated root view. It is used for presenters, preferences, dialogs and
     * intents.
     */
    private Context context;
    /**
     * The same list object the adapter was built with. It is cleared and refilled on each load
     * rather than replaced.
     */
    private List<Shift> shiftList;
    private MyShiftAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assigned_shift_history, container, false);
        context = binding.getRoot().getContext();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the stored label with its first letter upper-cased, so "visit" becomes "Visit". It
        // falls back to a string resource when the preference is null or empty.
        String shifts = Optional.ofNullable(PreferenceHelper.getInstance(context).getString("dashboard_shifts_label"))
                .filter(s -> !s.isEmpty())
                .map(s -> !Character.isUpperCase(s.charAt(0)) ? Character.toUpperCase(s.charAt(0)) + s.substring(1) : s)
                .orElse(getString(R.string._shift));

        binding.tvShiftHistory.setText(String.format(getString(R.string.shift_history), shifts));

        // Reaches the host through the static ShiftHostActivity.instance, so that field must be
        // set when this runs.
        ShiftHostActivity.instance.hideButtons();

        binding.swipeLayout.setOnRefreshListener(this::callShiftHistoryPresenter);
        // Must run before the first load, because the success callback clears shiftList and calls
        // the adapter, and both are created here.
        initAdapter();

        callShiftHistoryPresenter();
    }

    private void callShiftHistoryPresenter() {
        ShiftPresenter presenter = new ShiftPresenter(context);
        presenter.getAssignedShift(new ShiftPresenter.AssignedShiftListener() {
            @Override
            public void onSuccessGetAssignedShift(List<Shift> shifts) {
                // A reply can arrive after the user has left. isAdded guards getString and the
                // binding against a detached fragment.
                if (isAdded()) {
                    if (binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }

                    shiftList.clear();
                    for (Shift shift : shifts) {
                        // An open-ended shift (no end date) has not ended.
                        if (shift.getEndDate() == null) continue;
                        // The pattern has no time part, so parsing gives the local midnight that
                        // starts the day.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        try {
                            Date endDate = simpleDateFormat.parse(shift.getEndDate());
                            // Formatting now and parsing it back drops the time of day, which
                            // gives today's local midnight. An end date of yesterday gives a
                            // smaller value, so that shift is kept.
                            long currentDate = simpleDateFormat.parse(simpleDateFormat.format(new Date())).getTime();

                            // Compared with today's midnight: a shift ending today is not history
                            // yet.
                            if (endDate.getTime() < currentDate) {
                                shiftList.add(shift);
                            }
                        } catch (ParseException e) {
                            // An end date that does not match yyyy-MM-dd, including an empty
                            // string, lands here and the shift is left out.
                            e.printStackTrace();
                        }

                    }

                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeLayout.setVisibility(View.VISIBLE);
                    // The same label as the title, but with its first letter lower-cased for use
                    // inside the empty-state sentence.
                    String shiftText = Optional.ofNullable(PreferenceHelper.getInstance(context).getString("dashboard_shifts_label"))
                            .filter(s -> !s.isEmpty())
                            .map(s -> !Character.isLowerCase(s.charAt(0)) ? Character.toLowerCase(s.charAt(0)) + s.substring(1) : s)
                            .orElse(getString(R.string.shift));
                    binding.tvNoShift.setText(String.format(getString(R.string.no_shifts_yet), shiftText));
                    if (shiftList.size() > 0) {
                        binding.tvNoShift.setVisibility(View.GONE);
                        binding.rvShiftHistory.setVisibility(View.VISIBLE);
                        // The adapter receives the refreshed list. When no shift qualifies, the
                        // adapter is not called; the list view is hidden and the empty-state text
                        // is shown instead.
                        adapter.filter(shiftList);
                    } else {
                        binding.tvNoShift.setVisibility(View.VISIBLE);
                        binding.rvShiftHistory.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailedGetAssignedShift(String errorMsg) {
                if (isAdded()) {
                    if (binding.swipeLayout.isRefreshing()) {
                        binding.swipeLayout.setRefreshing(false);
                    }
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeLayout.setVisibility(View.VISIBLE);
                    // Failures are shown as a dialog on the host, and the list keeps whatever it
                    // showed before.
                    ShiftHostActivity.instance.showMsgDialog(errorMsg);
                }
            }
        });
    }

    private void initAdapter() {
        shiftList = new ArrayList<>();
        binding.rvShiftHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyShiftAdapter(shiftList, new MyShiftAdapter.MyShiftAdapterListener() {
            @Override
            public void onSelectShift(Shift shift) {
                openJobDetail(shift);
            }

            @Override
            public void onSelectTimeKeeping(String timeSheetId) {
                openTimeKeeping(timeSheetId);
            }
        });
        binding.rvShiftHistory.setAdapter(adapter);
    }

    private void openJobDetail(Shift shift) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        // The whole Shift goes into the intent as an extra under the key "shift".
        intent.putExtra("shift", shift);
        startActivity(intent);
    }

    private void openTimeKeeping(String timeSheetId) {
        Commons.showProgressDialog(context, getString(R.string.please_wait));
        TimeSheetPresenter presenter = new TimeSheetPresenter(context);
        presenter.getTimeSheetCompanyLocation(new TimeSheetPresenter.OnGetTimeRecordListener() {
            @Override
            public void onSuccessGetTimeRecord(TimeSheet ts) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    // A successful call can still return no time sheet. In that case an alert is
                    // shown instead of opening the screen.
                    if (ts != null) {
                        Intent intent = new Intent(context, TimeSheetActivity.class);
                        intent.putExtra("time_sheet_id", timeSheetId);
                        intent.putExtra("time_sheet", ts);
                        startActivity(intent);
                    } else {
                        Commons.displayMaterialAlertDialog(context, getString(R.string.error), "No Time Record!", true, () -> {
                        });
                    }
                }
            }

            @Override
            public void onFailedGetTimeRecord(String errorMsg) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    Commons.displayMaterialAlertDialog(context, getString(R.string.error), errorMsg, true, () -> {
                    });
                }
            }
        });
    }
}
