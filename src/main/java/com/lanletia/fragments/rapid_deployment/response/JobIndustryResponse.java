/*
 * Gson wrapper whose data array holds the industries, each parsed together with its jobs list.
 */
package com.lanletia.fragments.rapid_deployment.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.fragments.rapid_deployment.model.JobIndustry;

import java.util.List;

/** The job industries with their job titles. */
public class JobIndustryResponse {
    /**
     * Null when the JSON has no data key.
     */
    @Expose @SerializedName("data") private List<JobIndustry> data;

    public List<JobIndustry> getData() { return data; }
}
