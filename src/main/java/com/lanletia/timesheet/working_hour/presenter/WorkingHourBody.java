/*
 * Request entry for one time card, set only through the constructor and serialized by Gson under
 * the keys timecard_id, type, hours_worked and hours_worked_comment.
 */
package com.lanletia.timesheet.working_hour.presenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkingHourBody {
    @Expose
    @SerializedName("timecard_id")
    private String timeCardId;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Filled from the card's work hours, which the working hours screen stores as total minutes,
     * such as 480 for 8 h.
     */
    @Expose
    @SerializedName("hours_worked")
    private int hoursWorked;
    @Expose
    @SerializedName("hours_worked_comment")
    private String comment;

    public WorkingHourBody(String timeCardId, String type, int hoursWorked, String comment) {
        this.timeCardId = timeCardId;
        this.type = type;
        this.hoursWorked = hoursWorked;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public int getHoursWorked() {
        return hoursWorked;
    }

    public String getTimeCardId() {
        return timeCardId;
    }

    public String getType() {
        return type;
    }
}
