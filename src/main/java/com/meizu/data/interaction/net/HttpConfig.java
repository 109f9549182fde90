package com.meizu.data.interaction.net;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

/** The HTTP clients and headers that AccessServer sends its requests with. */
public class HttpConfig {
    private OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public OkHttpClient getDefaultClient() {
        return defaultClient;
    }

    /** The client for a url; no server here needs its own certificates, so the default one. */
    public OkHttpClient getClientForUrl(String url) {
        return defaultClient;
    }

    /** Headers from the map; entries without a name or value are left out. */
    public Headers buildHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.add(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    public static void releaseClient(OkHttpClient client) {
        client.connectionPool().evictAll();
        client.dispatcher().executorService().shutdown();
    }

    public void release() {
        defaultClient.connectionPool().evictAll();
    }
}
