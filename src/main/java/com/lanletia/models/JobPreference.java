/*
 * A Gson model of the worker's preference lists.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The worker's job preferences: job types, specialties and keywords. */
public class JobPreference implements Serializable {
    /**
     * The lists start empty, so an object made with new has non-null lists; Gson fills it through
     * the no-arg constructor and overwrites only the keys the JSON has.
     */
    @Expose @SerializedName("job_titles") private List<JobType> jobTitles = new ArrayList<>();
    @Expose @SerializedName("specialties") private List<Specialty> specialties = new ArrayList<>();
    @Expose @SerializedName("keywords") private List<String> keywords = new ArrayList<>();

    public List<JobType> getJobTitles() { return jobTitles; }
    public List<Specialty> getSpecialties() { return specialties; }
    public List<String> getKeywords() { return keywords; }
}
