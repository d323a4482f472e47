package com.lanletia.fragments.rapid_deployment.profile.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;

/** The stored job industry and job positions of the worker. */
@Database(entities = {JobIndustry.class, JobTitle.class}, version = 1, exportSchema = false)
public abstract class ProfileDatabase extends RoomDatabase {
    private static ProfileDatabase instance;
    private static Context appContext;

    public abstract ProfileDao profileDao();

    /** One database for the application (a new application, as in a new test, gets a new one). */
    public static synchronized ProfileDatabase getInstance(Context context) {
        if (instance == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            instance = Room.databaseBuilder(appContext, ProfileDatabase.class, "profile.db").build();
        }
        return instance;
    }
}
