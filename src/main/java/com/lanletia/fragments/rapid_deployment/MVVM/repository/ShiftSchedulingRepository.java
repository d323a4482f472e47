package com.lanletia.fragments.rapid_deployment.MVVM.repository;

import android.content.Context;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.listener.GetTimeCardListener;
import com.lanletia.fragments.rapid_deployment.response.TimeCardResponse;
import com.lanletia.fragments.rapid_deployment.shift_presenter.ShiftPresenter;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.presenter.AppSettingsPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftSchedulingRepository {
    /** Token refreshes in a row before a 401 is reported: the server may refuse the new token too. */
    private static final int MAX_REFRESHES = 3;
    private Context context;
    private int refreshes;

    public ShiftSchedulingRepository(Context context) {
        this.context = context;
    }

    /**
     * Fetches one time card. A 401 answer is reported only after MAX_REFRESHES refreshes in a row;
     * before that the listener hears the outcome of the retried request, or the refresh error.
     */
    public void getTimeCard(String timeSheetId, GetTimeCardListener listener) {
        // Built before the request so that, after a successful token refresh, this same method
        // reruns with the same id and listener.
        ShiftPresenter.RefreshTokenListener refreshListener = new ShiftPresenter.RefreshTokenListener() {
            @Override
            public void onSuccessRefreshToken() {
                ShiftSchedulingRepository.this.getTimeCard(timeSheetId, listener);
            }

            @Override
            public void onFailedRefreshToken(String errorMsg) {
                listener.onFailedGetTimeCard(errorMsg);
            }
        };

        // Resolved up front as the fallback text for when the body carries no usable message.
        String error = context.getString(R.string.something_went_wrong);
        Call<TimeCardResponse> call = RetrofitRequest.getInstance(context).getApi().getTimeCard(timeSheetId);
        call.enqueue(new Callback<TimeCardResponse>() {
            @Override
            public void onResponse(Call<TimeCardResponse> call, Response<TimeCardResponse> response) {
                // Checked before any body parsing: a 401 triggers a token refresh and a repeat of
                // the call, until the refreshes in a row reach MAX_REFRESHES.
                if (response.code() == 401 && refreshes < MAX_REFRESHES) {
                    refreshes++;
                    refreshToken(refreshListener);
                    return;
                }
                refreshes = 0;

                // Success needs both HTTP 200 and the body's own success flag. Otherwise the
                // server's non-empty message is preferred, including for a 200 whose flag is
                // false.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    listener.onSuccessGetTimeCard(response.body().getTimeCard());
                } else if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                    listener.onFailedGetTimeCard(response.body().getMessage());
                } else {
                    listener.onFailedGetTimeCard(error);
                }
            }

            @Override
            public void onFailure(Call<TimeCardResponse> call, Throwable t) {
                listener.onFailedGetTimeCard(t.getMessage());
            }
        });
    }

    /**
     * Forces a token refresh through AppSettingsPresenter and relays only its outcome to the given
     * listener.
     */
    private void refreshToken(ShiftPresenter.RefreshTokenListener listener) {
        AppSettingsPresenter presenter = new AppSettingsPresenter();
        presenter.getToken(null, true, new AppSettingsPresenter.GetTokenListener() {

            @Override
            public void onSuccessGetToken() {
                listener.onSuccessRefreshToken();
            }

            @Override
            public void onFailedGetToken(String errorMessage) {
                listener.onFailedRefreshToken(errorMessage);
            }
        });
    }
}
