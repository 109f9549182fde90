/*
 * Binds SnowballAccessService in-process, lists its secure element devices, and reads the CPLC
 * from the first one, with SEService handed the answer for the CPLC command. It also checks that
 * an unknown device name gives null instead of a device.
 */
package com.meizu.tsmagent.snowball;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.elterix.access.ISeDevice;
import com.elterix.access.ISeService;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.tsmagent.se.SEManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.SEService;

/**
 * The card issuer's client binds the access service, finds the phone's secure element and reads
 * its CPLC. A plain Application hosts the service, with the pay component's global context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnowballAccessServiceTest {
    private static final String CPLC = "479050724857479100150000000000000000000000000000000000000000000000000000000000000000";

    @After
    public void forget() {
        // Clears the handed answers and SEManager's singleton data so the next test does not see
        // them.
        SEService.clearAnswers();
        SEManager.getInstance().cleanData();
    }

    @Test
    public void issuerClientFindsThePhoneAndReadsItsCplc() throws Exception {
        CommGlobals.getInstance().setContext(RuntimeEnvironment.getApplication());
        SEService.handAnswer("80CA9F7F00", "9F7F2A" + CPLC + "9000");
        SnowballAccessService service = Robolectric.setupService(SnowballAccessService.class);
        // The binder is cast, not wrapped with a Stub, so onBind must return an object that itself
        // implements ISeService.
        ISeService access = (ISeService) service.onBind(new Intent("com.elterix.access.ISeService"));

        String[] names = access.getDevices();
        ISeDevice device = access.getDevice(names[0]);

        // The first device name must start with the prefix checked here, and the CPLC must come
        // back inside that device's JSON.
        assertTrue(names[0].startsWith("phone-MEIZU-"));
        assertTrue(new JSONObject(device.getCplc()).toString().contains(CPLC));
        assertNull(access.getDevice("watch"));
    }
}
