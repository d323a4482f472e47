/*
 * Gson wrapper around a success flag and a list of PlacementJobType values.
 */
package com.lanletia.fragments.rapid_deployment.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.models.PlacementJobType;

import java.util.List;

/** The job types of the placement service. */
public class JobTypesResponse {
    /**
     * A missing flag reads as false, the primitive default.
     */
    @Expose @SerializedName("success") private boolean success;
    /**
     * Null when the answer has no data key.
     */
    @Expose @SerializedName("data") private List<PlacementJobType> data;

    public boolean isSuccess() { return success; }
    public List<PlacementJobType> getData() { return data; }
}
