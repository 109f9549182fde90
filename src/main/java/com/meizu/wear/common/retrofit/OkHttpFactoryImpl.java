/*
 * Builds OkHttp clients that log traffic in full when logging is enabled and keep cookies in
 * memory. newClient does not use its service argument. It passes one logging interceptor to
 * buildClient, which registers every interceptor in the list as a network interceptor and gives
 * the client its own cookie store.
 */
package com.meizu.wear.common.retrofit;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpFactoryImpl {

    public final boolean loggingEnabled;

    public OkHttpFactoryImpl(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public OkHttpClient newClient(Class<?> service) {
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(createLoggingInterceptor());
        return buildClient(interceptorList);
    }

    public final OkHttpClient buildClient(List<Interceptor> networkInterceptorList) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        for (Interceptor networkInterceptor : networkInterceptorList) {
            builder.addNetworkInterceptor(networkInterceptor);
        }

        // A fresh CookieManager per client means clients never share cookies, and all cookies are
        // accepted.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        return builder.build();
    }

    public final Interceptor createLoggingInterceptor() {
        // With logging disabled the interceptor is still added, but at level NONE it logs nothing.
        final HttpLoggingInterceptor.Level logLevel = loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        return logging;
    }
}
