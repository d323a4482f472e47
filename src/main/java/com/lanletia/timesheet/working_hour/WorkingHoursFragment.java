/*
 * Edits the worked time of one time card, kept as a count of minutes, with step buttons, a comment
 * field and an apply-to-all box. Arguments are read once the view exists, and the first display
 * loads the card's stored minutes and comment. Each step redisplays the total split into hours and
 * minutes. Saving writes the minutes and comment into the card and hands it to the activity's view
 * model, for this card alone or for every card of the sheet, then leaves the screen through the
 * activity.
 */
package com.lanletia.timesheet.working_hour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanletia.R;
import com.lanletia.databinding.FragmentTsWorkingHourBinding;
import com.lanletia.helpers.Commons;
import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeRecord;
import com.lanletia.models.TimeSheetData;
import com.lanletia.timesheet.TimeSheetActivity;

import java.util.List;

public class WorkingHoursFragment extends Fragment {

    private FragmentTsWorkingHourBinding binding;

    private TimeSheetData timeSheetData;
    private TimeCard timeCard;
    private List<TimeRecord> timeRecordList;

    private int timeCardPosition;
    /**
     * Minutes, not hours: it starts at 480, shown as 8 h 0 m, and is replaced on first display by
     * any positive stored value.
     */
    private int workHours = 8 * 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentTsWorkingHourBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must be present and hold the sheet and the card, since the display and
        // listeners use both without null checks.
        timeSheetData = (TimeSheetData) getArguments().getSerializable("time_sheet_data");
        timeCard = (TimeCard) getArguments().getSerializable("time_card");
        timeCardPosition = getArguments().getInt("time_card_position");

        if(getArguments().containsKey("time_record_list")) {
            timeRecordList = (List<TimeRecord>) getArguments().getSerializable("time_record_list");
        }

        binding.ivBack.setOnClickListener(v -> TimeSheetActivity.getInstance().onBackPressed());


        initWorkingHoursDisplay(true);

        // Step size in minutes, from the location's time sheet format; with a step of 15, one
        // press of increment turns 480 into 495, shown as 8 h 15 m.
        int timeIncrement = timeSheetData.getLocation().getTimeSheetFormatOption().getTimeIncrement();

        binding.btnIncrement.setOnClickListener(v -> {
            workHours += timeIncrement;
            initWorkingHoursDisplay(false);
        });

        binding.btnDecrement.setOnClickListener(v -> {
            // Once the total has reached 0, a press neither changes nor redraws anything.
            if (workHours > 0) {
                // Hours that are no multiple of the step stop at 0.
                workHours = Math.max(0, workHours - timeIncrement);
                initWorkingHoursDisplay(false);
            }
        });

        binding.btnSave.setOnClickListener(v -> {
            // A zero total, reachable by decrementing, is refused with an alert, and nothing is
            // written.
            if (workHours == 0) {
                Commons.displayAlertDialog(binding.getRoot().getContext(), "",
                        getString(R.string.total_hours_cannot_be_0),
                        true, () -> {
                        });
            } else {
                // The button is disabled before saving so repeated taps cannot save twice; it is
                // not re-enabled because save() leaves the screen.
                binding.btnSave.setEnabled(false);
                save();
            }
        });
    }

    private void save() {
        // The card from the arguments is changed in place before it is passed on, so the view
        // model receives the new minutes and comment.
        timeCard.setWorkHours(workHours);
        timeCard.setHoursWorkedComment(binding.etComment.getText().toString());

        // When checked, the view model gets every card of the sheet along with this card; when
        // unchecked, it gets only this card, with the status "not_sync".
        if (binding.cbApplyAll.isChecked())
            TimeSheetActivity.getInstance().timeSheetViewModel
                    .insertWorkHoursToAllDates(timeSheetData.getTimecards(), timeCard);
        else
            TimeSheetActivity.getInstance().timeSheetViewModel.insertWorkHours(timeCard, "not_sync");

        Toast.makeText(binding.getRoot().getContext(), "Successfully saved working hours!",
                Toast.LENGTH_LONG).show();

        TimeSheetActivity.getInstance().onBackPressed();
    }

    /**
     * Only the first call loads the stored hours, and only when they are positive (otherwise the
     * 480 default remains), and the stored comment, so later calls keep what the user typed.
     */
    private void initWorkingHoursDisplay(boolean isInitial) {
        if (isInitial)
            if (timeCard.getWorkHours() > 0)
                workHours = timeCard.getWorkHours();


        // Splits the total minutes: 495 gives 495 / 60 = 8 hours and 495 % 60 = 15 minutes.
        int h = workHours / 60;
        int m = workHours % 60;

        // The date label is the card's date in the location's time zone, followed by that zone's
        // name in parentheses.
        String timezoneAbbr = " (" +
                Commons.getTimeZoneName(timeCard.getDate(),
                        timeSheetData.getLocation().getTimeZone()) + ")";

        String date = Commons.millisToFullDate(timeCard.getDate(),
                timeSheetData.getLocation().getTimeZone()) + timezoneAbbr;
        binding.tvDate.setText(date);
        binding.tvHours.setText(String.valueOf(h));
        binding.tvMinutes.setText(String.valueOf(m));
        if (isInitial)
            binding.etComment.setText(timeCard.getHoursWorkedComment());
    }
}
