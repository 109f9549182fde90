package com.meizu.cardwallet.buscard;

import com.alipay.sdk.app.EnvUtils;

/** Bus-card settings: the Alipay environment that card payments use. */
public final class BusConfig {
    public static final EnvUtils.EnvEnum ALIPAY_ENV = EnvUtils.EnvEnum.ONLINE;

    private BusConfig() {
    }
}
