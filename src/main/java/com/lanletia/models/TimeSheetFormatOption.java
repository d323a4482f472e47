package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How working hours are entered at a location. */
public class TimeSheetFormatOption implements Serializable {
    /** The step of the hours entry, in minutes. */
    @Expose @SerializedName("time_increment") private int timeIncrement;

    public int getTimeIncrement() { return timeIncrement; }
}
