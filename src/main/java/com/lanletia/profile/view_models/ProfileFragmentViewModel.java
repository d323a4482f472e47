/*
 * Loads the company's offices through ProfileFragmentRepository and publishes them as LiveData.
 * getLocationList starts the request. On success the callback posts the office list, and on
 * failure it posts the message to the error LiveData. postValue lets the repository callback come
 * from any thread.
 */
package com.lanletia.profile.view_models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.models.Company;
import com.lanletia.models.Office;
import com.lanletia.profile.listeners.ProfileFragmentRepositoryListener;
import com.lanletia.profile.repositories.ProfileFragmentRepository;

import java.util.ArrayList;
import java.util.List;

/** The company's offices for the profile hub; their number is the settings' "totalContacts". */
public class ProfileFragmentViewModel extends AndroidViewModel {

    private final ProfileFragmentRepository repository;
    /**
     * After a successful load it never holds null, because the success path substitutes an empty
     * list.
     */
    private final MutableLiveData<List<Office>> locationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();

    public ProfileFragmentViewModel(@NonNull Application application) {
        super(application);
        repository = new ProfileFragmentRepository(application);
    }

    public void getLocationList() {
        repository.getLocations(new ProfileFragmentRepositoryListener() {
            @Override
            public void onSuccessGetLocation(Company location) {
                List<Office> offices = location.getLocations();
                // A company with null locations becomes an empty list, so observers need no null
                // check.
                locationListLiveData.postValue(offices != null ? offices : new ArrayList<>());
            }

            @Override
            public void onFailedGetLocation(String message) {
                // Failures leave the last posted office list unchanged.
                errorMessageLiveData.postValue(message);
            }
        });
    }

    public LiveData<List<Office>> getLocationListLiveData() {
        return locationListLiveData;
    }

    public LiveData<String> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }
}
