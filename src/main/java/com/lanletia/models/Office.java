/*
 * A read-only Gson model of one office.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One office (location) of the company. */
public class Office implements Serializable {
    /**
     * Every field is null when its key is absent from the JSON.
     */
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("city") private String city;
    @Expose @SerializedName("state") private String state;
    /**
     * The address is one string as the JSON gives it; it is not split apart here.
     */
    @Expose @SerializedName("address") private String address;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getAddress() { return address; }
}
