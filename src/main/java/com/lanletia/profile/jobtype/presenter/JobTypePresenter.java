/*
 * Fetches the list of placement job types from a remote API and reports the outcome through
 * OnGetJobTypeListener. The constructor points the RetrofitRequest at the jobs API base URL and
 * adds a stored auth token when one exists, so it must run before any request. getJobTypePresenter
 * checks connectivity first, then enqueues the call asynchronously and maps each outcome to
 * exactly one listener callback.
 */
package com.lanletia.profile.jobtype.presenter;

import android.content.Context;
import android.util.Log;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.response.JobTypesResponse;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.PlacementJobType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobTypePresenter {
    private static final String TAG = "JobTypePresenter";

    private final Context context;
    RetrofitRequest retrofitRequest;

    public JobTypePresenter(Context context) {
        this.context = context;
        retrofitRequest = RetrofitRequest.getInstance(context);

        String authToken = PreferenceHelper.getInstance(context).getString("com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_token");
        // Only whether a token exists is logged; the token value itself is masked.
        Log.d(TAG, "authToken: " + (authToken != null ? "***" : "null"));

        if (authToken != null) {
            Log.d(TAG, "setting auth token to header request");
            retrofitRequest.setRetrofitBuilderWithToken("https://jobs-api.example", authToken);
        } else {
            retrofitRequest.setCustomBaseUrl("https://jobs-api.example");
        }
    }

    public interface OnGetJobTypeListener {
        void onSuccessGetJobType(List<PlacementJobType> jobTypeList);

        void onFailedGetJobType(String message);
    }

    public void getJobTypePresenter(OnGetJobTypeListener listener) {
        Log.d(TAG, "callGetJobTypePresenter()");

        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetJobType(context.getString(R.string.no_internet_connection));
            return;
        }

        retrofitRequest.getApi().getJobTypes().enqueue(new Callback<JobTypesResponse>() {
            @Override
            public void onResponse(Call<JobTypesResponse> call, Response<JobTypesResponse> res) {
                Log.d(TAG, "callGetJobTypePresenter res code: " + res.code());

                // Success needs all three conditions: HTTP 200, a non-null body and the body's
                // success flag. A 200 response with the flag false still ends in the generic
                // failure message.
                if (res.code() == 200 && res.body() != null && res.body().isSuccess()) {
                    listener.onSuccessGetJobType(res.body().getData());
                } else {
                    listener.onFailedGetJobType(context.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<JobTypesResponse> call, Throwable t) {
                // Transport errors pass the throwable's message, which can be null.
                listener.onFailedGetJobType(t.getMessage());
            }
        });
    }
}
