package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The message answer of the backend. */
public class SuccessResponse {
    @Expose @SerializedName("message") private String message;

    public String getMessage() { return message; }
}
