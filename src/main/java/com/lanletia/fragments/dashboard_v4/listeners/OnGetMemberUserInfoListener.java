/*
 * Callback pair for loading a member's info: the item or an error message.
 */
package com.lanletia.fragments.dashboard_v4.listeners;

import com.lanletia.models.MemberItem;

public interface OnGetMemberUserInfoListener {
    void onSuccessGetProfile(MemberItem memberItem);

    void onFailedGetProfile(String msg);
}
