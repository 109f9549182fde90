package umap.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the umap server, the maker's cloud service that keeps which watches are bound to
 * which phone. It listens on 127.0.0.1 and keeps the bindings in memory: form POSTs to
 * /device/bind, /device/isBound and /device/list, replies {"code":200,"value":...}. Point the app
 * at it with the system property umap.base.url = {@link #baseUrl()}.
 */
public class UmapServer {
    /** Bound devices are watches: the watch node type number. */
    private static final int WATCH_TYPE = 2098956;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Map<String, Object>>> bindings = new HashMap<>();

    public UmapServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/device/bind", exchange -> reply(exchange, bind(form(exchange))));
        server.createContext("/device/isBound", exchange -> reply(exchange, isBound(form(exchange))));
        server.createContext("/device/list", exchange -> reply(exchange, list(form(exchange))));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Boolean bind(Map<String, String> form) {
        String localId = form.get("localId");
        String remoteId = form.get("remoteId");
        if (localId == null || localId.isEmpty() || remoteId == null || remoteId.isEmpty()) {
            return false;
        }
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("companionId", remoteId);
        device.put("companionType", WATCH_TYPE);
        device.put("name", form.get("remoteName"));
        device.put("brAddress", form.get("brAddress"));
        bindings.computeIfAbsent(localId, k -> new LinkedHashMap<>()).put(remoteId, device);
        return true;
    }

    private synchronized Boolean isBound(Map<String, String> form) {
        Map<String, Map<String, Object>> devices = bindings.get(form.get("localId"));
        return devices != null && devices.containsKey(form.get("remoteId"));
    }

    private synchronized List<Map<String, Object>> list(Map<String, String> form) {
        Map<String, Map<String, Object>> devices = bindings.get(form.get("localId"));
        return devices == null ? new ArrayList<>() : new ArrayList<>(devices.values());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void reply(HttpExchange exchange, Object value) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("value", value);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
