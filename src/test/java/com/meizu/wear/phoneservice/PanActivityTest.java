package com.meizu.wear.phoneservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pan route opens the network sharing screen, and its switch asks the watch to use the
 * phone's network. WearApp is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanActivityTest {

    @Test
    public void theSwitchAsksTheWatchToShareThePhonesNetwork() throws Exception {
        LinkedWatch link = new LinkedWatch();
        // The device tab opens the route from its activity.
        android.app.Activity deviceTab = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ModuleRouter.open(deviceTab, "pan");
        Intent opened = shadowOf(deviceTab).getNextStartedActivity();
        assertEquals(PanActivity.class.getName(), opened.getComponent().getClassName());

        PanActivity activity = Robolectric.buildActivity(PanActivity.class, opened).setup().get();
        activity.bluetoothSwitch.setChecked(false);
        activity.bluetoothSwitch.setEnabled(true);
        activity.bluetoothSwitch.performClick();
        // the watch turns it on: the switch shows on and can be used again
        link.answer(link.awaitRequest("/pan/bluetooth/enable", new java.util.ArrayList<>()), AnyUtils.packSerializable(Boolean.TRUE));
        LinkedWatch.await(activity.bluetoothSwitch::isEnabled);
        assertTrue(activity.bluetoothSwitch.isChecked());
    }
}
