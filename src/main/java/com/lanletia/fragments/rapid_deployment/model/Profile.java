/*
 * Carries the worker's profile between the JSON API, through the Gson field names, and the
 * screens, which pass it in intents as a Serializable. Most contact fields and the job preference
 * have setters. The user id, verification flag, industry, positions, resume, availability and
 * history lists can only be read, though the employment list can still be trimmed in place.
 */
package com.lanletia.fragments.rapid_deployment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.models.Availability;
import com.lanletia.models.EducationHistory;
import com.lanletia.models.EmploymentHistory;
import com.lanletia.models.JobPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The worker's profile as the backend stores it. */
public class Profile implements Serializable {
    @Expose @SerializedName("user_id") private String userId;
    /**
     * Names start as empty strings, so getFullName prints no "null" unless the JSON explicitly
     * sets a name to null.
     */
    @Expose @SerializedName("firstname") private String firstname = "";
    @Expose @SerializedName("lastname") private String lastname = "";
    @Expose @SerializedName("email") private String email;
    @Expose @SerializedName("phone") private String phone;
    @Expose @SerializedName("other_phone") private String otherPhone;
    @Expose @SerializedName("address") private String address;
    @Expose @SerializedName("city") private String city;
    @Expose @SerializedName("state") private String state;
    @Expose @SerializedName("postal_code") private String postalCode;
    /**
     * Starts empty rather than null, so isEmpty can be called on it without a null check when the
     * JSON omits the avatar.
     */
    @Expose @SerializedName("avatar") private String avatar = "";
    /**
     * Primitive, so a missing key reads as false; the same holds for showPublishedShifts.
     */
    @Expose @SerializedName("account_verified") private boolean accountVerified;
    @Expose @SerializedName("industry") private String industry;
    @Expose @SerializedName("job_positions") private List<JobTitle> jobPositions;
    @Expose @SerializedName("show_published_shifts") private boolean showPublishedShifts;
    @Expose @SerializedName("job_preference") private JobPreference jobPreference;
    /**
     * Starts as an empty list so removeEmptyEmploymentHistoryList works when the JSON has no
     * history; an explicit JSON null still replaces it.
     */
    @Expose @SerializedName("employment_history") private List<EmploymentHistory> employmentHistoryList = new ArrayList<>();
    @Expose @SerializedName("resume") private String resume;
    /**
     * No default, so this list is null when the JSON omits it.
     */
    @Expose @SerializedName("education_history") private List<EducationHistory> educationHistoryList;
    @Expose @SerializedName("availability") private Availability availability;

    public String getUserId() { return userId; }
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    /**
     * Joins with one space: first name "A" and an empty last name give "A " with a trailing space.
     */
    public String getFullName() { return firstname + " " + lastname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getOtherPhone() { return otherPhone; }
    public void setOtherPhone(String otherPhone) { this.otherPhone = otherPhone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getPostalCode() { return postalCode; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public boolean isAccountVerified() { return accountVerified; }
    public String getIndustry() { return industry; }
    public List<JobTitle> getJobPositions() { return jobPositions; }
    public boolean isShowPublishedShifts() { return showPublishedShifts; }
    public JobPreference getJobPreference() { return jobPreference; }
    public void setJobPreference(JobPreference jobPreference) { this.jobPreference = jobPreference; }
    public List<EmploymentHistory> getEmploymentHistoryList() { return employmentHistoryList; }
    public String getResume() { return resume; }
    public List<EducationHistory> getEducationHistoryList() { return educationHistoryList; }
    public Availability getAvailability() { return availability; }

    /** Drops the "add" rows (entries without job title) before the list is saved. */
    public void removeEmptyEmploymentHistoryList() {
        // Removes in place from the held list, so anyone holding getEmploymentHistoryList sees the
        // change; entries with a job title keep their order.
        employmentHistoryList.removeIf(history -> history.getJobTitle() == null);
    }
}
