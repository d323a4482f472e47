/*
 * Feeds data messages straight to MessagingService.onMessageReceived and checks what lands on the
 * shadow NotificationManager. The first test checks the posted notification's channel, the target
 * and extras of its content intent, and the timekeeping counter. The second checks that an urgent
 * message uses a high-importance channel and that a message without a type is still posted. No
 * TestEnv setup runs here, and only the first test clears preferences, so its counter starts from
 * zero.
 */
package com.lanletia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lanletia.AppController;
import com.lanletia.firebase.MessagingService;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.views.MainActivityV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void messagePostsNotificationAndRaisesCounter() {
        AppController app = AppController.getInstance();
        // Cleared, so one timesheet message leaves the counter at exactly 1.
        PreferenceHelper.getInstance(app).clearPrefs();
        Map<String, String> data = new HashMap<>();
        data.put("type", "timesheet");
        data.put("title", "Timekeeping");
        data.put("message", "Your timesheet is ready.");
        data.put("time_sheet_id", "ts-201");

        // The service is created by Robolectric and the message is passed to it directly,
        // bypassing delivery.
        Robolectric.setupService(MessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("timesheet", posted.get(0).getChannelId());
        // contentIntent is a PendingIntent; the shadow returns the Intent it wraps, which must
        // open MainActivityV4 with the type and timesheet id.
        Intent intent = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivityV4.class.getName(), intent.getComponent().getClassName());
        assertEquals("timesheet", intent.getStringExtra("notification_type"));
        assertEquals("ts-201", intent.getStringExtra("time_sheet_id"));
        // The same timekeeping counter the notification list resets.
        assertEquals(1, PreferenceHelper.getInstance(app).getInt("com.lanletia.tempusstaffing_time_keeping_count"));
    }

    @Test
    public void urgentMessageRingsHighAndTypelessMessageShows() {
        NotificationManager manager = AppController.getInstance().getSystemService(NotificationManager.class);
        MessagingService service = Robolectric.setupService(MessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("type", "timesheet");
        // With status "urgent", the "Urgent Notifications" channel must exist with
        // IMPORTANCE_HIGH.
        data.put("status", "urgent");
        data.put("message", "Sign today's timesheet.");
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("Urgent Notifications").getImportance());

        // The same map, minus type and status, is sent again; a total of two notifications shows
        // the typeless message was posted too.
        data.remove("type");
        data.remove("status");
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
