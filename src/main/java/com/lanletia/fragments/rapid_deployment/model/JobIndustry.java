/*
 * Serves both as the Gson model of an industry and as the Room row of table job_industry, keyed by
 * id, with the nested job titles kept out of the table by @Ignore.
 */
package com.lanletia.fragments.rapid_deployment.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;

import java.io.Serializable;
import java.util.List;

/** A job industry with its job titles; the stored one (Room) keeps only the industry. */
@Entity(tableName = "job_industry")
public class JobIndustry implements Serializable {
    @PrimaryKey @NonNull
    @Expose @SerializedName("id") private String id = "";
    @Expose @SerializedName("name") private String name;
    /**
     * Has no setter, so Room does not fill it; only Gson sets it, and rows read back from the
     * table have it null.
     */
    @Ignore
    @Expose @SerializedName("jobs") private List<JobTitle> jobTitleList;

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<JobTitle> getJobTitleList() { return jobTitleList; }
}
