/*
 * Callback pair for a time card request: the time sheet on success, a message on failure.
 */
package com.lanletia.fragments.rapid_deployment.listener;

import com.lanletia.models.TimeSheetData;

public interface GetTimeCardListener {
    void onSuccessGetTimeCard(TimeSheetData timeSheetData);

    void onFailedGetTimeCard(String errorMsg);
}
