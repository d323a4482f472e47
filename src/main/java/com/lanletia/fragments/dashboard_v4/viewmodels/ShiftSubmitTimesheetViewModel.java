/*
 * Computes the total worked time of a time card and submits a time sheet through
 * ShiftSubmitTimesheetRepository. Results reach the screen only through the four LiveData fields.
 * submitTimeSheet sets loading on the calling thread, while the repository callbacks use
 * postValue, so they may arrive from any thread.
 */
package com.lanletia.fragments.dashboard_v4.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.R;
import com.lanletia.fragments.dashboard_v4.listeners.SubmitTimesheetListener;
import com.lanletia.fragments.dashboard_v4.repository.ShiftSubmitTimesheetRepository;
import com.lanletia.models.Break;
import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeSheetData;

/**
 * Total hours of today's time card, and the submission of its time sheet.
 */
public class ShiftSubmitTimesheetViewModel extends AndroidViewModel {
    private final MutableLiveData<String> totalHoursLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> successMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isShowLoadingLiveData = new MutableLiveData<>();
    /**
     * Built once per view model from the application, not from an activity.
     */
    private final ShiftSubmitTimesheetRepository repository;

    public ShiftSubmitTimesheetViewModel(Application application) {
        super(application);
        repository = new ShiftSubmitTimesheetRepository(application);
    }

    public void submitTimeSheet(String comment, TimeSheetData timeSheetData) {
        // setValue has to run on the main thread, so submitTimeSheet must be called from there.
        isShowLoadingLiveData.setValue(true);
        repository.submitTimesheet(comment, timeSheetData, new SubmitTimesheetListener() {
            @Override
            public void onSuccessSubmitTimeSheet(String msg) {
                isShowLoadingLiveData.postValue(false);
                successMessageLiveData.postValue(msg);
            }

            @Override
            public void onFailedSubmitTimeSheet(String errorMsg) {
                isShowLoadingLiveData.postValue(false);
                errorMessageLiveData.postValue(errorMsg);
            }
        });
    }

    /** Time in to time out, less the finished breaks. */
    public void getTotalHours(TimeCard timeCard) {
        long millis = 0;
        // Without both a time in and a time out the total stays at zero.
        if (timeCard != null && timeCard.getTimeIn() != null && timeCard.getTimeOut() != null) {
            millis = timeCard.getTimeOut().getTime() - timeCard.getTimeIn().getTime();
            for (Break brk : timeCard.getBreaks()) {
                // A break counts only with both ends set, so an open break is not subtracted.
                if (brk.getBreakOut() != null && brk.getBreakIn() != null)
                    millis -= brk.getBreakIn().getTime() - brk.getBreakOut().getTime();
            }
        }
        // Integer division drops leftover seconds, and the floor at zero keeps a time out before
        // the time in from showing a negative total.
        long minutes = Math.max(0, millis / 60000);
        // 510 minutes is passed as 8 hours and 30 minutes.
        totalHoursLiveData.setValue(getApplication().getString(R.string.main_hours_minutes, minutes / 60, minutes % 60));
    }

    public LiveData<String> getTotalHoursLiveData() {
        return totalHoursLiveData;
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }

    public LiveData<String> getSuccessMessageLiveData() {
        return successMessageLiveData;
    }

    public LiveData<Boolean> getIsShowLoadingLiveData() {
        return isShowLoadingLiveData;
    }
}
