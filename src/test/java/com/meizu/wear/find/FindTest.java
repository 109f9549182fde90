/*
 * Builds FindApp on a plain Application and checks the find feature in both directions over the
 * link. ShadowMediaPlayer is told that every data source lasts 1000 ms with no preparation delay,
 * so PlaySoundService can play. nextPlaySoundCommand drains started services until a
 * PlaySoundService intent turns up. Since Robolectric only records service starts, the test builds
 * the service and feeds it each command itself.
 */
package com.meizu.wear.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Finding the watch from the phone, and the phone from the watch. WearApp is not in the build yet:
 * FindApp is created as WearApp.createComponent creates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindTest {
    private LinkedWatch link;

    @Before
    public void setUp() throws Exception {
        link = new LinkedWatch();
        // onCreate is called by hand because the configured Application never creates FindApp.
        new FindApp(link.app).onCreate();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The next command the phone sent to PlaySoundService; other started services are passed over. */
    private Intent nextPlaySoundCommand() throws InterruptedException {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] command = new Intent[1];
        LinkedWatch.await(() -> {
            Intent next;
            // Each call consumes one intent and drops it if it does not match; null means none are
            // left, so the lambda returns false for await to try again.
            while ((next = shadowOf(link.app).getNextStartedService()) != null) {
                if (PlaySoundService.class.getName().equals(next.getComponent().getClassName())) {
                    command[0] = next;
                    return true;
                }
            }
            return false;
        });
        return command[0];
    }

    @Test
    public void theFindScreenMakesTheWatchRing() throws Exception {
        // The device tab's more menu starts the screen by its action.
        Intent intent = new Intent("flyme.intent.action.FIND_WATCH").putExtra("connected_status", true);
        // Resolving the action through the package manager confirms the manifest maps it to a
        // screen, and setting the component gives buildActivity an explicit intent.
        intent.setComponent(link.app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        Robolectric.buildActivity(FindWatchActivity.class, intent).setup();
        // Passes once the created screen has sent on this path, with connected_status set to true
        // on the intent.
        link.awaitSent("/meizu/find/play_watch");
    }

    @Test
    public void theWatchMakesThePhoneRingUntilItStops() throws Exception {
        // The watch sends play with no data, and the phone is expected to start PlaySoundService
        // in response.
        link.send("/meizu/find/play", null);
        Intent play = nextPlaySoundCommand();
        assertEquals(PlaySoundService.COMMAND_START_PLAY, play.getIntExtra("type", 0));
        // create and startCommand deliver the play command with startId 1, as the system would.
        PlaySoundService service = Robolectric.buildService(PlaySoundService.class, play).create().startCommand(0, 1).get();
        assertTrue(service.player.playing);

        link.send("/meizu/find/stop", null);
        Intent stop = nextPlaySoundCommand();
        // The stop command goes to the same instance with startId 2, and 200 ms of looper time
        // lets the stop finish.
        service.onStartCommand(stop, 0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertFalse(service.player.playing);
        // Besides stopping playback, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
