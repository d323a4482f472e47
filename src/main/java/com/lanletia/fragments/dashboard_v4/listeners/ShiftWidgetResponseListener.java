/*
 * Callback pair for loading the shift widget: its data or an error message.
 */
package com.lanletia.fragments.dashboard_v4.listeners;

import com.lanletia.models.ShiftWidget;

public interface ShiftWidgetResponseListener {
    void onSuccessGetShiftWidget(ShiftWidget shiftWidget);

    void onFailedGetShiftWidget(String message);
}
