/*
 * A read-only Gson model of the company: an id, a name and its offices.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The staffing company and its offices ("locations"). */
public class Company implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("name") private String name;
    /**
     * Null, not empty, when the JSON has no locations key.
     */
    @Expose @SerializedName("locations") private List<Office> locations;

    public String getId() { return id; }
    public String getName() { return name; }
    public List<Office> getLocations() { return locations; }
}
