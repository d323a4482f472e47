/*
 * Connects a shift presenter to the screen that lists available shifts. getAvailableShifts asks
 * the presenter for one page of shifts. Its callback then posts either that page and the total
 * count, or an error text, to LiveData that views read through the three getters.
 */
package com.lanletia.fragments.rapid_deployment.MVVM.view_models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.fragments.rapid_deployment.shift_presenter.ShiftPresenter;

import java.util.List;

public class AvailableShiftViewModel extends AndroidViewModel {

    /**
     * Holds only the latest page the presenter returned, because each post replaces the previous
     * value. A failure leaves it unchanged.
     */
    MutableLiveData<List<Shift>> availableShiftLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> totalShiftLiveData = new MutableLiveData<>();
    MutableLiveData<String> errorMessageMutableLiveData = new MutableLiveData<>();

    ShiftPresenter presenter;

    public AvailableShiftViewModel(Application application) {
        super(application);
        presenter = new ShiftPresenter(application.getApplicationContext());
    }

    public void getAvailableShifts(Profile profile, int page, String sortBy, String day) {
        ShiftPresenter.AvailableShiftListener listener = new ShiftPresenter.AvailableShiftListener() {
            @Override
            public void onSuccessGetAvailableShift(int totalShifts, List<Shift> list) {
                // postValue is used because the callback may run off the main thread. The list and
                // the total are posted separately, so an observer may see one before the other.
                availableShiftLiveData.postValue(list);
                totalShiftLiveData.postValue(totalShifts);
            }

            @Override
            public void onFailedGetAvailableShift(String errorMsg) {
                errorMessageMutableLiveData.postValue(errorMsg);
            }
        };

        presenter.getAvailableShift(profile, page, sortBy, day, listener);
    }

    public LiveData<List<Shift>> getAvailableShiftLiveData() {
        return availableShiftLiveData;
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageMutableLiveData;
    }

    public LiveData<Integer> getTotalShiftLiveData() {
        return totalShiftLiveData;
    }
}
