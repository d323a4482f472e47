/*
 * Relays a profile request for the dashboard. getMemberUserInfo builds a ProfileInfoPresenter on
 * the stored context and passes its success or failure callback, with the same argument, to the
 * caller's OnGetMemberUserInfoListener.
 */
package com.lanletia.fragments.dashboard_v4.network;

import android.content.Context;

import com.lanletia.fragments.dashboard_v4.listeners.OnGetMemberUserInfoListener;
import com.lanletia.models.MemberItem;
import com.lanletia.presenter.ProfileInfoPresenter;

public class DashboardRepository {
    private Context context;

    public DashboardRepository(Context context) {
        this.context = context;
    }

    public void getMemberUserInfo(OnGetMemberUserInfoListener listener) {
        // A new presenter is created on every call, so nothing is cached between requests and each
        // call starts its own profile load.
        ProfileInfoPresenter presenter = new ProfileInfoPresenter(context);
        presenter.getUserInfo(new ProfileInfoPresenter.OnGetProfileListener() {
            @Override
            public void onSuccessGetProfile(MemberItem memberItem) {
                listener.onSuccessGetProfile(memberItem);
            }

            @Override
            public void onFailedGetProfile(String msg) {
                listener.onFailedGetProfile(msg);
            }
        });
    }
}
