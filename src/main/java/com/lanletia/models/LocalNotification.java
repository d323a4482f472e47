/*
 * An unchangeable pair of a count and a time value, written as JSON under the keys count and
 * date_time.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A local notification counter stored as JSON in the preferences. */
public class LocalNotification {
    @Expose @SerializedName("count") private int count;
    @Expose @SerializedName("date_time") private long dateTime;

    /**
     * There are no setters, so a change means building a new object.
     */
    public LocalNotification(int count, long dateTime) {
        this.count = count;
        this.dateTime = dateTime;
    }

    public int getCount() { return count; }
    public long getDateTime() { return dateTime; }
}
