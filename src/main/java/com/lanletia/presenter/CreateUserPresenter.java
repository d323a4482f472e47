/*
 * Builds the registration body from build constants and sends it through ApiCallback. On success
 * it keeps the returned user in the local database and its id in preferences, where
 * AppSettingsPresenter.getToken reads it as the default id. Failures, including having no network,
 * reach the listener as text.
 */
package com.lanletia.presenter;

import android.content.Context;

import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.User;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;

import java.util.HashMap;

/**
 * Creates the app's user on the server as soon as it is constructed, and keeps it as the local
 * user.
 */
public class CreateUserPresenter {

    public interface OnCreateUserListener {
        void onSuccessCreateUser();

        void onFailedCreateUser(String errMsg);
    }

    public CreateUserPresenter(Context context, OnCreateUserListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedCreateUser(context.getString(R.string.no_internet_connection));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // All three values come from the build, none from user input.
        body.put("company_id", BuildConfig.COMPANY_ID);
        body.put("platform", "android");
        body.put("app_version", BuildConfig.VERSION_NAME);

        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).createUser(body).enqueue(new ApiCallback<User>(context) {
            @Override
            public void onSuccess(ApiResponse<User> response) {
                User user = response.getData();
                // Stored before the id is saved and the listener called, so by then the listener
                // can read both.
                AppController.getInstance().getDBAccess().saveUser(user);
                // USER_ID_KEY is what getToken falls back to when given a null id, which includes
                // ApiCallback's refresh after a 401.
                PreferenceHelper.getInstance(context).save(RetrofitRequest.USER_ID_KEY, user.userID);
                listener.onSuccessCreateUser();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailedCreateUser(message);
            }
        });
    }
}
