/*
 * Wraps the profile's employment entries for Gson, which writes them under the
 * "employment_history" key because the field carries @Expose and @SerializedName.
 */
package com.lanletia.profile.employment_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanletia.models.EmploymentHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The whole employment history of the profile, as saved to the backend. */
public class EmploymentHistoryRequestBody implements Serializable {

    @Expose
    @SerializedName("employment_history")
    private final List<EmploymentHistory> employmentHistoryList;

    public EmploymentHistoryRequestBody(List<EmploymentHistory> employmentHistoryList) {
        // Copies the list, so later edits to the caller's list, such as appending the add row,
        // leave the body unchanged.
        this.employmentHistoryList = new ArrayList<>(employmentHistoryList);
    }
}
