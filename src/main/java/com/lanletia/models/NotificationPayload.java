package com.lanletia.models;

import java.util.Map;

/** The routing data of a push message. */
public class NotificationPayload {
    private final String workerPendingTime;
    private final String url;
    private final String timeSheetId;
    private final String shiftId;

    /** Reads the message data keys worker_pending_time, url, time_sheet_id and shift_id. */
    public NotificationPayload(Map<String, String> data) {
        workerPendingTime = data.get("worker_pending_time");
        url = data.get("url");
        timeSheetId = data.get("time_sheet_id");
        shiftId = data.get("shift_id");
    }

    public String getWorkerPendingTime() { return workerPendingTime; }
    public String getUrl() { return url; }
    public String getTimeSheetId() { return timeSheetId; }
    public String getShiftId() { return shiftId; }
}
