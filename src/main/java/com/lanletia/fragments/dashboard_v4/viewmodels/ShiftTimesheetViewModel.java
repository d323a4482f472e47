package com.lanletia.fragments.dashboard_v4.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Turns the time sheet's lower-case status ("new", "submitted", "approved") into a TimeSheetStatus.
 */
public class ShiftTimesheetViewModel extends ViewModel {
    public enum TimeSheetStatus { NEW, SUBMITTED, APPROVED }

    private final MutableLiveData<TimeSheetStatus> timeSheetStatusMutableLiveData = new MutableLiveData<>();

    /** Any other status leaves the LiveData without a value. */
    public void initTimeSheetStatus(String status) {
        for (TimeSheetStatus s : TimeSheetStatus.values()) {
            if (s.name().equalsIgnoreCase(status))
                timeSheetStatusMutableLiveData.setValue(s);
        }
    }

    public LiveData<TimeSheetStatus> getTimeSheetStatusMutableLiveData() {
        return timeSheetStatusMutableLiveData;
    }
}
