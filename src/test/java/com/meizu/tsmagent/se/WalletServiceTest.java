/*
 * Binds WalletService in-process before each test and calls its AIDL methods. SEService.handAnswer
 * maps a command hex string to the response hex returned for it. Each test parses the JSON string
 * the service returns and checks result_code and the data expected in it. The After method clears
 * the handed answers and SEManager's singleton data so one test's answers cannot reach another.
 */
package com.meizu.tsmagent.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.util.AllCardAids;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.SEService;

import java.util.Collections;
import java.util.HashSet;

/**
 * Another app binds WalletService and reads the secure element through it. WearApp is not in the
 * build yet, so a plain Application hosts the service, with the global context that the pay
 * component's application sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletServiceTest {
    /**
     * The CPLC hex that the tests expect to find unchanged in the service's results.
     */
    private static final String CPLC = "479050724857479100150000000000000000000000000000000000000000000000000000000000000000";

    private IWalletService service;

    @Before
    public void bind() {
        CommGlobals.getInstance().setContext(RuntimeEnvironment.getApplication());
        WalletService walletService = Robolectric.setupService(WalletService.class);
        service = IWalletService.Stub.asInterface(walletService.onBind(new Intent("com.meizu.tsmagent.se.IWalletService")));
    }

    @After
    public void forget() {
        SEService.clearAnswers();
        SEManager.getInstance().cleanData();
    }

    @Test
    public void getCplcReadsTheSecureElement() throws Exception {
        // The handed response wraps CPLC between a fixed prefix and suffix. Only the bare CPLC is
        // looked for in the result.
        SEService.handAnswer("80CA9F7F00", "9F7F2A" + CPLC + "9000");

        JSONObject result = new JSONObject(service.getCplc());

        assertEquals("0", result.getString("result_code"));
        assertTrue(result.toString().contains(CPLC));
    }

    @Test
    public void setDefaultCardActivatesTheCardInTheCrs() throws Exception {
        String aid = "A00000063201010510009156000014A1";
        // The AID is registered as an opened card first. The handed command embeds the same AID,
        // so the answer matches only if the service sends that exact AID.
        AllCardAids.addOpenedCardAid(new HashSet<>(Collections.singleton(aid)));
        SEService.handAnswer("80F00101124F10" + aid, "9000");

        JSONObject result = new JSONObject(service.setDefaultCard(aid));

        assertEquals("0", result.getString("result_code"));
        // Success must also store the AID as the default card, which SEManager reads back for the
        // application context.
        assertEquals(aid, SEManager.getStoredDefaultCardAid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getDefaultCardFindsTheActiveCardAfterItsTemplateEntry() throws Exception {
        String aid = "A00000063201010510009156000014A1";
        // Here the AID is registered with addOpenedDefaultCardAid, and the handed response embeds
        // it among other fields. The result must contain it.
        AllCardAids.addOpenedDefaultCardAid(new HashSet<>(Collections.singleton(aid)));
        SEService.handAnswer("80F24000024F00", "611C4F10" + aid + "7F200200009F700201019000");

        JSONObject result = new JSONObject(service.getDefaultCard());

        assertEquals("0", result.getString("result_code"));
        assertTrue(result.toString().contains(aid));
    }

    @Test
    public void refusedGetCplcIsAnError() throws Exception {
        // no answer handed: the card manager refuses the command with 6D00

        JSONObject result = new JSONObject(service.getCplc());

        // With no answer handed, getCplc must report result_code -1500000 and leave out the cplc
        // object.
        assertEquals("-1500000", result.getString("result_code"));
        assertNull(result.optJSONObject("cplc"));
    }
}
