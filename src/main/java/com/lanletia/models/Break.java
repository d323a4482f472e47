package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/** One break of a time card; the times are epoch millis in the JSON. */
public class Break implements Serializable {
    @Expose @SerializedName("break_out") private Long breakOut;
    @Expose @SerializedName("break_in") private Long breakIn;

    public Date getBreakOut() { return breakOut == null ? null : new Date(breakOut); }
    public Date getBreakIn() { return breakIn == null ? null : new Date(breakIn); }
}
