/*
 * Builds and posts a system notification that opens MainActivityV4, carrying the notification type
 * and payload fields as intent extras. sendNotification picks a channel from the type and status
 * and gives urgent, new_shift and assign_shift notifications high importance and a long vibration.
 * It then registers the channel and posts the notification under a fresh ID from NotificationID.
 * NotificationID is a process-wide counter, so each posted notification gets its own ID and does
 * not replace an earlier one.
 */
package com.lanletia.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanletia.R;
import com.lanletia.models.NotificationPayload;
import com.lanletia.views.MainActivityV4;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class NotifManager {

    private static final String TAG = "NotifManager";
    /**
     * The message fills both the collapsed text and the expanded big-text view; the
     * NotificationChannel built below needs Android 8.0 or later.
     */
    public static void sendNotification(Context context,
                                        String title,
                                        String message,
                                        String notifType,
                                        String status,
                                        NotificationPayload notificationPayload) {

        Intent intent = new Intent(context, MainActivityV4.class);
        // Extras and CLEAR_TOP are set only for a non-empty type; otherwise the intent just
        // launches the activity.
        if(notifType != null && !notifType.isEmpty()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("notification_type", notifType);
            if(notificationPayload != null) {
                // worker_pending_time is sent only for manager_signature, while url, time sheet id
                // and shift id are sent whenever non-null.
                if(notifType.equals("manager_signature")) {
                    intent.putExtra("worker_pending_time",notificationPayload.getWorkerPendingTime());
                }
                if(notificationPayload.getUrl() != null) {
                    intent.putExtra("notification_url", notificationPayload.getUrl());
                }
                if(notificationPayload.getTimeSheetId() != null) {
                    intent.putExtra("time_sheet_id", notificationPayload.getTimeSheetId());
                }
                if(notificationPayload.getShiftId() != null) {
                    intent.putExtra("shift_id", notificationPayload.getShiftId());
                }
            }
        }

        // Using the current time, truncated to int, as the request code gives calls made in
        // different milliseconds separate PendingIntents, so each notification keeps its own
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap notifIconLarge = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Uri notifSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String CHANNEL_ID = context.getString(R.string.content_provider);

        Log.d(TAG,"Notification Type: "+notifType);

        int notificationID = NotificationID.getID();
        // The channel id and name both equal notifType, giving each type its own channel; a message
        // without a type goes to the app's channel. A lowercase "urgent" status moves it into the
        // shared urgent channel, which the check below makes high importance.
        String channelName = notifType != null ? notifType : CHANNEL_ID;
        if(status != null && status.equals("urgent")) {
            channelName = "Urgent Notifications";
        }
        // The channel starts at default importance; the switch below may raise it before the
        // channel is registered.
        NotificationChannel notifChannel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notifChannel.setShowBadge(true);


        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        notifChannel.setSound(notifSoundUri,audioAttributes);
        // With a null type no importance or vibration is set here, so getVibrationPattern returns
        // null and the log shows "null".
        if(notifType != null) {
            switch (notifType) {
                case "urgent":
                case "new_shift":
                case "assign_shift":
                    Log.d(TAG, "Set vibration new shift and assigned shift: ");
                    notifChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                    // Times in milliseconds: no delay, vibrate 2000, pause 500, vibrate 2000,
                    // pause 500, about five seconds in all.
                    notifChannel.setVibrationPattern(new long[]{ 0, 2000, 500, 2000, 500 });
                    break;

                default:
                    // equalsIgnoreCase means a status such as "URGENT" raises importance here even
                    // though only lowercase "urgent" chose the urgent channel name above.
                    if(status != null && status.equalsIgnoreCase("urgent")) {
                        notifChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                        notifChannel.setVibrationPattern(new long[]{0, 2000, 500, 2000, 500});
                    } else {
                        Log.d(TAG, "Default Vibration:");
                        notifChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                        notifChannel.setVibrationPattern(new long[]{0, 1000, 500});
                    }
                    break;
            }
        }

        long[] vibrationPattern = notifChannel.getVibrationPattern();

        Log.d(TAG, "Vibration Pattern: " + Arrays.toString(vibrationPattern));


        // PRIORITY_HIGH matters only where channels are not used; on Android 8.0 and later the
        // channel's importance decides how the notification appears.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notifChannel.getId())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(notifIconLarge)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_notif_logo);

        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Registering an id that already exists does not change its importance, sound or
        // vibration, so the settings from the first registration of each channel id remain.
        notificationManager.createNotificationChannel(notifChannel);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    public static class NotificationID {
        /**
         * Starts at 1 and is incremented before being returned, so the first ID handed out is 2.
         */
        private final static AtomicInteger c = new AtomicInteger(1);

        public static int getID() {
            return c.incrementAndGet();
        }
    }
}
