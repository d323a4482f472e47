/*
 * Gson model of a shift that travels between screens as a Serializable intent extra, so its nested
 * TimeSheetData and TimeCard values must be Serializable too.
 */
package com.lanletia.fragments.rapid_deployment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.models.TimeCard;
import com.lanletia.models.TimeSheetData;

import java.io.Serializable;

/** A shift; dates are "yyyy-MM-dd", an empty end date means open-ended. */
public class Shift implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("place") private String place;
    @Expose @SerializedName("start_date") private String startDate;
    @Expose @SerializedName("end_date") private String endDate;
    /**
     * Coordinates arrive as strings and are not parsed here.
     */
    @Expose @SerializedName("latitude") private String latitude;
    @Expose @SerializedName("longitude") private String longitude;
    @Expose @SerializedName("time_sheet_id") private String timeSheetId;
    @Expose @SerializedName("time_sheet") private TimeSheetData todayTimeSheet;
    /**
     * ShiftWidgetViewModel takes the card id for each punch from here; when this is null no punch
     * is sent.
     */
    @Expose @SerializedName("time_card") private TimeCard todayTimeCard;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPlace() { return place; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getTimeSheetId() { return timeSheetId; }
    public TimeSheetData getTodayTimeSheet() { return todayTimeSheet; }
    public TimeCard getTodayTimeCard() { return todayTimeCard; }

    public String getFormattedShiftDate() {
        // Start S with end S, or with a null or empty end, gives S; start S with end E gives "S -
        // E". A null start with no end returns null.
        return endDate == null || endDate.isEmpty() || endDate.equals(startDate) ? startDate : startDate + " - " + endDate;
    }
}
