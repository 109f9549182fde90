/*
 * Foreground service that owns one SoundPlayer and starts or stops it on commands sent through
 * sendCommand. Each start command puts the service in the foreground with a minimal notification,
 * then plays or stops according to the "type" extra. A receiver registered for the stop action
 * stops the service, and SoundPlayer sends that broadcast when playback ends.
 */
package com.meizu.wear.find;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class PlaySoundService extends Service {

    public static final int COMMAND_START_PLAY = 1;
    public static final int COMMAND_STOP_PLAY = 2;

    /**
     * Receives the stop action that SoundPlayer broadcasts after playback ends, and stops the
     * service.
     */
    public class PlaySoundReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    }

    public PlaySoundReceiver receiver;
    public SoundPlayer  player;


    public static void sendCommand(Context context, int cmd) {
        Intent intent = new Intent(context, PlaySoundService.class);
        // onStartCommand reads the "type" extra, expecting COMMAND_START_PLAY or
        // COMMAND_STOP_PLAY.
        intent.putExtra("type", cmd);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new PlaySoundReceiver();
        IntentFilter filter = new IntentFilter("com.meizu.flyme.service.find.STOP_PLAY_SOUND_ACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Passing true removes the notification together with the foreground state.
        stopForeground(true);
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification;
        if (FindUtils.isLegacyOs()) {
            notification = new Notification();
        } else {
            // From API 26 a notification needs a channel, which is created here before the
            // notification is built and posted.
            Notification.Builder builder = new Notification.Builder(this, "com.meizu.flyme.playsound.channel");
            FindUtils.createNotificationChannel(this, "com.meizu.flyme.playsound.channel", "com.meizu.flyme.playsound.channel.name");
            notification = builder.build();
        }
        notification.priority = Notification.PRIORITY_MIN;
        // The string resource id doubles as the notification id.
        startForeground(R.string.module_name, notification);
        int type = COMMAND_START_PLAY;
        // A restart under START_STICKY delivers a null intent, which counts as a start command and
        // plays again.
        if (intent != null) {
            type = intent.getIntExtra("type", COMMAND_START_PLAY);
        }
        // The player is kept across commands, so a stop reaches the same player that is playing.
        if (player == null) {
            player = new SoundPlayer(this);
        }
        if (type == COMMAND_START_PLAY) {
            player.play();
        } else if (type == COMMAND_STOP_PLAY) {
            player.stop();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
