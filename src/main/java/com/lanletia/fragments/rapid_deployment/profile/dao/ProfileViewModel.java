/*
 * Gives screens the stored job industry and positions as LiveData from ProfileRepository, and
 * clears both tables. The LiveData comes straight from Room, so observers see each later write.
 */
package com.lanletia.fragments.rapid_deployment.profile.dao;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;

import java.util.List;

public class ProfileViewModel extends AndroidViewModel {
    private final ProfileRepository repository;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        repository = new ProfileRepository(application);
    }

    public LiveData<JobIndustry> getJobIndustry() {
        return repository.getJobIndustry();
    }

    public LiveData<List<JobTitle>> getJobPositions() {
        return repository.getJobPositions();
    }

    /** Drops the stored job industry and positions. */
    public void clearData() {
        // Both deletes are queued on the repository's single writer thread and run in this order;
        // the call returns before the rows are gone.
        repository.deleteJobIndustry();
        repository.deleteJobPositions();
    }
}
