/*
 * Static helpers for common device checks: whether a network connection is up, whether the device
 * runs Lollipop or later, tinting the status bar, and checking an email's format.
 */
package com.lanletia.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.lanletia.AppController;
import com.lanletia.R;

public class BasicUtils {

    /**
     * Uses the application instance as the context, so it can be called where no Activity or
     * Context is at hand.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppController.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give false instead of
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkIfLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Window.setStatusBarColor exists only from Lollipop on, so callers need
     * checkIfLollipopOrLater() to be true first.
     */
    public static void systemBarLollipop(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.primary_dark));
    }

    public static boolean isValidEmail(CharSequence email) {
        // A null email is invalid, and so is any text that the platform email pattern does not
        // fully match.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
