/*
 * Starts PlaybackService as a foreground service on the ACTION_LISTENER_CONNECTED action and stops
 * it on ACTION_LISTENER_DISCONNECTED. Any other action is ignored, so the service runs only
 * between these two broadcasts, apart from the start done by MusicApp.
 */
package com.meizu.wear.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class NotificationListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        new StringBuilder().append("action: ").append(action);
        if ("com.meizu.wear.music.ACTION_LISTENER_CONNECTED".equals(action)) {
            ContextCompat.startForegroundService(context, new Intent(context, PlaybackService.class));
        } else if ("com.meizu.wear.music.ACTION_LISTENER_DISCONNECTED".equals(action)) {
            context.stopService(new Intent(context, PlaybackService.class));
        }
    }
}
