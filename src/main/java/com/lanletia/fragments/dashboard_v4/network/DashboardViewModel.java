/*
 * Exposes the member profile and load errors to the dashboard UI as LiveData.
 * callMemberItemRepository asks DashboardRepository for the profile and posts the result to one of
 * two streams, which observers read through getMemberItemMutableLiveData and getErrorMessage.
 */
package com.lanletia.fragments.dashboard_v4.network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanletia.fragments.dashboard_v4.listeners.OnGetMemberUserInfoListener;
import com.lanletia.models.MemberItem;

public class DashboardViewModel extends AndroidViewModel {
    private MutableLiveData<MemberItem> memberItemMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private DashboardRepository dashboardRepository;

    public DashboardViewModel(Application application) {
        super(application);
        // The repository gets the Application, which is the context it later hands to the
        // presenter.
        dashboardRepository = new DashboardRepository(application);
    }

    public void callMemberItemRepository() {
        dashboardRepository.getMemberUserInfo(new OnGetMemberUserInfoListener() {
            @Override
            public void onSuccessGetProfile(MemberItem memberItem) {
                // postValue is used, so the callback may come from any thread; observers receive
                // the value on the main thread, and quick successive posts may collapse into the
                // last one.
                memberItemMutableLiveData.postValue(memberItem);
            }

            @Override
            public void onFailedGetProfile(String msg) {
                errorMessage.postValue(msg);
            }
        });
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<MemberItem> getMemberItemMutableLiveData() {
        return memberItemMutableLiveData;
    }
}
