/*
 * Gson model of the today-shifts reply: a success flag, the shift widget under "data" and an
 * optional message, each with a plain getter and setter. ShiftWidgetRepository reads success
 * first, then the widget or the message.
 */
package com.lanletia.fragments.dashboard_v4.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanletia.models.ShiftWidget;

public class ShiftWidgetResponse {
    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("data")
    private ShiftWidget shiftWidget;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public ShiftWidget getShiftWidget() {
        return shiftWidget;
    }

    /**
     * Returns a boxed Boolean, which stays null when the reply has no success field.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShiftWidget(ShiftWidget shiftWidget) {
        this.shiftWidget = shiftWidget;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
