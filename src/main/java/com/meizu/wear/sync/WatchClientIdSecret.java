/*
 * Holds the watch client id and secret, read once when the class is loaded and fixed afterwards.
 * SyncReceiver copies both into each remember-me reply.
 */
package com.meizu.wear.sync;

import com.meizu.wear.request.login.LoginApiProxy;

public class WatchClientIdSecret {

    public final static String clientId;
    public final static String clientSecret;

    static {
        clientId = readClientId();
        clientSecret = readClientSecret();
    }

    public static String readClientId() {
        boolean initialized = LoginApiProxy.initialized;
        return "YOUR_CLIENT_ID";
    }

    public static String readClientSecret() {
        boolean initialized = LoginApiProxy.initialized;
        return "YOUR_CLIENT_SECRET";
    }
}
