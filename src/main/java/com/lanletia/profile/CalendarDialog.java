/*
 * Dialog fragment that builds two NumberPickers in code, one for the month and one for the year,
 * and on OK passes the pick to the listener as a zero-padded string. Set title and listener
 * through the setters before the dialog is shown, because onCreateDialog reads title and the OK
 * button calls listener directly. No date is handed back if the dialog is dismissed any other way.
 */
package com.lanletia.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** Month and year picker; hands back the pick as "yyyy-MM". */
public class CalendarDialog extends DialogFragment {

    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

    private String title;
    private OnDateSelectedListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        NumberPicker month = new NumberPicker(requireContext());
        // Values 1 to 12 make getValue the calendar month number, while Calendar.MONTH counts from
        // 0, hence the +1 below.
        month.setMinValue(1);
        month.setMaxValue(12);
        // Short month names of the default locale; the array has 13 entries, the last one empty,
        // which satisfies the picker's need for at least 12, so the first twelve are shown.
        month.setDisplayedValues(DateFormatSymbols.getInstance().getShortMonths());
        month.setValue(now.get(Calendar.MONTH) + 1);
        NumberPicker year = new NumberPicker(requireContext());
        // A year Y gives the range Y-60 to Y, 61 choices, with the current year preselected.
        year.setMinValue(now.get(Calendar.YEAR) - 60);
        year.setMaxValue(now.get(Calendar.YEAR));
        year.setValue(now.get(Calendar.YEAR));

        LinearLayout pickers = new LinearLayout(requireContext());
        // Width 0 with weight 1 splits the row evenly between the two pickers.
        pickers.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Locale.ROOT keeps ASCII digits; %04d-%02d pads the parts, so month 3 of a four-digit
        // year ends in "-03".
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDateSelected(
                        String.format(Locale.ROOT, "%04d-%02d", year.getValue(), month.getValue())))
                .create();
    }
}
