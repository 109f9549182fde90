package com.meizu.mznfcpay.common.util;

/** Lenient number parsing: a null, empty or malformed text gives the default. */
public final class StringParser {
    private StringParser() {
    }

    public static int parseInt(String s, int defaultValue) {
        return parseIntOrDefault(s, 10, defaultValue);
    }

    public static int parseIntOrDefault(String s, int radix, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim(), radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
