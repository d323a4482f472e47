/*
 * Holds a context for timesheet work; its submitTimeSheet method has an empty body.
 */
package com.lanletia.fragments.dashboard_v4.repository;

import android.content.Context;

public class ShiftTimesheetRepository {
    private Context context;

    public ShiftTimesheetRepository(Context context) {
        this.context = context;
    }

    public void submitTimeSheet() {
    }
}
