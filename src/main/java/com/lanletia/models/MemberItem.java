/*
 * A Gson model of the worker's first and last name.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The member info of the signed-in worker. */
public class MemberItem {
    @Expose @SerializedName("firstname") private String firstname;
    @Expose @SerializedName("lastname") private String lastname;

    /**
     * Joins the two names with a single space.
     */
    public String getFullName() { return firstname + " " + lastname; }
}
