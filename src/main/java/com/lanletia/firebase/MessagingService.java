/*
 * For each incoming message, reads title, message, type and status from the data map and posts a
 * notification through NotifManager. It then maps the type onto one of ConversationsController's
 * local notification keys and records it there. Several message types share a key, and a type
 * outside the switch is posted but recorded under no key.
 */
package com.lanletia.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanletia.fragments.dashboard_v4.notifications.ConversationsController;
import com.lanletia.models.NotificationPayload;

import java.util.Map;

/**
 * Receives push messages: each is posted as a notification, and its type raises the local
 * notification counter the notifications list reads.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Absent keys read as null and are passed on as they are.
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        // Posting comes before the type check, so a message is shown even when it has no type or
        // an unknown one.
        NotifManager.sendNotification(this, data.get("title"), data.get("message"), type, data.get("status"),
                new NotificationPayload(data));
        // A message without a type raises no counter.
        if (type == null) return;

        int key;
        // A string switch compares with equals, so the case labels must be constant strings;
        // TIMESHEET and OPEN_TIMESHEET share one key, as do SHOW_MESSAGES and MESSAGE_ACTIVITY.
        switch (type) {
            case DashboardNotificationController.TIMESHEET:
            case DashboardNotificationController.OPEN_TIMESHEET:
                key = ConversationsController.TIME_KEEPING_NOTIFICATION;
                break;
            case DashboardNotificationController.ONBOARDING:
                key = ConversationsController.ON_BOARDING_NOTIFICATION;
                break;
            case DashboardNotificationController.SHOW_ONDEMAND:
                key = ConversationsController.ON_DEMAND_NOTIFICATION;
                break;
            case DashboardNotificationController.SHOW_JOB_LIST:
                key = ConversationsController.JOB_LIST_NOTIFICATION;
                break;
            case DashboardNotificationController.JOB_OFFER:
                key = ConversationsController.JOB_OFFER;
                break;
            case DashboardNotificationController.SHOW_MESSAGES:
            case DashboardNotificationController.MESSAGE_ACTIVITY:
                key = ConversationsController.MESSAGE_NOTIFICATION;
                break;
            // An unknown type has already been posted and stops here without a counter.
            default:
                return;
        }
        // -1 raises the counter's flag.
        new ConversationsController(this).initCreatingLocalNotification(key, -1);
    }
}
