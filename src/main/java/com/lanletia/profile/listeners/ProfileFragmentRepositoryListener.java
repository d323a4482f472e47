/*
 * Reports a location lookup as either a Company result or an error message.
 */
package com.lanletia.profile.listeners;

import com.lanletia.models.Company;

public interface ProfileFragmentRepositoryListener {
    void onSuccessGetLocation(Company location);

    void onFailedGetLocation(String message);
}
