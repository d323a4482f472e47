/*
 * Gson-mapped time card whose punch times arrive as epoch-millisecond Longs and leave as Date
 * objects, while the day and the worked minutes stay raw numbers; the breaks list starts empty, so
 * it is non-null when the JSON has no breaks key.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One day's time card of a time sheet; date and punch times are epoch millis in the JSON. */
public class TimeCard implements Serializable {
    @Expose @SerializedName("id") private String id;
    /**
     * Kept as a raw Long with no Date getter, unlike time_in and time_out.
     */
    @Expose @SerializedName("date") private Long date;
    @Expose @SerializedName("work_hours") private int workHours;
    @Expose @SerializedName("hours_worked_comment") private String hoursWorkedComment;
    @Expose @SerializedName("time_in") private Long timeIn;
    @Expose @SerializedName("time_out") private Long timeOut;
    @Expose @SerializedName("breaks") private List<Break> breaks = new ArrayList<>();
    /** Local only: "not_sync" until the backend has the hours. */
    private String syncStatus;

    public String getId() { return id; }
    public Long getDate() { return date; }
    /** Minutes worked. */
    public int getWorkHours() { return workHours; }
    /**
     * Takes minutes too, matching the getter.
     */
    public void setWorkHours(int workHours) { this.workHours = workHours; }
    public String getHoursWorkedComment() { return hoursWorkedComment; }
    public void setHoursWorkedComment(String hoursWorkedComment) { this.hoursWorkedComment = hoursWorkedComment; }
    /**
     * Builds a new Date on each call, so changing the returned Date leaves the stored millis as
     * they were; a null value gives null rather than the epoch start.
     */
    public Date getTimeIn() { return timeIn == null ? null : new Date(timeIn); }
    public Date getTimeOut() { return timeOut == null ? null : new Date(timeOut); }
    /**
     * Returns the live list, so a caller's additions or removals change this card.
     */
    public List<Break> getBreaks() { return breaks; }
    public String getSyncStatus() { return syncStatus; }
    public void setSyncStatus(String syncStatus) { this.syncStatus = syncStatus; }
}
