/*
 * Obtains and stores the API bearer token and checks whether the installed version is still
 * supported. getToken writes the token and user id to preferences and into RetrofitRequest before
 * it reports success, which ApiCallback depends on when it resends a call after a 401. Both
 * methods stop at once without a network and work through the context taken from AppController
 * rather than one passed in by a caller.
 */
package com.lanletia.presenter;

import android.content.Context;

import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.ReAuthTokenResponse;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;
import com.lanletia.network.AppVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppSettingsPresenter {
    private final Context context = AppController.getInstance();

    public interface GetTokenListener {
        void onSuccessGetToken();

        void onFailedGetToken(String errorMessage);
    }

    public interface AppVersionCheckerListener {
        void onSuccessGettingVersion(boolean hasCurrentVersion, String errorMessage, String playStoreUrl);

        void onFailedGettingVersion(String errMsg);
    }

    /**
     * Gets the user's token, a new one when forceRefresh is set, and stores it with the user id for
     * the following requests. A null userId means the stored one. An unknown user fails with the
     * server's "User not exist.".
     */
    public void getToken(String userId, boolean forceRefresh, GetTokenListener listener) {
        // With no network no request is made; the listener gets the no-internet text at once, on
        // the calling thread.
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetToken(context.getString(R.string.no_internet_connection));
            return;
        }
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        // ApiCallback passes null here, so a refresh after a 401 uses the id saved earlier.
        String id = userId != null ? userId : preferenceHelper.getString(RetrofitRequest.USER_ID_KEY);
        RetrofitRequest retrofitRequest = RetrofitRequest.getInstance(context);

        retrofitRequest.getApi(BuildConfig.DOMAIN).getToken(id, forceRefresh).enqueue(new Callback<ReAuthTokenResponse>() {
            @Override
            public void onResponse(Call<ReAuthTokenResponse> call, Response<ReAuthTokenResponse> res) {
                // Success needs all three: HTTP 200, a body, and its success flag.
                if (res.code() == 200 && res.body() != null && res.body().getSuccess()) {
                    String token = res.body().getData().getToken();
                    // The token is saved before the listener runs, so ApiCallback's resent clone
                    // and its sentWithOldToken check against TOKEN_KEY already see the new token;
                    // other calls that got 401 with the old header then just resend.
                    preferenceHelper.save(RetrofitRequest.TOKEN_KEY, token);
                    // Saving the id as well makes a passed-in userId the default id for later
                    // refreshes.
                    preferenceHelper.save(RetrofitRequest.USER_ID_KEY, id);
                    // Updates the value RetrofitRequest puts into the Authorization header of the
                    // following requests.
                    retrofitRequest.setToken(token);
                    listener.onSuccessGetToken();
                } else if (res.code() == 200) {
                    listener.onFailedGetToken(context.getString(R.string.something_went_wrong));
                } else {
                    // Non-200 answers carry their reason in the error body, for example "User not
                    // exist." for an unknown id.
                    listener.onFailedGetToken(retrofitRequest.getErrorMsg(res.errorBody()).get("message"));
                }
            }

            @Override
            public void onFailure(Call<ReAuthTokenResponse> call, Throwable t) {
                // Transport failures such as timeouts report the exception text, or the generic
                // text when it has none.
                listener.onFailedGetToken(t.getMessage() != null ? t.getMessage() : context.getString(R.string.something_went_wrong));
            }
        });
    }

    /** Asks the server whether this app version is still supported; if not, its message and the store page. */
    public void appVersionChecker(AppVersionCheckerListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGettingVersion(context.getString(R.string.no_internet_connection));
            return;
        }
        // Runs through ApiCallback, so a 401 here first refreshes the token and resends before
        // onFailed is reached.
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN)
                .checkAppVersion("android", BuildConfig.VERSION_NAME)
                .enqueue(new ApiCallback<AppVersion>(context) {
                    @Override
                    public void onSuccess(ApiResponse<AppVersion> response) {
                        AppVersion version = response.getData();
                        // The server's message is passed as the errorMessage argument whether or
                        // not the version is current, so the screen can show it beside the store
                        // link.
                        listener.onSuccessGettingVersion(version.isCurrentVersion(), response.getMessage(), version.getStoreUrl());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGettingVersion(message);
                    }
                });
    }
}
