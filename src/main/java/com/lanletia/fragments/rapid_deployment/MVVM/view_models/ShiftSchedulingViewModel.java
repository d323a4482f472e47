/*
 * Holds the time-card and shift-filter state for a scheduling screen. callGetTimeCard goes through
 * ShiftSchedulingRepository and posts either the time sheet, with its cards sorted by date, or an
 * error message. filterByDates narrows a caller-supplied shift list to the shifts that cover one
 * day and posts the result. Views read each outcome through its LiveData getter.
 */
package com.lanletia.fragments.rapid_deployment.MVVM.view_models;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.fragments.rapid_deployment.MVVM.repository.ShiftSchedulingRepository;
import com.lanletia.fragments.rapid_deployment.listener.GetTimeCardListener;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.Commons;
import com.lanletia.models.TimeSheetData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ShiftSchedulingViewModel extends AndroidViewModel {
    MutableLiveData<TimeSheetData> timeSheetDataMutableLiveData = new MutableLiveData<>();
    MutableLiveData<String> errorMessageMutableLiveData = new MutableLiveData<>();
    MutableLiveData<List<Shift>> filteredByDateShifts = new MutableLiveData<>();

    private ShiftSchedulingRepository repository;

    public ShiftSchedulingViewModel(Application application) {
        super(application);
        repository = new ShiftSchedulingRepository(application);
    }

    public void callGetTimeCard(String timeSheetId) {
        GetTimeCardListener listener = new GetTimeCardListener() {
            @Override
            public void onSuccessGetTimeCard(TimeSheetData timeSheetData) {
                // Reorders the card list held by timeSheetData itself, before posting, so
                // observers never see the unsorted order.
                Collections.sort(timeSheetData.getTimecards(), (card, card2) -> card.getDate().compareTo(card2.getDate()));     //sort in ascending order
                timeSheetDataMutableLiveData.postValue(timeSheetData);
            }

            @Override
            public void onFailedGetTimeCard(String errorMsg) {
                errorMessageMutableLiveData.postValue(errorMsg);
            }
        };
        repository.getTimeCard(timeSheetId, listener);
    }

    /**
     * filteredDay is in epoch milliseconds and is compared with dates parsed as local midnight.
     * For a shift that starts and ends on the same day, only that day's midnight matches; any
     * later time that day falls past the end. With isViewByDay false, the input list is posted as
     * it is.
     */
    public void filterByDates(boolean isViewByDay, List<Shift> shiftList, long filteredDay) {
        List<Shift> filteredList = new ArrayList<>();

        Log.d("filtering_date", "isViewByDay: " + isViewByDay + ", filteredDay: " +
                Commons.millisToDateDDMMYYYY(filteredDay) + ", shiftList size: " + shiftList.size());
        if (isViewByDay) {
            // Parses in the device's default time zone, so each date becomes the midnight that
            // begins that day locally.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (Shift shift : shiftList) {
                try {
                    long shiftStartDate = simpleDateFormat.parse(shift.getStartDate()).getTime();
                    // A null or empty end date means the shift is open-ended: it matches every day
                    // from its start onward.
                    if (shift.getEndDate() != null && !shift.getEndDate().isEmpty()) {
                        long shiftEndDate = simpleDateFormat.parse(shift.getEndDate()).getTime();
                        boolean isWithinRange = filteredDay >= shiftStartDate && filteredDay <= shiftEndDate;
                        Log.d("filtering_date", "filteredDay:" + Commons.millisToDateDDMMYYYY(filteredDay) +
                                ",  start date:" + Commons.millisToDateDDMMYYYY(shiftStartDate) + ", end date:"
                                + Commons.millisToDateDDMMYYYY(shiftEndDate) + ", isWithinRange: " + isWithinRange);

                        if (isWithinRange) {
                            filteredList.add(shift);
                        }
                    } else {
                        Log.d("filtering_date", "empty end date");
                        if (filteredDay >= shiftStartDate) {
                            filteredList.add(shift);
                        }
                    }
                } catch (ParseException e) {
                    // A shift with an unparseable date is left out, and the loop carries on with
                    // the next shift.
                    e.printStackTrace();
                    filteredByDateShifts.postValue(filteredList);
                }
            }

            Log.d("filtering_date", "filtered size: " + filteredList.size());
            // postValue works from any thread. If it is called twice before the main thread runs,
            // observers get only the latest list.
            filteredByDateShifts.postValue(filteredList);
        } else {
            filteredByDateShifts.postValue(shiftList);
        }
    }

    public LiveData<List<Shift>> filterByDatesObserver() {
        return filteredByDateShifts;
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageMutableLiveData;
    }

    public LiveData<TimeSheetData> getTimeCardLiveData() {
        return timeSheetDataMutableLiveData;
    }
}
