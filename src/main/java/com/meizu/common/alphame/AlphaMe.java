package com.meizu.common.alphame;

/**
 * Client of Flyme's on-device assistant service (AlphaMe), which answers questions such as the
 * city history. That system service is not part of this host, so every call answers that the
 * service has nothing (null); callers treat that as no data.
 */
public class AlphaMe {
    private static final AlphaMe INSTANCE = new AlphaMe();

    private AlphaMe() {
    }

    public static AlphaMe getInstance() {
        return INSTANCE;
    }

    /** Calls the service's method with the arguments; null when the service has no answer. */
    public Object invoke(String method, Object... args) {
        return null;
    }
}
