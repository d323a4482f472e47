/*
 * Gson-mapped time sheet holding its nested location and its time cards, with status as the only
 * field that has a setter.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A time sheet with its time cards; status is "new", "submitted" or "approved". */
public class TimeSheetData implements Serializable {
    @Expose @SerializedName("id") private String id;
    /**
     * The bare id, next to the nested location object below.
     */
    @Expose @SerializedName("location_id") private String locationId;
    @Expose @SerializedName("user_id") private String userId;
    @Expose @SerializedName("status") private String status;
    @Expose @SerializedName("location") private TimeSheetLocation location;
    /**
     * Starts as an empty list, so getTimecards is non-null when the JSON omits the key; the getter
     * hands out this same list.
     */
    @Expose @SerializedName("timecards") private List<TimeCard> timecards = new ArrayList<>();

    public String getId() { return id; }
    public String getLocationId() { return locationId; }
    public String getUserId() { return userId; }
    public String getStatus() { return status; }
    /**
     * No check that the value is one of the three listed statuses.
     */
    public void setStatus(String status) { this.status = status; }
    public TimeSheetLocation getLocation() { return location; }
    public List<TimeCard> getTimecards() { return timecards; }
}
