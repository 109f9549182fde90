/*
 * Stand-in for the Alipay SDK's environment switch (com.alipay.sdk.app.EnvUtils). Alipay is a
 * payment service and is not rebuilt; see PayTask.
 */
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum value) {
        env = value;
    }

    public static boolean isSandBox() {
        return env == EnvEnum.SANDBOX;
    }
}
