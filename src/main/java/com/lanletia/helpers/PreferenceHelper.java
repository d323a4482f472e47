package com.lanletia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences, one file for all keys. */
public class PreferenceHelper {

    private static PreferenceHelper instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** One instance for the application (a new application, as in a new test, gets a new one). */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    /** Null when the key is absent. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clearPrefs() {
        prefs.edit().clear().apply();
    }
}
