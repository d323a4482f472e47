/*
 * Callback pair for a punch: a success or an error message.
 */
package com.lanletia.fragments.dashboard_v4.listeners;

public interface ShiftWidgetPunchTimeListener {
    void onSuccessPunchTime(String msg);

    void onFailedPunchTime(String errorMsg);
}
