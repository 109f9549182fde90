/*
 * Tracks the system's active media sessions and keeps one MediaController selected, preferring a
 * session that is playing or buffering. The sessions can only be read while
 * PhoneNotificationService is enabled as a notification listener. startListening registers for
 * changes to the session list and picks a controller. Each change re-runs setupMediaController,
 * which moves the shared SessionCallback onto the new controller and replays its current metadata
 * and state. The callback caches playState and forwards both kinds of change to the
 * OnSessionListener given to setSessionListener. Callers read metadata, package name, state and
 * position from the selected controller and send media keys to it, and stopListening detaches
 * everything.
 */
package com.meizu.wear.music;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.util.Log;
import android.view.KeyEvent;

import com.meizu.wear.notification.service.PhoneNotificationService;

import java.util.List;

public class MusicControllerHelper {

    public MediaSessionManager sessionManager;
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
    public MediaController mediaController;
    public OnSessionListener sessionListener;
    /**
     * Position last read by resetCurrentPosition; it is 0 when there is no controller or the
     * controller has no playback state.
     */
    public long currentPosition;

    public ComponentName notificationComponent;
    public SessionCallback sessionCallback;
    /**
     * Cached PlaybackState code from the latest state callback; it is set to STATE_NONE when
     * listening stops, or when no controller is found while a listener is set.
     */
    public int playState;

    public MusicControllerHelper(Context context) {
        notificationComponent = new ComponentName(context, PhoneNotificationService.class);

        sessionCallback = new SessionCallback();
        sessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        sessionsListener = new ActiveSessionListener();
    }

    /** Returns a playing or buffering session if there is one, else the first active session. */
    public MediaController getActiveController() {
        // The session query needs the listener to be enabled; without it this method returns null
        // without querying.
        if (hasNotificationPermission(MusicApp.get())) {
            try {
                List<MediaController> controllers = sessionManager.getActiveSessions(notificationComponent);
                if (controllers.size() > 0) {
                    for (MediaController controller : controllers) {
                        int state = readPlayState(controller);
                        if (PlaybackState.STATE_PLAYING == state || PlaybackState.STATE_BUFFERING == state) {
                            return controller;
                        }
                    }
                    // When no session is playing or buffering, the first listed one is used; for
                    // example, with a paused session followed by a stopped one, the paused one is
                    // picked.
                    return controllers.get(0);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                // May be permission is not granted yet.
            }
        }
        // Null covers three cases: no listener permission, an empty session list, or a
        // SecurityException from the query.
        return null;
    }

    public long getCurrentPosition() {
        // Reads a fresh position from the controller on every call instead of returning the cached
        // field as it stands.
        resetCurrentPosition();
        return currentPosition;
    }

    public final int readPlayState(MediaController tempController) {
        if (tempController != null) {
            PlaybackState playbackState = tempController.getPlaybackState();
            if (playbackState != null) {
                new StringBuilder().append("playbackState = ").append(playbackState.getState());
                return playbackState.getState();
            }
        }
        // 0 stands for no controller or no playback state, and equals PlaybackState.STATE_NONE.
        return 0;
    }

    public void startListening(Context context) {
        if (!hasNotificationPermission(context)) {
            return;
        }
        if (sessionManager != null) {
            try {
                sessionManager.addOnActiveSessionsChangedListener(sessionsListener,
                        notificationComponent);
            } catch (SecurityException e) {
                // Most likely it does not have permission to access notification
                e.printStackTrace();
            }
            // Runs even if registering the listener threw, so a session that already exists can
            // still be picked up.
            setupMediaController();
        }
    }

    public void stopListening() {
        if (sessionManager != null) {
            sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
        }
        if (mediaController != null) {
            // The controller reference is kept but stops reporting to the callback.
            mediaController.unregisterCallback(sessionCallback);
        }
        this.playState = PlaybackState.STATE_NONE;
    }

    public void resetCurrentPosition() {
        if (mediaController != null) {
            PlaybackState playbackState = mediaController.getPlaybackState();
            if (playbackState == null) {
                currentPosition = 0;
            } else {
                // getPosition gives the position recorded at the last state update, without adding
                // the time elapsed since then.
                currentPosition = playbackState.getPosition();
            }
        } else {
            currentPosition = 0;
        }
        new StringBuilder().append("resetCurrentPosition mCurrentPosition = ").append(currentPosition);
    }


    public void sendMediaButtonClick(int keyCode) {
        new StringBuilder().append("sendMediaButtonClick keyCode = ").append(keyCode)
                .append(", mMediaController=").append(mediaController)
                .append(",mCurrentPlayState=").append(playState);

        // With no controller the key is dropped before it is checked, so a non-media key does not
        // throw in that case.
        if (mediaController == null) {
            return;
        }
        if (!isMediaKey(keyCode)) {
            throw new IllegalArgumentException("not a media key: " + keyCode);
        }
        dispatchKeyPress(keyCode);
    }

    /**
     * A click is a down event followed by an up event sent to the same controller.
     */
    public final void dispatchKeyPress(int keyCode) {
        mediaController.dispatchMediaButtonEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        mediaController.dispatchMediaButtonEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public void setupMediaController() {
        if (mediaController != null) {
            // Detaches the old controller first so it no longer drives the shared callback once
            // another controller is chosen.
            mediaController.unregisterCallback(sessionCallback);
        }
        mediaController = getActiveController();
        new StringBuilder().append("setupMediaController mMediaController = ").append(mediaController);

        if (mediaController == null) {
            // The listener receives null metadata and a null state so it can clear its output;
            // playState is reset only when a listener is set.
            if (sessionListener != null) {
                playState = PlaybackState.STATE_NONE;
                sessionListener.onMetadataChanged2(null);
                sessionListener.onPlaybackStateChanged2(null);
            }
        } else {
            mediaController.registerCallback(sessionCallback);
            // Registering a callback reports only later changes, so the current metadata and state
            // are fed through the callback here to sync playState and the listener.
            sessionCallback.onMetadataChanged(mediaController.getMetadata());
            sessionCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
        }
    }

    public final boolean hasNotificationPermission(Context context) {
        boolean hasNLPermission = PhoneNotificationService.isListenerEnabled(context);
        if (!hasNLPermission) {
            Log.i("MusicControllerHelper", "no permission: BIND_NOTIFICATION_LISTENER_SERVICE");
            return false;
        }
        return true;
    }

    public class SessionCallback extends MediaController.Callback {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            // Null metadata is ignored here; the null notice to the listener comes only from
            // setupMediaController.
            if (metadata != null) {
                new StringBuilder().append(" Received metadata change: ")
                        .append(metadata.getDescription());
                // A track change refreshes the cached position from the same controller.
                resetCurrentPosition();
                if (sessionListener != null) {
                    sessionListener.onMetadataChanged2(metadata);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            if (state != null) {
                new StringBuilder().append("PlaybackState change: ").append(state.toString());
                playState = state.getState();
                if (sessionListener != null) {
                    sessionListener.onPlaybackStateChanged2(state);
                }
            }
        }
    }

    public class ActiveSessionListener implements MediaSessionManager
            .OnActiveSessionsChangedListener {
        @Override
        public void onActiveSessionsChanged(List<MediaController> controllers) {
            new StringBuilder().append("onActiveSessionsChanged:").append(controllers);
            // The passed list is not used; the whole selection is redone against a fresh query.
            setupMediaController();
        }
    }

    /**
     * Accepts playback transport keys plus HEADSETHOOK and MUTE; any other code makes
     * sendMediaButtonClick throw.
     */
    public static final boolean isMediaKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_RECORD:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MUTE:
                return true;
        }
        return false;
    }

    public MediaMetadata getMetadata() {
        return mediaController != null ? mediaController.getMetadata() : null;
    }

    public String getPackageName() {
        return mediaController != null ? mediaController.getPackageName() : null;
    }

    public int getPlayState() {
        return playState;
    }

    public void setSessionListener(OnSessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    /**
     * Receives changes for the selected session; null arguments mean no session is available.
     */
    public interface OnSessionListener {
        void onMetadataChanged2(MediaMetadata metadata);

        void onPlaybackStateChanged2(PlaybackState state);
    }
}
