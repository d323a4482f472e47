package com.lanletia.timesheet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.models.TimeCard;
import com.lanletia.timesheet.working_hour.presenter.WorkingHoursPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the worked hours and comment entered for the time sheet's cards and sends them to the
 * backend: each saved card is "not_sync" until the backend accepts it, then "synced".
 */
public class TimeSheetViewModel extends AndroidViewModel {

    /** The cards TimeSheetActivity shows; saved hours are copied onto them. */
    public List<TimeCard> timeCards = new ArrayList<>();
    private final MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();
    private final WorkingHoursPresenter presenter;

    public TimeSheetViewModel(Application application) {
        super(application);
        presenter = new WorkingHoursPresenter(application);
    }

    public void insertWorkHours(TimeCard card, String status) {
        save(Collections.singletonList(card), card, status);
    }

    /** Gives every card of the list the hours and comment of the template. */
    public void insertWorkHoursToAllDates(List<TimeCard> cards, TimeCard template) {
        save(cards, template, "not_sync");
    }

    private void save(List<TimeCard> cards, TimeCard template, String status) {
        List<TimeCard> changed = new ArrayList<>();
        for (TimeCard card : timeCards) {
            for (TimeCard saved : cards) {
                if (card.getId().equals(saved.getId())) {
                    card.setWorkHours(template.getWorkHours());
                    card.setHoursWorkedComment(template.getHoursWorkedComment());
                    card.setSyncStatus(status);
                    changed.add(card);
                }
            }
        }
        presenter.syncWorkHours(changed, new WorkingHoursPresenter.SyncWorkingHourListener() {
            @Override
            public void onSuccessSyncing(String msg) {
                for (TimeCard card : changed) card.setSyncStatus("synced");
            }

            @Override
            public void onFailedSyncing(String errorMessage) {
                errorMessageLiveData.postValue(errorMessage);
            }
        });
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }
}
