/*
 * Binds VendorTsmService in-process and calls getTrustId and getCPLC with one shared callback,
 * which stores the latest result Bundle in result[0]. The assertions read result[0] straight after
 * each call, so the test depends on the callback having run before the call returns. A call that
 * ended in onError leaves null and fails with a NullPointerException.
 */
package com.meizu.tsmagent.upay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.tsmagent.se.SEManager;
import com.unionpay.tsm.vendorservice.IVendorTsmCallback;
import com.unionpay.tsm.vendorservice.IVendorTsmService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.SEService;

/**
 * UnionPay's TSM client binds the vendor service for the phone's trust id and CPLC. A plain
 * Application hosts the service, with the pay component's global context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendorTsmServiceTest {
    private static final String CPLC = "479050724857479100150000000000000000000000000000000000000000000000000000000000000000";

    /**
     * A one-element array so the anonymous callback can write into it. onError stores null.
     */
    private final Bundle[] result = new Bundle[1];
    private final IVendorTsmCallback callback = new IVendorTsmCallback.Stub() {
        @Override
        public void onResult(Bundle bundle) {
            result[0] = bundle;
        }

        @Override
        public void onError(String errorCode, String errorDesc) {
            result[0] = null;
        }
    };

    @After
    public void forget() {
        SEService.clearAnswers();
        SEManager.getInstance().cleanData();
    }

    @Test
    public void unionPayGetsTheTrustIdAndTheCplc() throws Exception {
        CommGlobals.getInstance().setContext(RuntimeEnvironment.getApplication());
        SEService.handAnswer("80CA9F7F00", "9F7F2A" + CPLC + "9000");
        VendorTsmService service = Robolectric.setupService(VendorTsmService.class);
        IVendorTsmService vendor = IVendorTsmService.Stub.asInterface(
                service.onBind(new Intent("com.unionpay.tsm.vendorservice.IVendorTsmService")));

        vendor.getTrustId(callback);
        assertEquals("0000", result[0].getString("resultCode"));
        // Only the length of teeIdData is checked, 84 characters, not its content.
        assertEquals(84, result[0].getString("teeIdData").length());

        vendor.getCPLC(callback);
        // The same callback is reused, so result[0] now holds the CPLC bundle. That bundle must
        // carry the bare CPLC, without the prefix and suffix of the handed response.
        assertEquals(CPLC, result[0].getString("cplcData"));
    }
}
