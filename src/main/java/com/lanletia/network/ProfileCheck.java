package com.lanletia.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanletia.fragments.rapid_deployment.model.Profile;

/**
 * The profile check's data for an email: whether the profile exists, is verified and complete, and the profile itself.
 */
public class ProfileCheck {
    @Expose
    @SerializedName("is_exist")
    private boolean exist;

    @Expose
    @SerializedName("is_verified")
    private boolean verified;

    @Expose
    @SerializedName("is_profile_complete")
    private boolean profileComplete;

    @Expose
    @SerializedName("profile")
    private Profile profile;

    public boolean isExist() {
        return exist;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public Profile getProfile() {
        return profile;
    }
}
