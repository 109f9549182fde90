package com.meizu.wear.phoneservice;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The watch asks the phone whether it shares its network over Bluetooth PAN. This phone holds no
 * tethering privilege, so the answer is no. WearApp is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneServiceTest {

    @Test
    public void theWatchLearnsThatThePhoneDoesNotShareItsNetwork() throws Exception {
        LinkedWatch link = new LinkedWatch();
        assertEquals(Boolean.FALSE, AnyUtils.unpack(link.request("/phone/pan/check", null, "p1").getData()));
        assertEquals(Boolean.FALSE, AnyUtils.unpack(link.request("/phone/pan/on", null, "p2").getData()));
    }
}
