/*
 * Holds the dashboard widget's current shift and the results of its punches as LiveData for a
 * screen to observe. getTodayShift asks the repository for the shifts in the device's time zone
 * and posts the first one, or null. punchTime needs that posted shift to carry a today time card.
 * It sends the punch stamped with the current time, and on success posts the message and calls
 * getTodayShift again so the widget shows the updated card. Failures of both calls go to the same
 * error LiveData.
 */
package com.lanletia.fragments.dashboard_v4.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.lanletia.fragments.dashboard_v4.listeners.ShiftWidgetPunchTimeListener;
import com.lanletia.fragments.dashboard_v4.listeners.ShiftWidgetResponseListener;
import com.lanletia.fragments.dashboard_v4.repository.ShiftWidgetRepository;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.models.ShiftWidget;

import java.util.TimeZone;

/**
 * Today's shift for the dashboard widget, and the time card punches on it. A null shift means
 * there is no shift today.
 */
public class ShiftWidgetViewModel extends AndroidViewModel {
    /**
     * The kind of punch, handed unchanged to the repository with each punch.
     */
    public enum TimeCardType { time_in, time_out, break_in, break_out }

    /**
     * Written only inside this class with postValue, so the repository callbacks may post from any
     * thread and observers still get the value on the main thread.
     */
    private final MutableLiveData<Shift> shiftLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> successMessageLiveData = new MutableLiveData<>();
    private final ShiftWidgetRepository repository;

    public ShiftWidgetViewModel(Application application) {
        super(application);
        repository = new ShiftWidgetRepository(application);
    }

    public void getTodayShift() {
        repository.getShifts(TimeZone.getDefault().getID(), new ShiftWidgetResponseListener() {
            @Override
            public void onSuccessGetShiftWidget(ShiftWidget shiftWidget) {
                // A null answer, a missing list and an empty list all post null, which observers
                // read as no shift today; with several shifts only the first is kept.
                shiftLiveData.postValue(shiftWidget == null || shiftWidget.getShifts() == null
                        || shiftWidget.getShifts().isEmpty() ? null : shiftWidget.getShifts().get(0));
            }

            @Override
            public void onFailedGetShiftWidget(String message) {
                errorMessageLiveData.postValue(message);
            }
        });
    }

    /** Punches now on today's time card; the shift is fetched again afterwards. */
    public void punchTime(LatLng currentLoc, TimeCardType type) {
        // Reads the last delivered shift, so getTodayShift must have delivered one first; a value
        // posted with postValue only becomes readable here once the main thread has run the post.
        Shift shift = shiftLiveData.getValue();
        // Without a shift or a today time card there is no card id to punch on, so the call is
        // dropped without any message.
        if (shift == null || shift.getTodayTimeCard() == null) return;
        // The punch time is the device clock in epoch milliseconds at the moment of the call.
        repository.punchTime(currentLoc, type, shift.getTodayTimeCard().getId(), System.currentTimeMillis(), new ShiftWidgetPunchTimeListener() {
            @Override
            public void onSuccessPunchTime(String msg) {
                successMessageLiveData.postValue(msg);
                // Refetches so the shift and its time card reflect the new punch.
                getTodayShift();
            }

            @Override
            public void onFailedPunchTime(String errorMsg) {
                errorMessageLiveData.postValue(errorMsg);
            }
        });
    }

    /**
     * Exposed as read-only LiveData so only this view model can post shifts.
     */
    public LiveData<Shift> getShiftLiveData() {
        return shiftLiveData;
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }

    public LiveData<String> getSuccessMessageLiveData() {
        return successMessageLiveData;
    }
}
