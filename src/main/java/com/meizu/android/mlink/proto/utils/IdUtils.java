package com.meizu.android.mlink.proto.utils;

/**
 * Companion ids as numbers: the id is hex text of up to 64 bits.
 */
public final class IdUtils {
    private IdUtils() {
    }

    /**
     * Throws NumberFormatException for an id that is not hex.
     */
    public static long idToLong(String id) {
        return Long.parseUnsignedLong(id, 16);
    }
}
