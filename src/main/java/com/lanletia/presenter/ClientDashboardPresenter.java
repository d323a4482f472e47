/*
 * Stateless presenter that fetches the client dashboard for an email through ApiCallback and hands
 * the parsed data or an error text to its listener. Having no connection goes to a separate
 * callback instead of a message.
 */
package com.lanletia.presenter;

import android.content.Context;

import com.lanletia.BuildConfig;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.ClientDashboard;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;

public class ClientDashboardPresenter {

    public interface OnGetClientDashboardListener {
        void onSuccessGetClientDashboard(ClientDashboard clientDashboard);

        void onFailedGetClientDashboard(String errMsg);

        void onNoInternetConnection();
    }

    /** Gets the client dashboard of the user with this email. */
    public void getClientDashboard(Context context, String email, OnGetClientDashboardListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            // Offline has its own callback with no text, so the screen decides what to show.
            listener.onNoInternetConnection();
            return;
        }
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).getClientDashboard(email)
                .enqueue(new ApiCallback<ClientDashboard>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ClientDashboard> response) {
                        // Data can be null when the server answers success true without a data
                        // object.
                        listener.onSuccessGetClientDashboard(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetClientDashboard(message);
                    }
                });
    }
}
