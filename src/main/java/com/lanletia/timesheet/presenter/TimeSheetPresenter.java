/*
 * Sends time-sheet requests to the backend: submitting a sheet, syncing punched times and fetching
 * the company's time-sheet record. Each method checks the network first. When offline it reports
 * the no_internet_connection string synchronously and makes no request. Otherwise it enqueues the
 * call on the API for BuildConfig.DOMAIN through ApiCallback and forwards the response data or
 * message to the listener. It holds only the Context.
 */
package com.lanletia.timesheet.presenter;

import android.content.Context;

import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.TimeSheet;
import com.lanletia.models.TimeSheetSubmissionData;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;
import com.lanletia.timesheet.presenter.request_bodies.SyncTimeCardsBody;

import java.util.HashMap;

public class TimeSheetPresenter {
    private final Context context;

    public TimeSheetPresenter(Context context) {
        this.context = context;
    }

    /**
     * onSuccessSubmit receives the response data unchanged.
     */
    public interface OnSubmitTimeSheetListener {
        void onSuccessSubmit(TimeSheetSubmissionData data);

        void onFailedSubmitTimeSheet(String errorMsg);
    }

    /**
     * The success callback gets only the response message; the response data is dropped.
     */
    public interface OnUpdateTimeCardListener {
        void onSuccessUpdateTimeCard(String msg);

        void onFailedUpdateTimeCard(String errorMsg);
    }

    public interface OnGetTimeRecordListener {
        void onSuccessGetTimeRecord(TimeSheet timeSheet);

        void onFailedGetTimeRecord(String errorMsg);
    }

    /**
     * Submits the time sheet with the comment and status; signature and signedDate are optional
     * (null when the time sheet is not signed).
     */
    public void submitTimeSheetPresenter(String comment, String locationId, String userId, String timeSheetId,
                                         String signature, String status, Long signedDate,
                                         OnSubmitTimeSheetListener listener) {
        // When offline the listener is told at once and no request body is built.
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedSubmitTimeSheet(context.getString(R.string.no_internet_connection));
            return;
        }
        // The map keys are the JSON field names. timeSheetId is not put in the map; it goes to
        // submitTimeSheet as a separate argument.
        HashMap<String, Object> body = new HashMap<>();
        body.put("comment", comment);
        body.put("location_id", locationId);
        body.put("user_id", userId);
        body.put("status", status);
        // signature and signed_date are put even when null, so the map always has all six keys.
        body.put("signature", signature);
        body.put("signed_date", signedDate);
        // The call is enqueued, so this method returns before the listener is called.
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).submitTimeSheet(timeSheetId, body)
                .enqueue(new ApiCallback<TimeSheetSubmissionData>(context) {
                    @Override
                    public void onSuccess(ApiResponse<TimeSheetSubmissionData> response) {
                        listener.onSuccessSubmit(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedSubmitTimeSheet(message);
                    }
                });
    }

    /** Sends punched times (time in, break out, break in, time out) of time cards. */
    public void syncInsertUpdateTimeCardPresenter(SyncTimeCardsBody body, OnUpdateTimeCardListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedUpdateTimeCard(context.getString(R.string.no_internet_connection));
            return;
        }
        // The body carries the punch list under "timecards"; each entry names the card, node,
        // break index, timestamp and an optional coordinate.
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).syncTimeCards(body)
                .enqueue(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // Only the message is forwarded; the response data is ignored.
                        listener.onSuccessUpdateTimeCard(response.getMessage());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedUpdateTimeCard(message);
                    }
                });
    }

    /** Gets the company's time-sheet record; it may be null. */
    public void getTimeSheetCompanyLocation(OnGetTimeRecordListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetTimeRecord(context.getString(R.string.no_internet_connection));
            return;
        }
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).getTimeSheetCompanyLocation()
                .enqueue(new ApiCallback<TimeSheet>(context) {
                    @Override
                    public void onSuccess(ApiResponse<TimeSheet> response) {
                        // Data is passed on without a null check, so the listener must accept
                        // null.
                        listener.onSuccessGetTimeRecord(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetTimeRecord(message);
                    }
                });
    }
}
