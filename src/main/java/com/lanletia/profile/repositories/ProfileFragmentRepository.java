/*
 * Passes a location lookup from LocationPresenter to a ProfileFragmentRepositoryListener:
 * getLocations starts the request and forwards the Company result or failure message unchanged to
 * the caller's listener.
 */
package com.lanletia.profile.repositories;

import android.content.Context;

import com.lanletia.models.Company;
import com.lanletia.presenter.LocationPresenter;
import com.lanletia.profile.listeners.ProfileFragmentRepositoryListener;

public class ProfileFragmentRepository {

    private Context context;

    public ProfileFragmentRepository(Context context) {
        this.context = context;
    }

    public void getLocations(ProfileFragmentRepositoryListener listener) {
        // A new LocationPresenter is made on each call, and each callback passes straight through.
        new LocationPresenter().getLocation(new LocationPresenter.LocationPresenterListener() {
            @Override
            public void onSuccessGetLocation(Company locationResponse) {
                listener.onSuccessGetLocation(locationResponse);
            }

            @Override
            public void onFailedGetLocation(String message) {
                listener.onFailedGetLocation(message);
            }
        });
    }
}
