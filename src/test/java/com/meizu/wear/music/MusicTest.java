/*
 * Checks the music feature end to end: a media session on the phone is made to look active with a
 * title, an artist, a duration and a playing state, and then the music app and the playback
 * service are started. The test waits until the phone has sent the session's Metadata to the watch
 * on "/Music". It then plays the watch's side: it sends a pause Control, which the service records
 * as its last keycode. Last it sends a hand-encoded Volume, which must set the phone's music
 * stream to half its maximum.
 */
package com.meizu.wear.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.view.KeyEvent;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.notification.service.PhoneNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

/**
 * The phone's playing media session goes to the watch, and the watch's keys and volume reach it.
 * WearApp is not in the build yet: MusicApp is created as WearApp.createComponent creates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicTest {

    @Test
    public void thePlayingSessionGoesToTheWatchAndTheWatchControlsIt() throws Exception {
        LinkedWatch link = new LinkedWatch();
        Application app = link.app;
        // Registers the notification listener as enabled; MediaSessionManager only lists active
        // sessions for a component that is an enabled notification listener.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, PhoneNotificationService.class).flattenToString());
        MediaSession session = new MediaSession(app, "player");
        session.setActive(true);
        // The session service is not on this host: the controller is handed what the session plays.
        MediaController controller = new MediaController(app, session.getSessionToken());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Train")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "John Coltrane")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 643000).build());
        // Playing at position 1000 ms at normal speed.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000, 1f).build());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Adds the controller to the shadow session manager, so it appears among the active
        // sessions the music code queries.
        shadowOf(sessions).addController(controller);

        new MusicApp(app).onCreate();
        // Flags 0 and start ID 1, as the system would pass for a first start.
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().startCommand(0, 1).get();

        // Waits until at least one PDU sent on "/Music" unpacks to a Metadata, because other
        // message types may share the path.
        LinkedWatch.await(() -> link.sent("/Music").stream().anyMatch(p -> AnyUtils.unpack(p.getData()) instanceof MusicProtos$Metadata));
        MusicProtos$Metadata metadata = link.sent("/Music").stream().map(p -> AnyUtils.unpack(p.getData()))
                .filter(m -> m instanceof MusicProtos$Metadata).map(m -> (MusicProtos$Metadata) m).findFirst().get();
        assertEquals("Blue Train", metadata.getTitle());
        assertEquals("John Coltrane", metadata.getArtist());
        // Duration is in milliseconds: 643000 ms is 10 min 43 s.
        assertEquals(643000, metadata.getDuration());

        // Acts as the watch: a Control carrying the pause keycode arrives at the phone on the
        // music path.
        link.send("/Music", AnyUtils.pack(MusicProtos$Control.newBuilder().setKeycode(KeyEvent.KEYCODE_MEDIA_PAUSE).build()));
        // The key goes to the session's controller; the session service that would carry it on is not on this host.
        LinkedWatch.await(() -> service.keycode == KeyEvent.KEYCODE_MEDIA_PAUSE);

        ByteArrayOutputStream volume = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(volume);
        // Writes the float straight under the Volume field number, so the bytes form a Volume
        // whose ratio is 0.5, and they are wrapped in an Any below with Volume's type URL.
        out.writeFloat(MusicProtos$Volume.VOLUMERATIO_FIELD_NUMBER, 0.5f);
        out.flush();
        link.send("/Music", Any.newBuilder().setTypeUrl(AnyUtils.protoTypeUrl(MusicProtos$Volume.getDefaultInstance()))
                .setValue(ByteString.copyFrom(volume.toByteArray())).build());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Derives the expected index the same way: if the maximum were 15, 15 × 0.5 = 7.5 rounds
        // to 8.
        int expected = Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5f);
        LinkedWatch.await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == expected);
    }
}
