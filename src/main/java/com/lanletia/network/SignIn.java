package com.lanletia.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanletia.fragments.rapid_deployment.model.Profile;

/**
 * The answer to an accepted one-time code: the token of the profile's user and the profile.
 */
public class SignIn {
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("profile")
    private Profile profile;

    public String getToken() {
        return token;
    }

    public Profile getProfile() {
        return profile;
    }
}
