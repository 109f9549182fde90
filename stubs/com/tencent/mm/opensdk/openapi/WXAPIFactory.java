/*
 * Stand-in for the WeChat open SDK's factory (com.tencent.mm.opensdk.openapi.WXAPIFactory).
 * WeChat Pay is a payment service and is not rebuilt: no WeChat app is reached, so a request is
 * not sent and no order gets paid. Only a test's own call (setPaid) makes requests succeed; the
 * order's paid state is then up to the pay server that the app asks afterwards.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static volatile boolean paid;

    private WXAPIFactory() {
    }

    /** For a test only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && !id.isEmpty();
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return registered && paid;
            }

            @Override
            public void detach() {
                registered = false;
            }
        };
    }
}
