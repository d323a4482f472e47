package com.lanletia.timesheet.presenter.request_bodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One punch on a time card: node is time_in, time_out, break_in or break_out; break_index says
 * which break a break node sets; timestamp is epoch millis.
 */
public class BodyUpdateTimeCard {
    @Expose @SerializedName("timecard_id") private String timeCardId;
    @Expose @SerializedName("node") private String node;
    @Expose @SerializedName("break_index") private int breakIndex;
    @Expose @SerializedName("timestamp") private Long timestamp;
    @Expose @SerializedName("employee_time_coordinate") private BodyCoordinate employeeTimeCoordinate;

    public BodyUpdateTimeCard(String timeCardId, String node, int breakIndex, Long timestamp) {
        this.timeCardId = timeCardId;
        this.node = node;
        this.breakIndex = breakIndex;
        this.timestamp = timestamp;
    }

    public void setEmployeeTimeCoordinate(BodyCoordinate employeeTimeCoordinate) {
        this.employeeTimeCoordinate = employeeTimeCoordinate;
    }
}
