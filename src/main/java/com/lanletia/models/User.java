/*
 * Gson-mapped user that can also be built locally through the four-argument constructor.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The one local user of the app. */
public class User {
    /**
     * Public, and read directly by CreateUserPresenter to store the id under USER_ID_KEY.
     */
    @Expose @SerializedName("user_id") public String userID;
    @Expose @SerializedName("firstname") private String firstName;
    @Expose @SerializedName("lastname") private String lastName;
    @Expose @SerializedName("email") private String email;

    /**
     * Lets Gson create the object before it fills the fields.
     */
    public User() {
    }

    public User(String userID, String firstName, String lastName, String email) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getUserID() { return userID; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
}
