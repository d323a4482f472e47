package com.lanletia.network;

import android.content.Context;

import com.lanletia.R;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.presenter.AppSettingsPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenters' answer handling: HTTP 200 with success true → onSuccess; 401 → token refresh (unless
 * another call refreshed it meanwhile) and the same call once more; otherwise the server's message, or something_went_wrong.
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {
    private final Context context;
    private boolean refreshed;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailed(String message);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> res) {
        ApiResponse<T> body = res.body();
        String stored = PreferenceHelper.getInstance(context).getString(RetrofitRequest.TOKEN_KEY);
        if (res.code() == 401 && !refreshed && stored != null
                && !("Bearer " + stored).equals(res.raw().request().header("Authorization"))) {
            // Another call refreshed the token after this one was sent: it only needs to go again.
            refreshed = true;
            call.clone().enqueue(this);
        } else if (res.code() == 401 && !refreshed) {
            refreshed = true;
            new AppSettingsPresenter().getToken(null, true, new AppSettingsPresenter.GetTokenListener() {
                @Override
                public void onSuccessGetToken() {
                    // The clone is sent with the new token, which the client adds per request.
                    call.clone().enqueue(ApiCallback.this);
                }

                @Override
                public void onFailedGetToken(String errorMessage) {
                    onFailed(errorMessage);
                }
            });
        } else if (res.code() == 200 && body != null && body.isSuccess()) {
            onSuccess(body);
        } else if (body != null) {
            onFailed(body.getMessage() != null && !body.getMessage().isEmpty()
                    ? body.getMessage() : context.getString(R.string.something_went_wrong));
        } else {
            onFailed(RetrofitRequest.getInstance(context).getErrorMsg(res.errorBody()).get("message"));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        onFailed(t.getMessage() != null ? t.getMessage() : context.getString(R.string.something_went_wrong));
    }
}
