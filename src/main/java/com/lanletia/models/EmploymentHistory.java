/*
 * A Gson model of one job entry. Each field can be read and set, so an entry can be filled in
 * piece by piece and then serialized under the same keys.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One employment history entry of the profile; an entry without job title is the "add" row. */
public class EmploymentHistory implements Serializable {
    @Expose @SerializedName("company_name") private String companyName;
    @Expose @SerializedName("job_title") private String jobTitle;
    @Expose @SerializedName("job_type") private String jobType;
    /**
     * The dates are kept as the strings the JSON carries; nothing here parses or checks their
     * format.
     */
    @Expose @SerializedName("start_date") private String startDate;
    @Expose @SerializedName("end_date") private String endDate;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    public String getJobType() { return jobType; }
    public void setJobType(String jobType) { this.jobType = jobType; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
