/*
 * Drives SnowballApiProxy's city query and applet management against LocalTsmServer, then checks
 * both what the proxy returns and the requests the server recorded on the CITIES and SCRIPT paths.
 * Before each test, setUp empties the server's queued answers and recorded requests, sets
 * CommGlobals' context, and only then creates the proxy. After each test, tearDown clears the
 * answers handed to SEService. The two script tests share scriptWithOneRound and reportedResults:
 * the first script answer hands out two commands, and the proxy's second request to SCRIPT carries
 * their results back.
 */
package com.meizu.cardwallet.buscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meizu.cardwallet.AppletManageRequest;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.cardwallet.data.snbdata.LntSupportCityResp;
import com.meizu.mznfcpay.common.CommGlobals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simalliance.openmobileapi.SEService;

import java.util.List;

/**
 * The pay component's bus-card calls through SnowballApiProxy, with the card issuer's server on
 * this machine and the secure element stand-in. WearApp is not in the build yet, so a plain
 * Application hosts them, with the global context that the pay component's application sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnowballApiProxyTest {
    /**
     * The same AID is the applet to manage, the city's target_id in the city answer, and the tail
     * of SELECT.
     */
    private static final String AID = "A00000063201010510009156000014A1";
    private static final String CITIES = "/bus/v1.0/card/get-card-list-lnt.do";
    private static final String SCRIPT = "/bus/v1.0/scripts/scripts-ota.do";
    private static final String SELECT = "00A4040010" + AID;
    private static final String PERSO = "80E2000004AABBCCDD";

    private final LocalTsmServer server = LocalTsmServer.INSTANCE;
    private SnowballApiProxy proxy;

    @Before
    public void setUp() {
        // LocalTsmServer.INSTANCE lives for the whole run, so without this reset, answers queued
        // and requests seen in an earlier test would still be there.
        server.reset();
        CommGlobals.getInstance().setContext(RuntimeEnvironment.getApplication());
        SnowballApiProxy.createInstance(RuntimeEnvironment.getApplication());
        proxy = SnowballApiProxy.getInstance();
    }

    @After
    public void tearDown() {
        // handAnswer and clearAnswers are static on SEService, so an answer handed in one test
        // would otherwise still be there in the next.
        SEService.clearAnswers();
    }

    @Test
    public void citiesComeFromTheIssuerWithTheAccountInAHeader() {
        // Only one answer is queued, and LocalTsmServer repeats the last answer, so every request
        // on CITIES in this test gets it.
        server.answer(CITIES, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"available_city\":"
                + "[{\"city_code\":\"4\",\"city_name\":\"Beijing\",\"target_id\":\"" + AID + "\"}]}}");

        // queryCityAndCardList returns the server's JSON text, and SnbResultParser maps it onto
        // LntSupportCityResp.
        LntSupportCityResp cities = SnbResultParser.parseSnbObject(
                proxy.queryCityAndCardList(AID, 116.4, 39.9, "acc1"), LntSupportCityResp.class);

        assertEquals("Beijing", cities.getAvailable_city().get(0).getCity_name());
        LocalTsmServer.Seen request = server.seen(CITIES).get(0);
        // The account passed as the last argument must reach the server in this request header,
        // and the next check keeps it out of the body.
        assertEquals("acc1", request.headers.get("X-mztsm-access-token").get(0));
        assertFalse(request.body.contains("account_id"));
    }

    @Test
    public void serverErrorAnswersAFailure() throws Exception {
        // An empty body makes LocalTsmServer send no body length at all, so only the status tells
        // the proxy that the call failed.
        server.answer(CITIES, 500, "");

        String answer = proxy.queryCityAndCardList(AID, 0, 0, "acc-1");

        // The proxy answers a failed call with its own JSON carrying result_code 400814, and the
        // parser turns that answer into null.
        assertEquals("400814", new JSONObject(answer).getString("result_code"));
        assertEquals(null, SnbResultParser.parseSnbObject(answer, LntSupportCityResp.class));

        // the connection drops while the answer's body is read: no part of it counts as the answer
        server.reset();
        // The reset is needed because a queue holding the 500 answer and this one would serve the
        // 500 answer first. Status 0 answers 200 but promises one byte more than the JSON, so the
        // read ends early.
        server.answer(CITIES, 0, "{\"result_code\":\"0\",\"data\":{}}");
        assertEquals("400814", new JSONObject(proxy.queryCityAndCardList(AID, 0, 0, "acc-1")).getString("result_code"));
    }

    @Test
    public void openCardRunsTheIssuersApdusOnTheSecureElement() throws Exception {
        // Two SCRIPT answers are queued: the command round, then the one that ends the session.
        scriptWithOneRound();
        // Only PERSO gets an answer handed to the secure element.
        SEService.handAnswer(PERSO, "9000");

        String answer = proxy.appletManage(AppletManageRequest.create().setActionType("loadinstall")
                .setAid(AID).setAccountId("acc-1"));

        assertEquals("0", new JSONObject(answer).getString("result_code"));
        JSONObject results = reportedResults();
        assertTrue(results.getBoolean("succeed"));
        // Index 1 is PERSO's result, since the script numbers SELECT 0 and PERSO 1.
        assertEquals("9000", results.getJSONArray("results").getJSONObject(1).getString("result"));
    }

    @Test
    public void refusedApduIsReportedToTheIssuer() throws Exception {
        scriptWithOneRound();
        // no answer handed for PERSO: the applet refuses it with 6D00

        proxy.appletManage(AppletManageRequest.create().setActionType("loadinstall").setAid(AID).setAccountId("acc-1"));

        JSONObject results = reportedResults();
        assertFalse(results.getBoolean("succeed"));
        assertEquals("6D00", results.getJSONArray("results").getJSONObject(1).getString("result"));
    }

    /**
     * LocalTsmServer serves these in order: the first SCRIPT request gets session s1 with two
     * commands and next_step perso. Every later request gets next_step eof, because the last
     * answer repeats.
     */
    private void scriptWithOneRound() {
        server.answer(SCRIPT, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"session\":\"s1\","
                + "\"next_step\":\"perso\",\"commands\":[{\"index\":0,\"command\":\"" + SELECT + "\"},"
                + "{\"index\":1,\"command\":\"" + PERSO + "\"}]}}");
        server.answer(SCRIPT, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"session\":\"s1\",\"next_step\":\"eof\"}}");
    }

    /**
     * Exactly two SCRIPT requests must have been made: the opening one, and the one whose body
     * holds command_results.
     */
    private JSONObject reportedResults() throws Exception {
        List<LocalTsmServer.Seen> requests = server.seen(SCRIPT);
        assertEquals(2, requests.size());
        return new JSONObject(requests.get(1).body).getJSONObject("command_results");
    }
}
