/*
 * Holds the "shifts" JSON array as a list of Shift, filled by Gson; getShifts returns that list as
 * parsed, or null when the key is absent.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanletia.fragments.rapid_deployment.model.Shift;

import java.util.List;

/** Today's shifts of the worker. */
public class ShiftWidget {
    @Expose @SerializedName("shifts") private List<Shift> shifts;

    public List<Shift> getShifts() { return shifts; }
}
