/*
 * The same class is parsed from JSON and stored as a row keyed by id, so changing a field changes
 * the table schema as well.
 */
package com.lanletia.fragments.rapid_deployment.profile.job_title;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A job title (job position) of an industry; also stored with Room. */
@Entity(tableName = "job_title")
public class JobTitle implements Serializable {
    @PrimaryKey @NonNull
    @Expose @SerializedName("id") private String id = "";
    @Expose @SerializedName("title") private String title;
    /**
     * The JSON key is "jobID", while the Java field and the Room column are jobId.
     */
    @Expose @SerializedName("jobID") private String jobId;

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getJobId() { return jobId; }
    public void setJobId(String jobId) { this.jobId = jobId; }
}
