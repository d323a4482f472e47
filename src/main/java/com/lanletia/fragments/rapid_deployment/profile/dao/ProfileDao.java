/*
 * Room queries for the two stored tables, job_industry and job_title. The LiveData reads are
 * observed, while the plain list read and the writes block and need a background thread, which
 * ProfileRepository supplies.
 */
package com.lanletia.fragments.rapid_deployment.profile.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;

import java.util.List;

@Dao
public interface ProfileDao {
    /**
     * LIMIT 1 returns a single row, with no ORDER BY choosing which one; the LiveData holds null
     * while the table is empty.
     */
    @Query("SELECT * FROM job_industry LIMIT 1")
    LiveData<JobIndustry> getJobIndustry();

    /**
     * REPLACE overwrites a row with the same id instead of failing; insertJobPosition does the
     * same for job_title.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertJobIndustry(JobIndustry jobIndustry);

    @Query("DELETE FROM job_industry")
    void deleteJobIndustry();

    @Query("SELECT * FROM job_title")
    LiveData<List<JobTitle>> getJobPositions();

    @Query("SELECT * FROM job_title")
    List<JobTitle> getJobPositionList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertJobPosition(JobTitle jobTitle);

    @Query("DELETE FROM job_title")
    void deleteJobPositions();
}
