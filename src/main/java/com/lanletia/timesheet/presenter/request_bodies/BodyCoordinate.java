/*
 * Gson request object holding a latitude and longitude pair sent as a punch's
 * employee_time_coordinate; both are set only through the constructor.
 */
package com.lanletia.timesheet.presenter.request_bodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The device position at a punch. */
public class BodyCoordinate {
    @Expose @SerializedName("latitude") private double latitude;
    @Expose @SerializedName("longitude") private double longitude;

    public BodyCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
