/*
 * Binds PrivateWalletService in-process, asks it for the command list, and checks both sides of
 * the exchange with LocalTsmServer. The decoded answer must carry the data the server was told to
 * return. The request posted to /tsmCommonOta must name the getcmdlist command and the app's
 * package. The server is a shared INSTANCE, so it is reset before the canned reply is set.
 */
package com.meizu.tsmagent.se;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.common.CommGlobals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The pay component asks the Meizu TSM for its command list through PrivateWalletService, with the
 * TSM server on this machine. A plain Application hosts the service, with the pay component's
 * global context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateWalletServiceTest {
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;

    @After
    public void forget() {
        // Clears the SEManager singleton's data so the next test does not start from this one's
        // state.
        SEManager.getInstance().cleanData();
    }

    @Test
    public void commandListComesFromTheMeizuTsm() throws Exception {
        server.reset();
        server.answer("/tsmCommonOta", 200, "{\"resp_code\":\"000000\",\"resp_msg\":\"ok\","
                + "\"data\":[{\"cmdName\":\"wipe\",\"cmdCategory\":\"se\"}]}");
        // CommGlobals gets the application before setupService, so the context is in place when
        // the service is created.
        CommGlobals.getInstance().setContext(RuntimeEnvironment.getApplication());
        // onBind is called directly and the binder wrapped as the AIDL interface. In the same
        // process asInterface returns the local stub, so getCmdList runs on this thread.
        PrivateWalletService service = Robolectric.setupService(PrivateWalletService.class);
        IPrivateWalletService wallet = IPrivateWalletService.Stub.asInterface(
                service.onBind(new Intent("com.meizu.tsmagent.se.IPrivateWalletService")));

        JSONObject answer = new JSONObject(wallet.getCmdList("{\"operation\":\"getcmdlist\"}"));

        assertEquals("wipe", answer.getJSONArray("data").getJSONObject(0).getString("cmdName"));
        JSONObject sent = new JSONObject(server.seen("/tsmCommonOta").get(0).body);
        assertEquals("getcmdlist", sent.getString("command"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getString("package_name"));
    }
}
