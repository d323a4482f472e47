package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The days of the week the worker is available. */
public class Availability implements Serializable {
    @Expose @SerializedName("days") private List<String> days;

    public List<String> getDays() { return days; }
}
