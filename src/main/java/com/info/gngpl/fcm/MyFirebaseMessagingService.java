/*
 * Turns each incoming push message into a system notification and keeps the device's newest push
 * token in the preferences under "fcm". The title and body are read from the message, a channel is
 * created on Android 8 and later before posting, and tapping the notification opens
 * NotificationActivity.
 */
package com.info.gngpl.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.info.gngpl.R;
import com.info.gngpl.activity.PlatformCalls;
import com.info.gngpl.activity.NotificationActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

/**
 * Shows each push message as a notification; tapping it opens the notification list.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "gngpl_notifications";

    @Override
    public void onNewToken(@NonNull String token) {
        SharedPreferencesUtility.setSharedPrefer(this, "fcm", token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        // A notification payload wins over the data payload even when its title or body is null; a
        // data-only message, like the one HubTest sends, keeps the data values.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        NotificationManager manager = (NotificationManager) PlatformCalls.getSystemService(this, NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(PlatformCalls.createNotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent; Android 12 and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The low 32 bits of the clock give each message its own id, so a new notification is
        // added beside older ones instead of replacing them.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
