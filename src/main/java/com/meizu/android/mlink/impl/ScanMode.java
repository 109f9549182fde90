/*
 * Integer scan modes used by ConnectionManager, plus a name lookup used for logging.
 */
package com.meizu.android.mlink.impl;

public final class ScanMode {
    static final int NONE = 1;
    static final int INIT = 2;
    static final int MONITOR = 3;
    static final int RECONNECT = 4;
    static final int CONNECT = 5;

    /**
     * Log labels: MONITOR prints "PERIODIC", RECONNECT prints "CONSISTENT", and unknown values
     * give the string "null".
     */
    public static String getScanModeName(int mode) {
        switch (mode) {
            case 1:
                return "NONE";
            case 2:
                return "INIT";
            case 3:
                return "PERIODIC";
            case 4:
                return "CONSISTENT";
            case 5:
                return "CONNECT";
        }
        return "null";
    }
}
