/*
 * Holds a Gson-parsed server reply for specialties: a success flag, the Specialty list under the
 * "data" key and an optional message. Only fields marked Expose take part when Gson is set to skip
 * unexposed fields.
 */
package com.lanletia.profile.presenter.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.models.Specialty;

import java.util.List;

public class SpecialtyResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("data")
    private List<Specialty> specialtyList;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Falls back to the localized something_went_wrong string when the server sent no message or
     * an empty one, so this never returns null.
     */
    public String getMessage() {
        if (message == null || message.isEmpty()) {
            return AppController.getInstance().getString(R.string.something_went_wrong);
        } else return message;
    }

    public List<Specialty> getSpecialtyList() {
        return specialtyList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpecialtyList(List<Specialty> specialtyList) {
        this.specialtyList = specialtyList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
