/*
 * Fetches the signed-in member's profile for the dashboard. getUserInfo builds a
 * ProfileInfoPresenter from the stored context and passes that presenter's success or failure
 * callback on to the caller's listener unchanged.
 */
package com.lanletia.fragments.dashboard_v4.repository;

import android.content.Context;

import com.lanletia.fragments.dashboard_v4.listeners.OnGetMemberUserInfoListener;
import com.lanletia.models.MemberItem;
import com.lanletia.presenter.ProfileInfoPresenter;

public class DashboardRepository {
    public Context context;

    public DashboardRepository(Context context) {
        this.context = context;
    }

    /**
     * Call when we need to get the user's information
     * @param listener receives the profile or the error message
     */
    public void getUserInfo(OnGetMemberUserInfoListener listener) {
        // A new presenter is created on every call, so no request state is kept between calls.
        new ProfileInfoPresenter(context).getUserInfo(new ProfileInfoPresenter.OnGetProfileListener() {
            @Override
            public void onSuccessGetProfile(MemberItem memberItem) {
                listener.onSuccessGetProfile(memberItem);
            }

            @Override
            public void onFailedGetProfile(String errorMsg) {
                listener.onFailedGetProfile(errorMsg);
            }
        });
    }
}
