package com.meizu.feedbackserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback servers that com.meizu.feedback talks to: an HTTP server on 127.0.0.1
 * that tests and runs start; the app reaches it when the system property "feedback.server" holds
 * its address (see FeedbackServer in com.meizu.feedback.net). It keeps each feedback it is sent
 * and numbers it, takes the pictures and logs uploaded for a feedback, and classifies a text by the
 * categories it was given (the first whose keyword the text holds). A feedback without text or
 * without a token is refused.
 */
public class FeedbackServer {
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> pictures = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Integer> logs = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String[]> categories = new LinkedHashMap<>();
    private volatile boolean busy;
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Texts that hold the keyword are classified as this category. */
    public void addCategory(String keyword, int cid, String cname) {
        categories.put(keyword, new String[]{String.valueOf(cid), cname});
    }

    /** While busy, submissions are answered with code 500. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public List<Map<String, String>> feedbacks() {
        return feedbacks;
    }

    /** Pictures received for each question id. */
    public Map<String, Integer> pictures() {
        return pictures;
    }

    /** Log packages received for each question id. */
    public Map<String, Integer> logs() {
        return logs;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        if (path.startsWith("/v4/qa/new/")) {
            submit(ex, path, parse(body));
        } else if (path.equals("/v4/qa/newImg") || path.equals("/v4/co-qa/newImg")) {
            String question = field(body, "question_id");
            pictures.merge(question, 1, Integer::sum);
            reply(ex, "{\"code\":200,\"data\":[]}");
        } else if (path.equals("/v4/qa/newLog")) {
            logs.merge(field(body, "question_id"), 1, Integer::sum);
            reply(ex, "{\"code\":200,\"data\":[]}");
        } else if (path.equals("/v4/module/smart/classify")) {
            classify(ex, parse(ex.getRequestURI().getRawQuery()).get("sentence"));
        } else {
            reply(ex, 404, "{\"code\":404,\"message\":\"not found\"}");
        }
    }

    private void submit(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        if (busy) {
            reply(ex, "{\"code\":500,\"message\":\"busy\"}");
        } else if (isEmpty(form.get("access_token"))) {
            reply(ex, "{\"code\":10003,\"message\":\"token invalid\"}");
        } else if (isEmpty(form.get("content"))) {
            reply(ex, "{\"code\":400,\"message\":\"content empty\"}");
        } else {
            String[] ids = path.substring("/v4/qa/new/".length()).split("/");
            form.put("categoryId", ids[0]);
            form.put("id", ids.length > 1 ? ids[1] : "");
            feedbacks.add(form);
            reply(ex, "{\"code\":200,\"data\":[{\"qaId\":" + feedbacks.size() + "}]}");
        }
    }

    private void classify(HttpExchange ex, String sentence) throws IOException {
        String data = "null";
        for (Map.Entry<String, String[]> c : categories.entrySet()) {
            if (sentence != null && sentence.contains(c.getKey())) {
                data = "{\"cid\":" + c.getValue()[0] + ",\"cname\":\"" + c.getValue()[1] + "\"}";
                break;
            }
        }
        reply(ex, "{\"code\":200,\"data\":" + data + "}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A form field of a multipart body. */
    private static String field(String body, String name) {
        int i = body.indexOf("name=\"" + name + "\"");
        if (i < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", i) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.ISO_8859_1);
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        reply(ex, 200, json);
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
