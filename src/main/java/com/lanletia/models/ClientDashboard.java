package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The client's dashboard settings for the user's email. */
public class ClientDashboard implements Serializable {
    @Expose @SerializedName("shifts_label") private String shiftsLabel;
    @Expose @SerializedName("non_on_demand_client") private boolean nonOnDemandClient;

    public String getShiftsLabel() { return shiftsLabel; }
    public boolean isNonOnDemandClient() { return nonOnDemandClient; }
}
