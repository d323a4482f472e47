/*
 * Talks to the shift service behind the dashboard's shift widget: it loads today's shifts, renews
 * the rapid-deployment token and records time-card punches. The constructor points the
 * RetrofitRequest at the service base URL, adding the saved token when one exists. On a 401,
 * getShifts renews the token through refreshToken and calls itself again, and the refreshes
 * counter caps how many renewals happen in a row. refreshToken stores the new token and rebuilds
 * the client before it reports success. punchTime goes through TimeSheetPresenter instead of this
 * Retrofit client.
 */
package com.lanletia.fragments.dashboard_v4.repository;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.lanletia.R;
import com.lanletia.fragments.dashboard_v4.listeners.ShiftWidgetPunchTimeListener;
import com.lanletia.fragments.dashboard_v4.listeners.ShiftWidgetResponseListener;
import com.lanletia.fragments.dashboard_v4.response.ShiftWidgetResponse;
import com.lanletia.fragments.dashboard_v4.viewmodels.ShiftWidgetViewModel;
import com.lanletia.fragments.rapid_deployment.model.ReAuthTokenResponse;
import com.lanletia.fragments.rapid_deployment.shift_presenter.ShiftPresenter;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.timesheet.presenter.TimeSheetPresenter;
import com.lanletia.timesheet.presenter.request_bodies.BodyCoordinate;
import com.lanletia.timesheet.presenter.request_bodies.BodyUpdateTimeCard;
import com.lanletia.timesheet.presenter.request_bodies.SyncTimeCardsBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftWidgetRepository {
    /** Token refreshes in a row before a 401 is reported: the server may refuse the new token too. */
    private static final int MAX_REFRESHES = 3;
    private Context context;
    /**
     * Counts token refreshes since the last non-401 reply to getShifts. Every getShifts call on
     * this instance shares it, including the retries.
     */
    private int refreshes;
    private RetrofitRequest retrofitRequest;
    private PreferenceHelper preferenceHelper;
    /**
     * Kept so that refreshToken can rebuild the client against the same base URL with a new token.
     */
    private String baseUrl;

    public ShiftWidgetRepository(Context context) {
        this.context = context;
        this.retrofitRequest = RetrofitRequest.getInstance(context);
        this.preferenceHelper = PreferenceHelper.getInstance(context);
        this.baseUrl = "https://shift-service.example";
        // refreshToken saves the token under this same key. When no token is saved, the client is
        // set up with the base URL only.
        String token = preferenceHelper.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_token");
        if (token != null) {
            retrofitRequest.setRetrofitBuilderWithToken(baseUrl, token);
        } else {
            retrofitRequest.setCustomBaseUrl(baseUrl);
        }
    }

    /**
     * Call when we need to get the shifts
     * @param timeZone passed to the today shifts request
     * @param listener receives the shift widget or the error message
     */
    public void getShifts(String timeZone, ShiftWidgetResponseListener listener) {
        // Without a network, the call reports the localized no-internet message and sends no
        // request.
        if (!BasicUtils.isNetworkAvailable()) {
            listener.onFailedGetShiftWidget(context.getString(R.string.no_internet_connection));
            return;
        }

        // The requested date is today on the device clock, formatted by
        // Commons.millisToDateYYYYMMDD.
        long currentTimeMillis = new Date().getTime();
        String date = Commons.millisToDateYYYYMMDD(currentTimeMillis);

        retrofitRequest.getApi().todayShifts(date, timeZone)
                .enqueue(new Callback<ShiftWidgetResponse>() {
                    @Override
                    public void onResponse(Call<ShiftWidgetResponse> call, Response<ShiftWidgetResponse> res) {
                        // Any reply other than 401 ends a run of refreshes, so a later 401 gets
                        // the full MAX_REFRESHES allowance again.
                        if (res.code() != 401) refreshes = 0;
                        switch (res.code()) {
                            case 200:
                                // A 200 reply is split on the body's success flag: the widget goes
                                // to the listener, or else the server's message, or the generic
                                // message when the server sent none.
                                if (res.body().getSuccess()) {
                                    listener.onSuccessGetShiftWidget(res.body().getShiftWidget());
                                } else {
                                    if (res.body().getMessage() != null) {
                                        listener.onFailedGetShiftWidget(res.body().getMessage());
                                    } else {
                                        listener.onFailedGetShiftWidget(context.getString(R.string.something_went_wrong));
                                    }
                                }
                                break;
                            case 401:
                                // After MAX_REFRESHES refreshes in a row, the 401 is reported like
                                // the other codes.
                                if (refreshes == MAX_REFRESHES) {
                                    refreshes = 0;
                                    listener.onFailedGetShiftWidget(retrofitRequest.getErrorMsg(res.errorBody()).get("message"));
                                    break;
                                }
                                // Example: four 401 replies in a row move refreshes to 1, 2 and 3.
                                // The fourth reply finds 3, resets the counter to 0 and reports
                                // the error, so at most three refresh-and-retry rounds happen.
                                refreshes++;
                                refreshToken(new ShiftPresenter.RefreshTokenListener() {
                                    @Override
                                    public void onSuccessRefreshToken() {
                                        // The whole request runs again with the new token,
                                        // including the network check and a freshly computed date.
                                        getShifts(timeZone, listener);
                                    }

                                    @Override
                                    public void onFailedRefreshToken(String errorMsg) {
                                        // A failed refresh ends the chain. refreshes keeps its
                                        // count until a later non-401 reply or the cap resets it.
                                        listener.onFailedGetShiftWidget(errorMsg);
                                    }
                                });
                                break;
                            default:
                                // getErrorMsg parses the error body into a map, and its "message"
                                // entry is passed on as it is.
                                HashMap<String, String> hash = retrofitRequest.getErrorMsg(res.errorBody());
                                listener.onFailedGetShiftWidget(hash.get("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ShiftWidgetResponse> call, Throwable t) {
                        // Transport failures, such as a timeout or no reachable host, report the
                        // throwable's own message.
                        listener.onFailedGetShiftWidget(t.getMessage());
                    }
                });

    }

    /**
     * Asks the service for a new token for the user id saved in preferences. The token is stored
     * and the client rebuilt before onSuccessRefreshToken runs, so a retry started from that
     * callback already carries the token.
     */
    public void refreshToken(ShiftPresenter.RefreshTokenListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedRefreshToken(context.getString(R.string.no_internet_connection));
            return;
        }
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        String userId = preferenceHelper.getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_user_id");

        retrofitRequest.getApi().rapidDeploymentReauthToken(userId)
                .enqueue(new Callback<ReAuthTokenResponse>() {
                    @Override
                    public void onResponse(Call<ReAuthTokenResponse> call, Response<ReAuthTokenResponse> res) {
                        if (res.code() == 200) {
                            // A 200 reply with no body or a false success flag becomes the generic
                            // error message.
                            if (res.body() != null && res.body().getSuccess()) {
                                String newToken = res.body().getData().getToken();
                                // The token is saved under the key the constructor reads, so later
                                // repository instances also start with it.
                                PreferenceHelper.getInstance(context).save("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_token", newToken);
                                retrofitRequest.setRetrofitBuilderWithToken(baseUrl, newToken);
                                listener.onSuccessRefreshToken();
                            } else {
                                listener.onFailedRefreshToken(context.getString(R.string.something_went_wrong));
                            }
                        } else {
                            HashMap<String, String> hash = retrofitRequest.getErrorMsg(res.errorBody());
                            // Non-200 replies pass on the "message" entry parsed from the error
                            // body.
                            listener.onFailedRefreshToken(hash.get("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ReAuthTokenResponse> call, Throwable t) {
                        listener.onFailedRefreshToken(t.getMessage());
                    }
                });
    }

    /**
     * Call when we need to punch the time
     * @param currentLoc device coordinates, may be null
     * @param timeCardType which time card node to update
     * @param timeCardId id of the time card
     * @param timestamp punched time
     * @param listener receives the result message
     */
    public void punchTime(LatLng currentLoc, ShiftWidgetViewModel.TimeCardType timeCardType, String timeCardId, Long timestamp, ShiftWidgetPunchTimeListener listener) {
        // get the node based on the time card type
        String node = "";

        // Maps the time-card type to the node name sent to the server. A type not handled here
        // leaves node empty, and the check below rejects it.
        switch (timeCardType) {
            case time_in:
                node = "time_in";
                break;
            case time_out:
                node = "time_out";
                break;
            case break_in:
                node = "break_in";
                break;
            case break_out:
                node = "break_out";
                break;
        }

        if (node.isEmpty()) {
            listener.onFailedPunchTime("Invalid time card type");
            return;
        }

        BodyUpdateTimeCard body = new BodyUpdateTimeCard(timeCardId, node, 0, timestamp);
        // Put the lat and lng if present
        if (currentLoc != null) {
            // Coordinates are attached only when a location is known; otherwise the punch is sent
            // without them.
            body.setEmployeeTimeCoordinate(new BodyCoordinate(currentLoc.latitude, currentLoc.longitude));
        }
        // The single punch is wrapped in a one-item list inside SyncTimeCardsBody, which is the
        // form syncInsertUpdateTimeCardPresenter accepts.
        SyncTimeCardsBody syncTimeCardsBody = new SyncTimeCardsBody();
        List<BodyUpdateTimeCard> timeCardList = new ArrayList<>();
        timeCardList.add(body);
        syncTimeCardsBody.setBody(timeCardList);

        // The presenter's success and failure messages reach the listener unchanged.
        new TimeSheetPresenter(context).syncInsertUpdateTimeCardPresenter(syncTimeCardsBody, new TimeSheetPresenter.OnUpdateTimeCardListener() {
            @Override
            public void onSuccessUpdateTimeCard(String msg) {
                listener.onSuccessPunchTime(msg);
            }

            @Override
            public void onFailedUpdateTimeCard(String errorMsg) {
                listener.onFailedPunchTime(errorMsg);
            }
        });
    }
}
