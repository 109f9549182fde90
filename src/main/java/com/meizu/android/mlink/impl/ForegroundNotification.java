/*
 * Puts a service in the foreground with a minimal notification. On Android O and later, where
 * notifications need a channel, it first creates a minimum-importance channel.
 */
package com.meizu.android.mlink.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class ForegroundNotification {

    public static void startForeground(Service service) {
        NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Before O, channels do not exist, so the builder is made without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "music_controller";
            NotificationChannel channel =
                    new NotificationChannel(channelId, "mlink", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(service, channelId);
        } else {
            builder = new NotificationCompat.Builder(service);
        }
        Notification notification = builder.build();
        // Uses notification id 1, so a second call from the same service replaces this
        // notification rather than adding another.
        service.startForeground(1, notification);
    }
}
