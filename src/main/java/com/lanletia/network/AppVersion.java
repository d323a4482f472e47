package com.lanletia.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The version check's data: whether the app's version is at least the minimum, and the store page.
 */
public class AppVersion {
    @Expose
    @SerializedName("is_current_version")
    private boolean currentVersion;

    @Expose
    @SerializedName("store_url")
    private String storeUrl;

    public boolean isCurrentVersion() {
        return currentVersion;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
