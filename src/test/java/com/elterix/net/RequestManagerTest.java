/*
 * Checks that RequestManager.post sends its params as a JSON body and reports the answer through
 * its listener, against an HttpServer bound to a free loopback port. start launches the server
 * before each test and stop shuts it down after. The handler records the body it received, then
 * answers /ok with 200 and a JSON body, and any other path with 503 and no body. post sends the
 * request, then alternates sleeping with running the paused main looper, so callbacks posted to
 * the main thread get delivered, until one result field is set or about five seconds pass.
 */
package com.elterix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elterix.net.parser.StringParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** A POST through the request manager, answered by a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RequestManagerTest {
    private HttpServer server;
    private String url;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String seenBody;
    private String success;
    private Integer failure;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url reads the chosen one back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] answer = (ok ? "{\"result_code\":\"0\"}" : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which the 503 case needs
            // because its answer is empty.
            exchange.sendResponseHeaders(ok ? 200 : 503, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void post(String path) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_serial_no", "42");
        RequestParams request = new RequestParams.Builder().setUrl(url + path)
                .setContentType("application/json; charset=utf-8").setParams(params)
                .setParser(new StringParser()).build();
        RequestManager.getInstance().post(request, new OnResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                success = response;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                failure = errorCode;
            }
        });
        // At most 100 rounds of 50 ms, about 5 s in all; in PAUSED looper mode nothing posted to
        // the main looper runs until idle() is called, so without it neither field would ever be
        // set.
        for (int i = 0; i < 100 && success == null && failure == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postDeliversTheAnswerOnTheMainThread() throws Exception {
        post("/ok");

        assertEquals("{\"result_code\":\"0\"}", success);
        assertEquals("{\"biz_serial_no\":\"42\"}", seenBody);
    }

    @Test
    public void httpErrorIsAFailureWithItsStatus() throws Exception {
        post("/busy");

        assertEquals(Integer.valueOf(503), failure);
        assertNull(success);
    }
}
