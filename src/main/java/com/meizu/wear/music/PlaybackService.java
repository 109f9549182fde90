/*
 * Runs as a foreground service that relays the phone's active media session to the wear node.
 * Session changes from MusicControllerHelper are collapsed onto the main handler and sent as
 * Metadata, State and Cover messages through MusicMLinkHelper. Messages from the node come back as
 * refresh events, media keys or volume ratios. onCreate builds the helpers, onStartCommand enters
 * the foreground and starts listening, and onDestroy sends empty metadata and state, then tears
 * both helpers down. lastInfo keeps unchanged metadata from being resent, and keycode holds back
 * play-state updates just after a next or previous key.
 */
package com.meizu.wear.music;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.meizu.wear.common.utils.BitmapUtil;
import android.util.Log;
import android.view.KeyEvent;

public class PlaybackService extends Service implements MusicControllerHelper.OnSessionListener,
        MusicMLinkHelper.MLinkListener {

    public Handler handler;
    public MusicControllerHelper controllerHelper;
    public MusicMLinkHelper mLinkHelper;
    public AudioManager audioManager;
    /**
     * Metadata last sent; null forces the next updateMetadata to send even if the track is
     * unchanged.
     */
    public MusicInfo lastInfo;
    /**
     * Last key received from the node; it is set on each control and reset to 0 once new metadata
     * is sent.
     */
    public int keycode;
    public boolean foregroundStarted = false;

    public Runnable playStateUpdater = new Runnable() {
        @Override
        public void run() {
            updatePlayState();
        }
    };

    public Runnable metadataUpdater = new Runnable() {
        @Override
        public void run() {
            updateMetadata();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onMetadataChanged2(MediaMetadata metadata) {
        // Removing before posting collapses a burst of changes into one update on the handler
        // thread.
        handler.removeCallbacks(metadataUpdater);
        handler.post(metadataUpdater);
    }

    @Override
    public void onWearEvent(MusicProtos$Event.EventType type) {
        new StringBuilder().append("onWearEvent type = ").append(type);
        switch (type) {
            case REFRESH:
                // Clearing lastInfo makes updateMetadata resend even if the track has not changed.
                lastInfo = null;
                updateMetadata();
                updatePlayState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaybackStateChanged2(PlaybackState state) {
        handler.removeCallbacks(playStateUpdater);
        handler.post(playStateUpdater);
    }

    @Override
    public void onWearControl(int keyCode) {
        new StringBuilder().append("onWearControl keycode = ").append(keyCode);

        keycode = keyCode;
        controllerHelper.sendMediaButtonClick(keyCode);
        // Cleared so the metadata that follows the key press is sent even if it matches what was
        // last sent.
        lastInfo = null;
    }

    @Override
    public void onVolumeChanged(float volume) {
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is a fraction of the maximum; for example, a maximum of 15 and a ratio of 0.5
        // give round(7.5) = 8.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * volume), 0);
    }

    public final String getAppName() {
        String name = controllerHelper.getPackageName();
        // Any failure in the lookup, including a missing controller or an unknown package, leaves
        // the name empty.
        String appName = "";
        try {
            PackageManager pm = this.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(name, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public final void sendCurrentMedia() {
        MediaMetadata metadata = controllerHelper.getMetadata();
        if (metadata == null) {
            return;
        }
        Bitmap bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        // Empty bytes are sent as the cover when the metadata has neither album art nor art.
        byte[] bytes = new byte[0];
        if (bitmap == null) {
            bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        }
        if (bitmap != null) {
            bytes = BitmapUtil.compressToWebp(bitmap);
            bitmap.recycle();
        }

        // The state is sent again together with the cover, after the metadata.
        mLinkHelper.sendPlayState(controllerHelper.getPlayState(), controllerHelper.getCurrentPosition());
        mLinkHelper.sendCover(bytes);
    }

    public final void startForegroundNotification() {
        if (!foregroundStarted) {
            Log.i("PlaybackService", "startForeground");
            Notification.Builder builder = new Notification.Builder(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtil.createChannel(this);
                builder.setChannelId("music_controller");
            }
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            // Guarded by foregroundStarted, so repeated start commands post the notification only
            // once.
            startForeground(1, notification);
            foregroundStarted = true;
        }
    }

    public final void stopForegroundNotification() {
        if (foregroundStarted) {
            Log.i("PlaybackService", "stopForeground");
            stopForeground(true);
            foregroundStarted = false;
        }
    }

    public final void updateMetadata() {
        MediaMetadata metadata = controllerHelper.getMetadata();
        if (metadata == null) {
            // With no session, empty metadata and an empty cover are sent.
            mLinkHelper.sendMetadata(null);
            mLinkHelper.sendCover(null);
            return;
        }
        String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
        String appName = getAppName();

        MusicInfo info = new MusicInfo(title, artist, duration, appName);
        // If the info equals what was last sent, the method returns early, and keycode is not
        // reset.
        if (info.equals(lastInfo)) {
            return;
        }
        lastInfo = info;
        mLinkHelper.sendMetadata(info);

        // The cover is sent 100 ms later on the single-thread pool, keeping bitmap compression off
        // the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MusicApp.mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        sendCurrentMedia();
                    }
                });
            }
        }, 100);

        // Resetting keycode lets play-state updates resume after a next or previous key, once the
        // new track's metadata has been sent.
        keycode = 0;
    }

    public final void updatePlayState() {
        // After a next or previous key, state updates are dropped until updateMetadata sends new
        // metadata and resets keycode.
        if (keycode != KeyEvent.KEYCODE_MEDIA_NEXT &&
            keycode != KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            mLinkHelper.sendPlayState(
                    controllerHelper.getPlayState(), controllerHelper.getCurrentPosition());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        controllerHelper = new MusicControllerHelper(this);
        controllerHelper.setSessionListener(this);
        mLinkHelper = new MusicMLinkHelper(this);
    }

    @Override
    public void onDestroy() {
        stopForegroundNotification();
        mLinkHelper.sendMetadata(null);
        // The empty metadata and state are sent before the receiver and session listener are
        // removed.
        mLinkHelper.sendPlayState(PlaybackState.STATE_NONE, 0);
        mLinkHelper.unregisterReceiver();
        controllerHelper.stopListening();
        // Drops any pending updaters or the delayed cover send, so none run after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();

        // Runs on every start command; the listener is added again on each call.
        controllerHelper.startListening(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
