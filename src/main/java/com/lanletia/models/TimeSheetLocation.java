/*
 * Gson-mapped settings of a time sheet's location: the time zone as the server's raw string and
 * the nested hours-entry format.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The company location a time sheet belongs to. */
public class TimeSheetLocation implements Serializable {
    /**
     * Nothing here converts or validates it.
     */
    @Expose @SerializedName("time_zone") private String timeZone;
    @Expose @SerializedName("time_sheet_format_option") private TimeSheetFormatOption timeSheetFormatOption;

    public String getTimeZone() { return timeZone; }
    /**
     * Null when the JSON lacks the nested object.
     */
    public TimeSheetFormatOption getTimeSheetFormatOption() { return timeSheetFormatOption; }
}
