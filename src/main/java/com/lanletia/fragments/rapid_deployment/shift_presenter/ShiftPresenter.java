/*
 * Starts the shift service requests and reports each result through a listener. Both calls first
 * check the network; when there is none, they call the failure method at once with the
 * no-connection text. Otherwise they enqueue a Retrofit call on the shift service API and forward
 * the data from the ApiResponse, adding the total for the open shifts.
 */
package com.lanletia.fragments.rapid_deployment.shift_presenter;

import android.content.Context;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;

import java.util.List;

public class ShiftPresenter {
    /**
     * Base address given to getApi for both requests.
     */
    private static final String SHIFT_SERVICE_URL = "https://shift-service.example";
    /**
     * Used for the network check, the error strings and the Retrofit setup.
     */
    private final Context context;

    public ShiftPresenter(Context context) {
        this.context = context;
    }

    public interface AvailableShiftListener {
        void onSuccessGetAvailableShift(int totalShifts, List<Shift> list);

        void onFailedGetAvailableShift(String errorMsg);
    }

    public interface AssignedShiftListener {
        void onSuccessGetAssignedShift(List<Shift> shifts);

        void onFailedGetAssignedShift(String errorMsg);
    }

    public interface RefreshTokenListener {
        void onSuccessRefreshToken();

        void onFailedRefreshToken(String errorMsg);
    }

    /**
     * Gets one page of the open shifts of the profile's industry (all industries without a profile),
     * of one day when day is not empty.
     */
    public void getAvailableShift(Profile profile, int page, String sortBy, String day, AvailableShiftListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            // Called synchronously on the caller's thread, before any request is made.
            listener.onFailedGetAvailableShift(context.getString(R.string.no_internet_connection));
            return;
        }
        // A null profile, or one without an industry, passes null as the industry.
        String industry = profile != null ? profile.getIndustry() : null;
        // enqueue runs the call asynchronously, and the listener is called later from
        // ApiCallback's onSuccess or onFailed.
        RetrofitRequest.getInstance(context).getApi(SHIFT_SERVICE_URL).getAvailableShifts(industry, page, sortBy, day)
                .enqueue(new ApiCallback<List<Shift>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<List<Shift>> response) {
                        // Passes the response's total along with this page's list; the two are
                        // separate values.
                        listener.onSuccessGetAvailableShift(response.getTotal(), response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetAvailableShift(message);
                    }
                });
    }

    /** Gets the shifts assigned to the user. */
    public void getAssignedShift(AssignedShiftListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetAssignedShift(context.getString(R.string.no_internet_connection));
            return;
        }
        // No paging or filter arguments: a single request for all the assigned shifts the API
        // returns.
        RetrofitRequest.getInstance(context).getApi(SHIFT_SERVICE_URL).getAssignedShifts()
                .enqueue(new ApiCallback<List<Shift>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<List<Shift>> response) {
                        listener.onSuccessGetAssignedShift(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetAssignedShift(message);
                    }
                });
    }
}
