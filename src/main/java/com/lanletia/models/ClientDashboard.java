/*
 * A Gson model of the client's dashboard settings: a label for shifts plus on/off flags, read-only
 * once parsed.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The client's dashboard settings for the user's email, with the profile sections it shows. */
public class ClientDashboard implements Serializable {
    /**
     * Null when the JSON has no shifts_label.
     */
    @Expose @SerializedName("shifts_label") private String shiftsLabel;
    /**
     * Like the other flags, false when the key is absent, since Gson leaves a primitive at its
     * default.
     */
    @Expose @SerializedName("non_on_demand_client") private boolean nonOnDemandClient;
    @Expose @SerializedName("personal_info") private boolean personalInfo;
    @Expose @SerializedName("job_preferences") private boolean jobPreferences;
    @Expose @SerializedName("employment_history") private boolean employmentHistory;
    @Expose @SerializedName("education_history") private boolean educationHistory;
    /**
     * Marks whether the availability section is shown; the field shares its name with the
     * Availability model but holds only a flag.
     */
    @Expose @SerializedName("availability") private boolean availability;

    public String getShiftsLabel() { return shiftsLabel; }
    public boolean isNonOnDemandClient() { return nonOnDemandClient; }
    public boolean isPersonalInfo() { return personalInfo; }
    public boolean isJobPreferences() { return jobPreferences; }
    public boolean isEmploymentHistory() { return employmentHistory; }
    public boolean isEducationHistory() { return educationHistory; }
    public boolean isAvailability() { return availability; }
}
