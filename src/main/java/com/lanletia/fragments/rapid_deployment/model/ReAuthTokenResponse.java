/*
 * Gson model of the re-auth answer: a success flag and a nested data object that holds the token
 * string.
 */
package com.lanletia.fragments.rapid_deployment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer of the rapid-deployment re-auth call: a new token. */
public class ReAuthTokenResponse {
    /**
     * Primitive, so a missing flag reads as false.
     */
    @Expose @SerializedName("success") private boolean success;
    @Expose @SerializedName("data") private Data data;

    public boolean getSuccess() { return success; }
    public Data getData() { return data; }

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class Data {
        @Expose @SerializedName("token") private String token;

        public String getToken() { return token; }
    }
}
