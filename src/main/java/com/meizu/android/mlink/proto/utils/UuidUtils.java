package com.meizu.android.mlink.proto.utils;

/**
 * The first UUID group of a GATT characteristic, from its index.
 */
public final class UuidUtils {
    private UuidUtils() {
    }

    public static String toUuidPrefix(int index) {
        return ByteUtils.intToHex(index);
    }
}
