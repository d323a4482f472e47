/*
 * Fetches the company with its office locations and passes the result or an error text to the
 * listener. The context comes from AppController, so callers give none. Having no network is
 * reported as a failure with the no-internet text.
 */
package com.lanletia.presenter;

import android.content.Context;

import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.Company;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;

public class LocationPresenter {
    private final Context context = AppController.getInstance();

    public interface LocationPresenterListener {
        void onSuccessGetLocation(Company locationResponse);

        void onFailedGetLocation(String message);
    }

    /** Gets the company with its office locations. */
    public void getLocation(LocationPresenterListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetLocation(context.getString(R.string.no_internet_connection));
            return;
        }
        // Runs through ApiCallback: a 401 first refreshes the token and resends, so the listener
        // hears only the final outcome.
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).getLocations()
                .enqueue(new ApiCallback<Company>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Company> response) {
                        // Data can be null when the answer has success true but no data object.
                        listener.onSuccessGetLocation(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetLocation(message);
                    }
                });
    }
}
