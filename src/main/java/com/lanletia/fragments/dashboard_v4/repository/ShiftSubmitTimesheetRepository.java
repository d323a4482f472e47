/*
 * Submits a shift's timesheet with a comment. The timesheet's location, user and id go to
 * TimeSheetPresenter together with the status "submitted". The presenter's callback then reaches
 * the caller's listener as a fixed success message or as the forwarded error message.
 */
package com.lanletia.fragments.dashboard_v4.repository;

import android.content.Context;

import com.lanletia.fragments.dashboard_v4.listeners.SubmitTimesheetListener;
import com.lanletia.models.TimeSheetData;
import com.lanletia.models.TimeSheetSubmissionData;
import com.lanletia.timesheet.presenter.TimeSheetPresenter;

public class ShiftSubmitTimesheetRepository {
    private Context context;

    public ShiftSubmitTimesheetRepository(Context context) {
        this.context = context;
    }

    public void submitTimesheet(String comment, TimeSheetData timeSheetData, SubmitTimesheetListener listener) {
        // timeSheetData must be non-null, because its getters run before the request starts. The
        // two null arguments and the "submitted" status are positional, so their order must follow
        // submitTimeSheetPresenter's parameters.
        new TimeSheetPresenter(context).submitTimeSheetPresenter(
                comment,
                timeSheetData.getLocationId(),
                timeSheetData.getUserId(),
                timeSheetData.getId(),
                null,
                "submitted",
                null,
                new TimeSheetPresenter.OnSubmitTimeSheetListener() {
                    @Override
                    public void onSuccessSubmit(TimeSheetSubmissionData timeSheetSubmissionData) {
                        // The returned submission data is not passed on; the listener only
                        // receives this fixed text.
                        listener.onSuccessSubmitTimeSheet("Timesheet submitted successfully");
                    }

                    @Override
                    public void onFailedSubmitTimeSheet(String errorMsg) {
                        listener.onFailedSubmitTimeSheet(errorMsg);
                    }
                });
    }
}
