/*
 * Screen for submitting a shift's timesheet with a comment. The shift arrives as the serializable
 * "today_shift" argument and is bound to the layout. The submit menu action sends the comment and
 * the timesheet to ShiftSubmitTimesheetViewModel, and LiveData observers show the total hours,
 * errors, loading state and success. On success the timesheet is marked submitted locally, and the
 * updated shift is passed on to the timesheet screen.
 */
package com.lanletia.fragments.dashboard_v4.shift_widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanletia.R;
import com.lanletia.databinding.FragmentShiftWidgetSubmitTimesheetBinding;
import com.lanletia.fragments.dashboard_v4.viewmodels.ShiftSubmitTimesheetViewModel;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.Commons;

public class ShiftSubmitTimesheetFragment extends Fragment {
    private FragmentShiftWidgetSubmitTimesheetBinding b;
    private NavController navController;

    private ShiftSubmitTimesheetViewModel viewModel;

    private Shift shift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its LiveData outlive a recreated view
        // while the fragment itself lives.
        this.viewModel = new ViewModelProvider(this).get(ShiftSubmitTimesheetViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = FragmentShiftWidgetSubmitTimesheetBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a "today_shift" argument holding a Shift; it is read again each time the view
        // is created.
        this.shift = (Shift) getArguments().getSerializable("today_shift");
        b.setShift(shift);
        b.setShiftDate(shift.getFormattedShiftDate());

        navController = Navigation.findNavController(view);

        b.topAppBar.setNavigationOnClickListener(v -> navController.popBackStack());
        b.topAppBar.setOnMenuItemClickListener(item -> {
            // Only the submit item starts a request, yet returning true marks every menu click as
            // handled.
            if (item.getItemId() == R.id.action_submit) {
                viewModel.submitTimeSheet(b.etComment.getText().toString(), shift.getTodayTimeSheet());
            }
            return true;
        });

        initObservers();
    }

    private void initObservers() {
        // The total-hours computation starts before the observer is attached. LiveData delivers
        // its latest value when an observer becomes active, so the result still reaches the
        // binding.
        viewModel.getTotalHours(shift.getTodayTimeCard());

        this.viewModel.getTotalHoursLiveData().observe(getViewLifecycleOwner(), s -> {
            b.setTotalHours(s);
        });
        // Each error opens an alert dialog whose dismiss action does nothing.
        this.viewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), errorMsg -> Commons.displayMaterialAlertDialog(b.getRoot().getContext(), getString(R.string.error), errorMsg, true, () -> {
        }));
        this.viewModel.getSuccessMessageLiveData().observe(getViewLifecycleOwner(), s -> {
            Toast.makeText(b.getRoot().getContext(), s, Toast.LENGTH_LONG).show();
            // The shift is updated locally before navigating, so the timesheet screen starts in
            // the submitted state without reloading.
            shift.getTodayTimeSheet().setStatus("submitted");
            Bundle bundle = new Bundle();
            bundle.putSerializable("today_shift", shift);
            navController.navigate(R.id.action_shift_timesheet, bundle);
        });

        // The progress dialog is shown or hidden through Commons, following only this boolean.
        this.viewModel.getIsShowLoadingLiveData().observe(getViewLifecycleOwner(), isShow -> {
            if (isShow) {
                Commons.showProgressDialog(getContext(), getString(R.string.please_wait));
            } else {
                Commons.hideProgressDialog();
            }
        });
    }
}
