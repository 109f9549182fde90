package com.meizu.mznfcpay.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Creates the WeChat API handle for a pay order's app id and remembers the id last paid with. */
public final class WXAPICreator {
    private static volatile String sAppId;

    private WXAPICreator() {
    }

    public static IWXAPI createApi(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }
}
