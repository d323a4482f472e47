/*
 * Holds a caller-given Context and runs two account calls through ApiCallback: reading the member
 * info and deleting the account. Each checks the network first and reports being offline through
 * the same failure callback as server errors, using the no-internet text. deleteAccount answers
 * through ProfilePresenter's listener type instead of its own. A 401 on either call leads to a
 * token refresh and one more try before the listener hears of a failure.
 */
package com.lanletia.presenter;

import android.content.Context;

import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.MemberItem;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;
import com.lanletia.profile.presenter.ProfilePresenter;

public class ProfileInfoPresenter {
    /**
     * Used for the network check, the strings and RetrofitRequest, and also handed to each
     * ApiCallback, which keeps it until the answer arrives.
     */
    private final Context context;

    public ProfileInfoPresenter(Context context) {
        this.context = context;
    }

    public interface OnGetProfileListener {
        void onSuccessGetProfile(MemberItem memberItem);

        void onFailedGetProfile(String errorMsg);
    }

    /** Gets the member info of the signed-in user. */
    public void getUserInfo(OnGetProfileListener listener) {
        // Offline reaches the same failure callback as server errors, so the listener cannot tell
        // them apart except by the text.
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetProfile(context.getString(R.string.no_internet_connection));
            return;
        }
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).getUserInfo()
                .enqueue(new ApiCallback<MemberItem>(context) {
                    @Override
                    public void onSuccess(ApiResponse<MemberItem> response) {
                        listener.onSuccessGetProfile(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetProfile(message);
                    }
                });
    }

    /** Deletes the user's account on the server; the caller clears the local data. */
    public void deleteAccount(String userId, ProfilePresenter.DeleteAccountListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedDeleteAccount(context.getString(R.string.no_internet_connection));
            return;
        }
        // The path takes the server's user id; the answer carries no data of use, hence the Object
        // type.
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).deleteAccount(userId)
                .enqueue(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // The data is ignored; reaching here already means HTTP 200 with success
                        // true.
                        listener.onSuccessDeleteAccount();
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedDeleteAccount(message);
                    }
                });
    }
}
