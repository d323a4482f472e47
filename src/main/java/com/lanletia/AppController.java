/*
 * Application subclass that publishes itself through a static field set in onCreate, so
 * getInstance returns null until the platform has run onCreate; it builds the preference helper
 * there and creates the database accessor only when first requested.
 */
package com.lanletia;

import android.app.Application;

import com.lanletia.helpers.DBAccess;
import com.lanletia.helpers.PreferenceHelper;

public class AppController extends Application {

    private static AppController instance;
    private static boolean activityVisible;
    public PreferenceHelper preferenceHelper;
    private DBAccess dbAccess;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferenceHelper = PreferenceHelper.getInstance(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads asking at once cannot both see null and each build their
     * own DBAccess; after the first call, the same instance is returned.
     */
    public synchronized DBAccess getDBAccess() {
        if (dbAccess == null) {
            dbAccess = new DBAccess(this);
        }
        return dbAccess;
    }

    public static void activityResumed() {
        activityVisible = true;
    }
}
