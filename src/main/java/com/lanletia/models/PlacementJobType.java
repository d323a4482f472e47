package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A job type offered by the placement service. */
public class PlacementJobType {
    @Expose @SerializedName("name") private String name;

    public String getName() { return name; }
}
