/*
 * Fills a ListView with one row per time card and swaps in WorkingHoursFragment when a row is
 * tapped. onCreate requests the data through ShiftSchedulingViewModel with the intent's
 * "time_sheet_id". Its observer stores the TimeSheetData, gives the same card list to
 * TimeSheetViewModel and builds the rows. A back-stack listener hides the list while a fragment is
 * stacked and rebuilds the rows when the stack empties. A static instance is set in onCreate and
 * cleared in onDestroy.
 */
package com.lanletia.timesheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.MVVM.view_models.ShiftSchedulingViewModel;
import com.lanletia.helpers.Commons;
import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeSheetData;
import com.lanletia.timesheet.working_hour.WorkingHoursFragment;

/**
 * The time cards of "time_sheet_id" in date order with their worked hours; a tapped card opens
 * WorkingHoursFragment, and back from it the list shows the saved hours.
 */
public class TimeSheetActivity extends AppCompatActivity {

    /**
     * Set in onCreate; onDestroy clears it only while it still points at this activity, so a newer
     * instance already registered is kept.
     */
    private static TimeSheetActivity instance;

    public TimeSheetViewModel timeSheetViewModel;
    private TimeSheetData timeSheetData;
    private ArrayAdapter<String> adapter;
    private View list;

    public static TimeSheetActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_time_sheet);
        list = findViewById(R.id.ll_time_cards);
        ListView lvTimeCards = findViewById(R.id.lv_time_cards);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvTimeCards.setAdapter(adapter);
        lvTimeCards.setOnItemClickListener((parent, view, position, id) -> openWorkingHours(position));

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // The list is visible only when no fragment is on the back stack.
            boolean shown = getSupportFragmentManager().getBackStackEntryCount() == 0;
            list.setVisibility(shown ? View.VISIBLE : View.GONE);
            // Rebuilds the rows so they read the cards' current work hours.
            if (shown) showTimeCards();
        });

        timeSheetViewModel = new ViewModelProvider(this).get(TimeSheetViewModel.class);
        timeSheetViewModel.getErrorMessageLiveData().observe(this, this::showError);
        ShiftSchedulingViewModel schedulingViewModel = new ViewModelProvider(this).get(ShiftSchedulingViewModel.class);
        schedulingViewModel.getErrorMessageLiveData().observe(this, this::showError);
        // Arrives sorted by date.
        schedulingViewModel.getTimeCardLiveData().observe(this, data -> {
            timeSheetData = data;
            // Assigns the same list object, not a copy, so hours that TimeSheetViewModel writes
            // onto these cards are what showTimeCards reads.
            timeSheetViewModel.timeCards = data.getTimecards();
            showTimeCards();
        });
        schedulingViewModel.callGetTimeCard(getIntent().getStringExtra("time_sheet_id"));
    }

    private void showTimeCards() {
        // Clears first so a rebuild replaces the rows instead of appending to them.
        adapter.clear();
        String timeZone = timeSheetData.getLocation().getTimeZone();
        for (TimeCard card : timeSheetData.getTimecards()) {
            // getWorkHours is split into whole hours and remaining units for the string. For
            // example, 135 gives 2 and 15.
            adapter.add(getString(R.string.time_card_hours, Commons.millisToFullDate(card.getDate(), timeZone),
                    card.getWorkHours() / 60, card.getWorkHours() % 60));
        }
    }

    private void openWorkingHours(int position) {
        Bundle args = new Bundle();
        args.putSerializable("time_sheet_data", timeSheetData);
        // Row positions match indexes in getTimecards, because showTimeCards adds rows in that
        // list's order.
        args.putSerializable("time_card", timeSheetData.getTimecards().get(position));
        args.putInt("time_card_position", position);
        WorkingHoursFragment fragment = new WorkingHoursFragment();
        fragment.setArguments(args);
        // Adding to the back stack lets Back pop the fragment, which fires the listener that shows
        // the list again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment)
                .addToBackStack(null).commit();
    }

    private void showError(String msg) {
        Commons.displayMaterialAlertDialog(this, getString(R.string.error), msg, true, () -> {
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only when no newer instance has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
