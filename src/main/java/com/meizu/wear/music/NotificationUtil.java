/*
 * Creates the "music_controller" notification channel used by PlaybackService's foreground
 * notification. The channel has minimum importance, with no badge, lights or vibration. It needs
 * API 26, which PlaybackService checks before calling.
 */
package com.meizu.wear.music;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel("music_controller",
                context.getText(R.string.notification_channel_ctrl),
                NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        channel.enableLights(false);
        channel.enableVibration(false);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
