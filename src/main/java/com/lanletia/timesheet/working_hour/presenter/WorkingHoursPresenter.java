/*
 * Uploads the worked minutes and comments for a list of time cards in one request and reports the
 * outcome through a listener. Each card becomes one body entry. A 401 answer triggers a token
 * refresh and a full resend, counted in a per-presenter field that resets on any other answer.
 * Success needs a 2xx code, a non-null body and status 200. Every other answer, no network, a
 * failed refresh or a transport error reports a failure message instead.
 */
package com.lanletia.timesheet.working_hour.presenter;

import android.content.Context;

import com.lanletia.R;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.SuccessResponse;
import com.lanletia.models.TimeCard;
import com.lanletia.presenter.AppSettingsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkingHoursPresenter {
    /** Token refreshes in a row before a 401 is reported: the server may refuse the new token too. */
    private static final int MAX_REFRESHES = 3;
    Context context;
    /**
     * Counts 401 retries in a row; it belongs to the presenter instance, so overlapping syncs on
     * one instance share it.
     */
    private int refreshes;

    public WorkingHoursPresenter(Context context) {
        this.context = context;
    }

    /**
     * Sends all cards in one request; each path ends in exactly one listener call, except a 401,
     * which refreshes the token and resends the whole list, up to MAX_REFRESHES times in a row.
     */
    public void syncWorkHours(final List<TimeCard> timeCardList, final SyncWorkingHourListener listener) {
        // This is checked before anything is built, so with no network the listener gets the
        // no-internet message and no request is sent.
        if (!BasicUtils.isNetworkAvailable()) {
            listener.onFailedSyncing(context.getString(R.string.no_internet_connection)
                    );
            return;
        }

        List<WorkingHourBody> workHourList = new ArrayList<>();
        // There is one entry per card, in list order; an empty list still sends a request with an
        // empty "timecards" array.
        for (TimeCard timecard : timeCardList) {
            workHourList.add(new WorkingHourBody(timecard.getId(),
                    "hours_worked", timecard.getWorkHours(), timecard.getHoursWorkedComment()));
        }

        // The top-level JSON object is {"timecards": [...]}, and each entry uses the keys defined
        // in WorkingHourBody.
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("timecards", workHourList);

        RetrofitRequest
                .getInstance(context)
                .getApi()
                .submitWorkedHours(
                        requestBody)
                .enqueue(
                        new Callback<SuccessResponse>() {
                            @Override
                            public void onResponse(Call<SuccessResponse> call,
                                                   Response<SuccessResponse> res) {
                                // Example: four 401 answers in a row raise the count 0→1→2→3 with
                                // a resend each; the fourth finds 3, falls to the else branch,
                                // resets to 0 and reports a generic failure.
                                if (res.code() == 401 && refreshes < MAX_REFRESHES) {
                                    refreshes++;
                                    // refresh the token and retry
                                    new AppSettingsPresenter().getToken(null, true,
                                            new AppSettingsPresenter.
                                                    GetTokenListener() {
                                                @Override
                                                public void onSuccessGetToken() {
                                                    // Resends the original list, rebuilding the bodies
                                                    // from the cards' current values.
                                                    syncWorkHours(timeCardList, listener);
                                                }

                                                @Override
                                                public void onFailedGetToken(String msg) {
                                                    listener.onFailedSyncing(msg);
                                                }
                                            });

                                } else {
                                    // Reset here so the next sync starts with the full number of
                                    // retries.
                                    refreshes = 0;
                                    if (res.isSuccessful() && res.body() != null) {
                                        // A 2xx answer other than 200, such as 201, still counts
                                        // as a failure.
                                        if (res.code() == 200) {
                                            String message = res.body().getMessage();
                                            listener.onSuccessSyncing(message);

                                        } else {
                                            listener.onFailedSyncing(context.getString(R.string.something_went_wrong));
                                        }
                                    } else {
                                        listener.onFailedSyncing(context.getString(R.string.something_went_wrong));
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<SuccessResponse> call,
                                                  Throwable t) {
                                // Transport errors pass on the throwable's message, which can be
                                // null.
                                listener.onFailedSyncing(t.getMessage());
                            }
                        });
    }

    public interface SyncWorkingHourListener {
        void onSuccessSyncing(String msg);

        void onFailedSyncing(String errorMessage);
    }
}
