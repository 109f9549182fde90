package com.meizu.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app update server that com.meizu.update talks to: an HTTP server on 127.0.0.1
 * that tests and runs start; the update component reaches it when the system property
 * "update.server" holds its address (see PlatformImpl). It keeps the version published for each
 * package and its file, answers a check with that version when it is newer than the one asked
 * about, and serves the file with its length and MD5.
 */
public class UpdateServer {
    private static class Release {
        long versionCode;
        String versionName;
        String releaseNote;
        byte[] apk;
    }

    private final Map<String, Release> releases = new HashMap<>();
    private volatile boolean damaged;
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void publish(String packageName, long versionCode, String versionName, String releaseNote, byte[] apk) {
        Release r = new Release();
        r.versionCode = versionCode;
        r.versionName = versionName;
        r.releaseNote = releaseNote;
        r.apk = apk;
        releases.put(packageName, r);
    }

    /** From now on the files served lose their last byte, as a broken transfer would. */
    public void damageDownloads() {
        damaged = true;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
        if (path.equals("/v1/check")) {
            Release r = releases.get(query.get("package_name"));
            long asked = Long.parseLong(query.getOrDefault("version_code", "0"));
            if (r == null || r.versionCode <= asked) {
                reply(ex, 200, "application/json", ("{\"code\":200,\"value\":{\"existsUpdate\":false,\"version\":\""
                        + query.get("version_name") + "\"}}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = "{\"code\":200,\"value\":{\"existsUpdate\":true,\"version\":\"" + r.versionName
                    + "\",\"releaseNote\":\"" + r.releaseNote + "\",\"size\":\"" + (r.apk.length + 1023) / 1024 + " KB\""
                    + ",\"updateUrl\":\"https://update-api.update.example/pkg/" + query.get("package_name") + ".apk\""
                    + ",\"fileSize\":" + r.apk.length + ",\"digest\":\"" + md5(r.apk) + "\"}}";
            reply(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/pkg/") && path.endsWith(".apk")) {
            Release r = releases.get(path.substring(5, path.length() - 4));
            if (r == null) {
                reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] body = damaged ? java.util.Arrays.copyOf(r.apk, r.apk.length - 1) : r.apk;
            reply(ex, 200, "application/vnd.android.package-archive", body);
        } else {
            reply(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
