package com.lanletia.fragments.rapid_deployment.profile.dao;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** Room access for the stored job industry and positions; writes run in order on one thread. */
public class ProfileRepository {
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final ProfileDao dao;

    public ProfileRepository(Application application) {
        dao = ProfileDatabase.getInstance(application).profileDao();
    }

    public LiveData<JobIndustry> getJobIndustry() {
        return dao.getJobIndustry();
    }

    public LiveData<List<JobTitle>> getJobPositions() {
        return dao.getJobPositions();
    }

    /** Hands the stored positions to the action on the writer thread, in order with the writes. */
    public void readJobPositions(Consumer<List<JobTitle>> action) {
        writer.execute(() -> action.accept(dao.getJobPositionList()));
    }

    public void insertJobIndustry(JobIndustry jobIndustry) {
        writer.execute(() -> dao.insertJobIndustry(jobIndustry));
    }

    public void deleteJobIndustry() {
        writer.execute(dao::deleteJobIndustry);
    }

    public void insertJobPosition(JobTitle jobTitle) {
        writer.execute(() -> dao.insertJobPosition(jobTitle));
    }

    public void deleteJobPositions() {
        writer.execute(dao::deleteJobPositions);
    }
}
