package com.meizu.cardwallet.buscard;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card issuer's and the TSM's servers for the tests, on 127.0.0.1: each path answers the
 * answers queued for it, in turn (the last one repeats), and every request is kept. One server
 * serves the whole run, since the wallet reads its address once.
 */
public final class LocalTsmServer {
    public static final LocalTsmServer INSTANCE = new LocalTsmServer();

    /** A request as the server saw it. */
    public static final class Seen {
        public final String path;
        public final String body;
        public final Map<String, List<String>> headers;

        Seen(String path, String body, Map<String, List<String>> headers) {
            this.path = path;
            this.body = body;
            this.headers = headers;
        }
    }

    private final Map<String, Deque<String[]>> answers = new HashMap<>();
    final List<Seen> seen = new ArrayList<>();

    private LocalTsmServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                String[] answer;
                synchronized (this) {
                    seen.add(new Seen(path, body, new HashMap<>(exchange.getRequestHeaders())));
                    Deque<String[]> queue = answers.get(path);
                    answer = queue == null ? new String[]{"404", ""} : queue.size() > 1 ? queue.poll() : queue.peek();
                }
                byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
                // Status 0 answers 200 but promises a byte more than it sends: the connection drops mid-body.
                boolean cut = answer[0].equals("0");
                exchange.sendResponseHeaders(cut ? 200 : Integer.parseInt(answer[0]), bytes.length == 0 ? -1 : bytes.length + (cut ? 1 : 0));
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                    out.flush();
                }
            });
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("wallet.server.domain", base + "/");
            System.setProperty("wallet.tsm.url", base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void answer(String path, int status, String body) {
        answers.computeIfAbsent(path, p -> new ArrayDeque<>()).add(new String[]{String.valueOf(status), body});
    }

    public synchronized void reset() {
        answers.clear();
        seen.clear();
    }

    public synchronized List<Seen> seen(String path) {
        List<Seen> list = new ArrayList<>();
        for (Seen s : seen) {
            if (s.path.equals(path)) {
                list.add(s);
            }
        }
        return list;
    }
}
