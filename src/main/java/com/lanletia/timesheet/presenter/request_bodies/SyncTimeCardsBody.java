/*
 * Gson wrapper that sends the punch list under the key "timecards"; that list stays null until
 * setBody is called.
 */
package com.lanletia.timesheet.presenter.request_bodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The punches sent in one time-card sync. */
public class SyncTimeCardsBody {
    @Expose @SerializedName("timecards") private List<BodyUpdateTimeCard> body;

    public void setBody(List<BodyUpdateTimeCard> body) { this.body = body; }
}
