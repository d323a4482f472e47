/*
 * Clears dashboard notifications for a given type, either by zeroing a per-type unread counter
 * saved through PreferenceHelper or by adding the current user to the clearBy array of matching
 * Firestore conversation documents. initClearNotification chooses the path. An id of
 * "local_notification" only resets a counter, and any other id clears that one document. A null id
 * walks MainActivityV4's map of Firestore document ids to notification types, clears each matching
 * document, then resets the counter for the type. getClearByValue does the Firestore write and is
 * reached only through initClearNotification.
 */
package com.lanletia.firebase;

import android.util.Log;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanletia.AppController;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.User;
import com.lanletia.views.MainActivityV4;

import java.util.HashMap;

public class DashboardNotificationController {

    private static final String TAG = "DashboardNotificationCo";
    /**
     * Type strings compared against the type argument and against the values of the Firestore
     * notification map.
     */
    public static final String RESUME_REVIEW = "resume_review";
    public static final String SHOW_ONDEMAND = "show_ondemand";
    public static final String SHOW_JOB_LIST = "show_joblist";
    public static final String ONBOARDING = "onboarding";
    public static final String TIMESHEET = "timesheet";
    public static final String JOB_OFFER = "job_offer";
    public static final String MESSAGE_ACTIVITY = "message_activity";

    public static final String SHOW_LINK = "show_link";
    public static final String SHOW_RESOURCES = "show_resources";
    public static final String SHOW_MESSAGES = "show_messages";
    public static final String OPEN_JOB_MATCHES = "open_jobmatches";
    public static final String OPEN_KEYWORDS = "open_keywords";
    public static final String OPEN_PROFILE = "open_profile";
    public static final String OPEN_NOTIFICATIONS = "open_notifications";
    public static final String OPEN_REFER_A_FRIEND = "open_refer_friend";
    public static final String OPEN_TIMESHEET = "open_timesheets";
    public static final String DASHBOARD = "dashboard";

    private PreferenceHelper preferenceHelper;

    public interface NotificationControllerListener {
        void onSuccess();
    }

    public void initClearNotification(String type, String documentId) {

        // Fetched from the application singleton on each call; the field is read only inside this
        // method.
        preferenceHelper = AppController.getInstance().preferenceHelper;
        Log.d("delete_message","documentId: "+documentId);
        Log.d("delete_message","notification type: "+type);
        if(documentId != null) {
            // The "local_notification" id marks a notification with no Firestore document, so only
            // the saved counter is reset and nothing is written remotely.
            if(documentId.equals("local_notification")) {
                switch (type) {
                    case DashboardNotificationController.ONBOARDING:
                        preferenceHelper.save("com.lanletia.tempusstaffing_on_boarding_notification_count",0);
                        break;
                    case DashboardNotificationController.TIMESHEET:
                        preferenceHelper.save("com.lanletia.tempusstaffing_time_keeping_count",0);
                        break;
                    case DashboardNotificationController.JOB_OFFER:
                        preferenceHelper.save("com.lanletia.tempusstaffing_shift_offer_count",0);
                        break;
                    case DashboardNotificationController.SHOW_ONDEMAND:
                        preferenceHelper.save("com.lanletia.tempusstaffing_on_demand_count",0);
                        break;
                    case DashboardNotificationController.SHOW_JOB_LIST:
                        preferenceHelper.save("com.lanletia.tempusstaffing_jobs_count",0);
                        break;
                    // Any type not listed above, including message_activity, dashboard or an
                    // unknown type, resets the messages count.
                    default:
                        // message activity
                        preferenceHelper.save("com.lanletia.tempusstaffing_messages_count",0);
                        break;
                }
            } else {
                getClearByValue(documentId);
            }
        } else {
            // When no MainActivityV4 instance exists, nothing is cleared and no counter is reset.
            if(MainActivityV4.instance != null) {

                HashMap<String,String> fireStoreNotifications = MainActivityV4.instance.fireStoreNotifications;

                if(fireStoreNotifications != null && fireStoreNotifications.size() > 0) {

                    for (String id: fireStoreNotifications.keySet()) {
                        Log.d(TAG, "clear doc id: "+id);
                        String notifType = fireStoreNotifications.get(id);
                        if(notifType != null) {
                            // message_activity stands for four Firestore types; for example the
                            // map {a: show_messages, b: show_link, c: job_offer} with type
                            // message_activity clears a and b and leaves c.
                            if(type.equals(MESSAGE_ACTIVITY)) {
                                switch (notifType) {
                                    case SHOW_MESSAGES:
                                    case SHOW_LINK:
                                    case DASHBOARD:
                                    case RESUME_REVIEW:
                                        // clear notification
                                        getClearByValue(id);
                                        break;
                                }
                            } else if (notifType.equals(type) || (notifType.equals(OPEN_TIMESHEET) && type.equals(TIMESHEET))) {
                                getClearByValue(id);
                            }
                        }
                    }
                }

                // The counter is reset after the loop whether or not any document matched, while
                // the Firestore updates it started may still be in flight.
                switch (type) {
                    case DashboardNotificationController.ONBOARDING:
                        preferenceHelper.save("com.lanletia.tempusstaffing_on_boarding_notification_count",0);
                        break;
                    case TIMESHEET:
                    // open_timesheets shares the time keeping counter with timesheet.
                    case DashboardNotificationController.OPEN_TIMESHEET:
                        preferenceHelper.save("com.lanletia.tempusstaffing_time_keeping_count",0);
                        break;
                    // On this path job_offer leaves the shift offer count unchanged, unlike the
                    // local_notification path above.
                    case JOB_OFFER:
                        break;
                    case DashboardNotificationController.SHOW_ONDEMAND:
                        preferenceHelper.save("com.lanletia.tempusstaffing_on_demand_count",0);
                        break;
                    case DashboardNotificationController.SHOW_JOB_LIST:
                        preferenceHelper.save("com.lanletia.tempusstaffing_jobs_count",0);
                        break;
                    default:
                        // message activity
                        preferenceHelper.save("com.lanletia.tempusstaffing_messages_count",0);
                        break;
                }
            }
        }
    }

    /**
     * Adds the current user's identity to the clearBy array of the conversations document with
     * this id; arrayUnion leaves the array unchanged if the identity is already present, so repeat
     * calls add nothing.
     */
    private void getClearByValue(String documentId) {

        if(documentId != null) {
            if (!documentId.equals("local_notification")) {
                User user = AppController.getInstance().getDBAccess().getUser();
                String userIdentity = "";
                // Email is preferred and the user ID is used when the email is null or empty; for
                // example a user with an empty email is recorded by user ID.
                if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                    userIdentity = user.getEmail();
                } else {
                    userIdentity = user.getUserID();
                }
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                // The update is asynchronous and only its success is logged; a Firestore update
                // applies only to a document that already exists.
                db.collection("tempus/tempus/conversations").document(documentId)
                        .update("clearBy", FieldValue.arrayUnion(userIdentity))
                        .addOnSuccessListener(aVoid -> {
                            // Handle success
                            Log.d("delete_message", "Success Delete Doc Id: "+documentId);
                        });
            }
        }
    }
}
