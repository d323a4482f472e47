/*
 * Adds or edits one employment history entry in the profile shared through
 * ProfileBaseActivity.instance, then sends the whole list to the backend. onCreate binds an entry
 * passed in the "employment_history" extra, wires the date fields to CalendarDialog and fills the
 * job type dropdown. save validates the fields, builds a new EmploymentHistory, replaces the entry
 * at the "position" extra or appends it, and posts the list through ProfilePresenter. On success
 * the request body is returned as the activity result; on failure the message is shown in the base
 * activity's dialog.
 */
package com.lanletia.profile.employment_history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanletia.R;
import com.lanletia.databinding.ActivityAddEmploymentBinding;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.Commons;
import com.lanletia.models.EmploymentHistory;
import com.lanletia.profile.CalendarDialog;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.presenter.ProfilePresenter;

import java.util.Locale;

public class AddEmploymentActivity extends AppCompatActivity {
    private ActivityAddEmploymentBinding binding;
    /**
     * Kept so a second touch does not open another dialog while one is showing.
     */
    CalendarDialog calendarDialog;
    private ProfilePresenter profilePresenter;
    /**
     * Set only when editing; initJobTypes reads it to preselect the stored job type.
     */
    private EmploymentHistory employmentHistory;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEmploymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        profilePresenter = new ProfilePresenter(binding.getRoot().getContext());

        binding.btnSave.setOnClickListener(view -> save());
        binding.ivBack.setOnClickListener(view -> finish());

        if (getIntent().hasExtra("employment_history")) {
            employmentHistory =
                    (EmploymentHistory) getIntent().getSerializableExtra("employment_history");
            // Data binding fills the form from the entry being edited.
            binding.setHistory(employmentHistory);
        }

        // Returning false lets the touch reach the field as usual; the guard in
        // showCalendarViewDialog stops repeated touch events from stacking dialogs.
        binding.etStartDate.setOnTouchListener((view, motionEvent) -> {
            showCalendarViewDialog(true);
            return false;
        });

        binding.etEndDate.setOnTouchListener((view, motionEvent) -> {
            showCalendarViewDialog(false);
            return false;
        });

        // Runs after the extra is read, so the dropdown can show the stored job type.
        initJobTypes();
    }

    private void initJobTypes() {
        // Shown capitalised, but save lowercases the choice, so "Full Time" is stored as "full
        // time".
        String[] items = {"Full Time", "Temp"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        binding.etJobType.setAdapter(adapter);

        if (employmentHistory != null) {
            // Passing false sets the text without filtering, so the dropdown does not pop up a
            // filtered list.
            binding.etJobType.setText(employmentHistory.getJobType(), false);
        }
    }

    private void showCalendarViewDialog(boolean isStartDate) {
        // Returns early when the last dialog is still showing.
        if (calendarDialog != null &&
                calendarDialog.getDialog() != null &&
                calendarDialog.getDialog().isShowing()) return;

        calendarDialog = new CalendarDialog();
        calendarDialog.setTitle(getString(isStartDate ? R.string.start_date : R.string.end_date));
        // Picking a start date closes this dialog and opens the end date dialog; picking an end
        // date moves focus to the job type.
        calendarDialog.setListener(selectedDate -> {
            if (isStartDate) {
                binding.etStartDate.setText(selectedDate);
                calendarDialog.dismiss();
                showCalendarViewDialog(false);
            } else {
                binding.etEndDate.setText(selectedDate);
                binding.etJobType.requestFocus();
            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar_dialog");
    }

    private void save() {
        String companyName = binding.etCompanyName.getText().toString();
        String jobTitle = binding.etJobTitle.getText().toString();
        String startDate = binding.etStartDate.getText().toString();
        String endDate = binding.etEndDate.getText().toString();
        String jobType = binding.etJobType.getText().toString();

        // Fields are checked in screen order, and only the first empty one gets the error and
        // focus.
        if (companyName.isEmpty()) {
            binding.etCompanyName.setError(getString(R.string.cannot_be_blank));
            binding.etCompanyName.requestFocus();
            return;
        } else if (jobTitle.isEmpty()) {
            binding.etJobTitle.setError(getString(R.string.cannot_be_blank));
            binding.etJobTitle.requestFocus();
            return;
        } else if (startDate.isEmpty()) {
            binding.etStartDate.setError(getString(R.string.cannot_be_blank));
            binding.etStartDate.requestFocus();
            return;
        } else if (endDate.isEmpty()) {
            binding.etEndDate.setError(getString(R.string.cannot_be_blank));
            binding.etEndDate.requestFocus();
            return;
        } else if (jobType.isEmpty()) {
            binding.etJobType.setError(getString(R.string.cannot_be_blank));
            binding.etJobType.requestFocus();
            return;
        }

        EmploymentHistory history = new EmploymentHistory();
        history.setCompanyName(companyName);
        history.setJobTitle(jobTitle);
        // Values from the date fields are converted with Commons.YYYYMMToYYYYMMDD before storing.
        history.setStartDate(Commons.YYYYMMToYYYYMMDD(startDate));
        history.setEndDate(Commons.YYYYMMToYYYYMMDD(endDate));
        // Locale.ROOT keeps the lowercase form the same on every device locale.
        history.setJobType(jobType.toLowerCase(Locale.ROOT));

        // The shared profile is changed in place before the request, so an edit stays in memory
        // even if saving fails; a new entry is taken out again then, so a retry adds it once.
        Profile profile = ProfileBaseActivity.instance.profile;
        // -1 marks a new entry; any other value replaces that index, so it must be within the
        // list's bounds.
        int position = getIntent().getIntExtra("position", -1);
        if (position != -1) {
            profile.getEmploymentHistoryList().set(position, history);
        } else {
            profile.getEmploymentHistoryList().add(history);
        }

        // The list is passed through removeEmptyEmploymentHistoryList before the request body is
        // built from it.
        profile.removeEmptyEmploymentHistoryList();
        EmploymentHistoryRequestBody body = new EmploymentHistoryRequestBody(profile.getEmploymentHistoryList());

        Commons.showProgressDialog(binding.getRoot().getContext(), getString(R.string.please_wait));
        profilePresenter.saveEmploymentHistory(body, new ProfilePresenter.SaveEmploymentHistoryListener() {
            @Override
            public void onSuccess(String msg) {
                // If the activity is already finishing, the callback does nothing, not even hide
                // the progress dialog.
                if (isFinishing()) return;

                Commons.hideProgressDialog();
                Toast.makeText(binding.getRoot().getContext(), msg, Toast.LENGTH_LONG).show();

                Intent intent = new Intent();
                // The caller receives the full list that was sent, not just the edited entry.
                intent.putExtra("employment_history", body);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                if (isFinishing()) return;

                Commons.hideProgressDialog();
                // Only the appended object is taken back out; a replaced entry keeps the new
                // values.
                if (position == -1) profile.getEmploymentHistoryList().remove(history);
                ProfileBaseActivity.instance.showMsgDialog(msg);
            }
        });
    }
}
