package com.meizu.mlink.sdk.protocol;

/**
 * Hex text of numbers, as the type prefixes of packed payloads use it.
 */
public final class Hex {
    private Hex() {
    }

    public static String toHexString(int value) {
        return String.format("%08x", value);
    }
}
