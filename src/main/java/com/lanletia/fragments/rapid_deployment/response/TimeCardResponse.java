/*
 * Gson model of a time card answer: the success flag, a TimeSheetData read from the data key, and
 * a message.
 */
package com.lanletia.fragments.rapid_deployment.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.models.TimeSheetData;

/** A time sheet with its time cards ("data"). */
public class TimeCardResponse {
    @Expose @SerializedName("success") private boolean success;
    /**
     * Read from the key data and named a time card, though it holds a TimeSheetData.
     */
    @Expose @SerializedName("data") private TimeSheetData timeCard;
    /**
     * Kept exactly as the backend sends it.
     */
    @Expose @SerializedName("message") private String message;

    public boolean getSuccess() { return success; }
    public TimeSheetData getTimeCard() { return timeCard; }
    public String getMessage() { return message; }
}
