/*
 * Shows OK-only alert dialogs, keeps a single blocking progress dialog, formats epoch millis as
 * date and time strings, and toggles a bounce animation on a view. Both alert styles go through
 * one shared builder path. The progress dialog lives in one static field, so a show replaces any
 * dialog still open and a hide clears it. Each formatter pairs a fixed pattern with either the
 * device time zone or a named zone.
 */
package com.lanletia.helpers;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Commons {

    public interface OnOkListener {
        void onClickOk();
    }

    private static ProgressDialog progressDialog;

    /**
     * MaterialAlertDialogBuilder extends AlertDialog.Builder, so both styles share the same
     * showDialog code.
     */
    public static void displayMaterialAlertDialog(Context ctx, String title, String message, boolean cancelable, OnOkListener listener) {
        showDialog(new MaterialAlertDialogBuilder(ctx), title, message, cancelable, listener);
    }

    public static void displayAlertDialog(Context ctx, String title, String message, boolean cancelable, OnOkListener listener) {
        showDialog(new AlertDialog.Builder(ctx), title, message, cancelable, listener);
    }

    /**
     * The dialog has only an OK button; with cancelable set, back or an outside tap closes it
     * without calling the listener.
     */
    private static void showDialog(AlertDialog.Builder builder, String title, String message, boolean cancelable, OnOkListener listener) {
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // The listener is optional, and it runs after the dialog has been dismissed.
                    if (listener != null) listener.onClickOk();
                })
                .show();
    }

    public static void showProgressDialog(Context ctx, String message) {
        // Closes any dialog left from an earlier call first, so only one is ever held and shown
        // through this field.
        hideProgressDialog();
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage(message);
        // Not cancelable, so only hideProgressDialog() removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next show starts from
        // nothing.
        progressDialog = null;
    }

    private static String format(String pattern, long millis, TimeZone zone) {
        // A new formatter on each call keeps calls on different threads from sharing formatter
        // state; month and day names follow the device locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    private static TimeZone zone(String timeZone) {
        // A null name means the device zone. Java maps an unknown zone ID to GMT, not to an error.
        return timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }

    public static String millisToDateDDMMYYYY(long millis) {
        return format("dd-MM-yyyy", millis, TimeZone.getDefault());
    }

    public static String millisToDateYYYYMMDD(long millis) {
        return format("yyyy-MM-dd", millis, TimeZone.getDefault());
    }

    public static String millisToTimeAmPmNoTimeZone(long millis) {
        // Twelve-hour clock with a marker: 14:05 prints as "02:05 PM", and the marker text follows
        // the locale.
        return format("hh:mm a", millis, TimeZone.getDefault());
    }

    public static String getTimeZoneName(long date, String timeZone) {
        // "zzz" gives the short zone name in that zone at the given instant, so the result can
        // change with daylight saving time.
        return format("zzz", date, zone(timeZone));
    }

    public static String millisToFullDate(long date, String timeZone) {
        // Weekday and month are spelled out in the device locale, and the day has no leading zero.
        return format("EEEE, MMMM d, yyyy", date, zone(timeZone));
    }

    /** "2020-05" from the month picker → "2020-05-01". */
    public static String YYYYMMToYYYYMMDD(String yearMonth) {
        // Null or empty input is returned as it is; no format check is done on other input.
        if (yearMonth == null || yearMonth.isEmpty()) return yearMonth;
        return yearMonth + "-01";
    }

    /** Starts a bouncing loop on the view, or stops it when one runs. */
    public static void toggleBounceAnimation(View view, Context ctx) {
        // The view's tag holds the running animator, so this view's tag must not be used for
        // anything else.
        Object running = view.getTag();
        if (running instanceof ObjectAnimator) {
            ((ObjectAnimator) running).cancel();
            view.setTranslationY(0);
            // The tag is only cleared here. After a run ends on its own, the next call just resets
            // and clears the tag instead of starting a new bounce.
            view.setTag(null);
            return;
        }
        // Eight density-independent pixels turned into pixels, e.g. 16 px at density 2.0.
        float distance = 8 * ctx.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -distance, 0);
        animator.setDuration(800);
        // Three repeats after the first pass give four bounces, each 800 ms long.
        animator.setRepeatCount(3);
        view.setTag(animator);
        animator.start();
    }
}
