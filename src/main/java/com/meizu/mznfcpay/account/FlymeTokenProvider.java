/*
 * Synchronous token source backed by an MzAuthenticator built without a listener, so only its
 * blocking fetch path is used. Both getters first assert that they run off the main thread.
 */
package com.meizu.mznfcpay.account;

import android.content.Context;

import com.meizu.mznfcpay.common.util.ThreadUtils;

/**
 * 获取 token，需在工作线程中调用
 */
public class FlymeTokenProvider implements ITokenProvider {
    public MzAuthenticator authenticator = new MzAuthenticator();
    public Context context;

    public FlymeTokenProvider(Context context) {
        this();
        this.context = context.getApplicationContext();
    }

    public FlymeTokenProvider() {
    }

    @Override
    public String getToken(boolean refresh) throws AuthTokenException {
        ThreadUtils.assertSubThread();
        return authenticator.getToken(refresh);
    }

    public String getTokenQuietly(boolean refresh) {
        ThreadUtils.assertSubThread();
        String token = null;
        try {
            token = authenticator.getToken(refresh);
        } catch (AuthTokenException e) {
            // Failures are only printed, so callers receive null instead of an exception.
            e.printStackTrace();
        }
        return token;
    }

    public static void clearToken() {
        MzAuthenticator.clearToken();
    }
}
