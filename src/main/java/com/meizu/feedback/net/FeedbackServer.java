package com.meizu.feedback.net;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Where the feedback servers are reached. The code's addresses stay as they are; the system
 * property {@code feedback.server} (for example {@code http://127.0.0.1:8080}) sends every request
 * to that scheme, host and port instead, keeping its path and query.
 */
public class FeedbackServer {
    public static Interceptor redirect() {
        return chain -> {
            Request request = chain.request();
            String server = System.getProperty("feedback.server");
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }
}
