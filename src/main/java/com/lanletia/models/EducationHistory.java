/*
 * A read-only Gson model of one school entry.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One education history entry of the profile. */
public class EducationHistory implements Serializable {
    /**
     * Both fields are null when their keys are missing from the JSON.
     */
    @Expose @SerializedName("school") private String school;
    @Expose @SerializedName("degree") private String degree;

    public String getSchool() { return school; }
    public String getDegree() { return degree; }
}
