package com.meizu.apdu.util;

public final class Utils {
    /** The code for a basic channel that another client holds. */
    public static final int BASIC_CHANNEL_IN_USE = 400903;

    private Utils() {
    }

    /** Gives the code that a channel failure's message tells, else the default code. */
    public static int getErrorCode(int defaultCode, String message) {
        if (message != null) {
            String m = message.toLowerCase();
            if (m.contains("basic channel") && (m.contains("in use") || m.contains("busy"))) {
                return BASIC_CHANNEL_IN_USE;
            }
        }
        return defaultCode;
    }
}
