/*
 * Callback pair for submitting a time sheet: a success or an error message.
 */
package com.lanletia.fragments.dashboard_v4.listeners;

public interface SubmitTimesheetListener {
    void onSuccessSubmitTimeSheet(String msg);

    void onFailedSubmitTimeSheet(String errorMsg);
}
