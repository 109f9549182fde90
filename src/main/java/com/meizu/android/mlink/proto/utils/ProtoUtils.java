package com.meizu.android.mlink.proto.utils;

/**
 * Companion ids are hex text of four bytes; these convert them for the wire.
 */
public final class ProtoUtils {
    private ProtoUtils() {
    }

    public static byte[] encodeCompanionId(String companionId) {
        return ByteUtils.hexToBytes(companionId);
    }

    public static String decodeCompanionId(byte[] data) {
        return ByteUtils.bytesToHex(data);
    }

    public static byte[] hexToBytes(String hex) {
        return ByteUtils.hexToBytes(hex);
    }

    public static byte[] intToBytes(int value) {
        return ByteUtils.intToBytes(value);
    }

    public static String toHex(byte[] data) {
        return ByteUtils.bytesToHex(data);
    }

    /**
     * The first UUID group of the device type's GATT service.
     */
    public static String uuidPrefix(int deviceType) {
        return ByteUtils.intToHex(deviceType);
    }
}
