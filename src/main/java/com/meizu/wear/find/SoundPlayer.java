/*
 * Plays a bundled sound on the alarm stream for at most 15 seconds. While playing it saves the
 * ring volume, sets it to zero and turns on a fixed-volume audio parameter. The handler's message
 * 0 undoes both, releases the MediaPlayer and broadcasts the stop action. play schedules that
 * message for 15 seconds later and stop moves it to 100 ms, so every finish goes through the same
 * path.
 */
package com.meizu.wear.find;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SoundPlayer {

    public Context context;

    public boolean playing = false;
    public MediaPlayer mediaPlayer = null;
    public AudioManager audioManager;
    /**
     * Holds the ring volume saved by muteVolume(false) until muteVolume(true) restores it.
     */
    public int savedVolume = 0;
    /**
     * Runs on the main looper, so both the timeout and a stop clean up on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                releasePlayer();
                playing = false;
                muteVolume(true);
                setFixVolume(false);
                // setPackage limits the broadcast to this app, where PlaySoundService's receiver
                // stops the service.
                context.sendBroadcast(new Intent("com.meizu.flyme.service.find.STOP_PLAY_SOUND_ACTION")
                        .setPackage(context.getPackageName()));
            }
            super.handleMessage(msg);
        }
    };

    public SoundPlayer(Context context) {
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void play() {
        // A second play while playing is ignored, so the saved ring volume is not overwritten with
        // the already-zeroed 0.
        if (playing) {
            return;
        }
        // If starting fails, nothing is muted or scheduled and playing stays false.
        if (startPlayback()) {
            playing = true;
            muteVolume(false);
            setFixVolume(true);
            // Example: play at t=0 schedules cleanup at t=15 s; a stop at t=5 s moves it to about
            // t=5.1 s.
            handler.sendEmptyMessageDelayed(0, 15000L);
        }
    }

    public final void setFixVolume(boolean fix) {
        if (audioManager == null) {
            return;
        }
        if (fix) {
            audioManager.setParameters("check_fix_volume_for_phone_finder=on;");
        } else {
            audioManager.setParameters("check_fix_volume_for_phone_finder=off;");
        }
    }

    public final void muteVolume(boolean restore) {
        if (audioManager == null) {
            return;
        }
        if (restore){
            // After restoring, savedVolume is reset to 0.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, savedVolume, 0);
            savedVolume = 0;
        }else{
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        }


    }

    public final boolean startPlayback() {
        // After the release the field is null, so each playback gets a new MediaPlayer.
        releasePlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            this.mediaPlayer.reset();
            // The sound file is read from the app's assets, and the descriptor is closed once the
            // data source is set.
            AssetFileDescriptor fds = context.getAssets().openFd("finder.ogg");
            try {
                this.mediaPlayer.setDataSource(fds.getFileDescriptor(), fds.getStartOffset(), fds.getLength());
            } finally {
                fds.close();
            }
            // The alarm stream is used, separate from the ring stream that is zeroed.
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            this.mediaPlayer.setLooping(false);
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            return false;
        }
    }

    public final void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void stop() {
        // Stopping while idle does nothing, so no stop broadcast is sent.
        if (!playing) {
            return;
        }
        handler.removeMessages(0);
        // Cleanup runs through the handler message rather than directly, the same path as the
        // timeout.
        handler.sendEmptyMessageDelayed(0, 100);
    }

}
