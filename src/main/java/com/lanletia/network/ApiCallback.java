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
 * The presenters' answer handling: HTTP 200 with success true → onSuccess; 401 → the same call again,
 * with the token another call refreshed meanwhile, or else a refreshed one (at most MAX_RESENDS
 * refreshes); otherwise the server's message, or something_went_wrong.
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {
    /** Calls that get 401 together refresh in turn; a resend with another call's newer token is not counted. */
    private static final int MAX_RESENDS = 3;
    private final Context context;
    private int resends;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailed(String message);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> res) {
        ApiResponse<T> body = res.body();
        if (res.code() == 401 && sentWithOldToken(res)) {
            // Another call refreshed the token after this one was sent: it only needs to go again.
            call.clone().enqueue(this);
        } else if (res.code() == 401 && resends < MAX_RESENDS) {
            resends++;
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

    /** Whether a token is stored and this answer's request went out with another one. */
    private boolean sentWithOldToken(Response<ApiResponse<T>> res) {
        String stored = PreferenceHelper.getInstance(context).getString(RetrofitRequest.TOKEN_KEY);
        return stored != null && !("Bearer " + stored).equals(res.raw().request().header("Authorization"));
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        onFailed(t.getMessage() != null ? t.getMessage() : context.getString(R.string.something_went_wrong));
    }
}
