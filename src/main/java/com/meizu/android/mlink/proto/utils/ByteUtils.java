/*
 * Converts numbers and byte arrays to fixed-width lower-case hex text and back, and compares and
 * prints byte arrays. Every encoder goes through byteToHex or String.format, and the aliases
 * simply delegate. hexToBytes is the only parser.
 */
package com.meizu.android.mlink.proto.utils;

import java.util.Arrays;

/**
 * Hex text and byte helpers of the advertising and GATT protocols. Hex of numbers is fixed width
 * and lower case, as the UUID groups need it.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static String byteToHex(byte value) {
        // Masking maps the byte to 0..255, so -1 prints as "ff" rather than "ffffffff".
        return String.format("%02x", value & 0xff);
    }

    public static String shortToHex(short value) {
        // Masking keeps the output to four digits: (short) -2 gives "fffe".
        return String.format("%04x", value & 0xffff);
    }

    public static String intToHex(int value) {
        // %08x prints an int's two's complement directly, so -1 gives "ffffffff" without masking.
        return String.format("%08x", value);
    }

    public static String toHexString(int value) {
        return intToHex(value);
    }

    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            // Null stays null here, whereas hexToBytes turns null into an empty array.
            return null;
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(byteToHex(b));
        }
        return builder.toString();
    }

    /**
     * An odd count of digits reads as if a leading zero stood before them.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            // For example, "abc" becomes "0abc", which gives {0x0a, 0xbc}.
            hex = "0" + hex;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // A non-hex digit throws NumberFormatException; values 128..255 wrap, so "ff" gives
            // -1.
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] intToBytes(int value) {
        // Big-endian: 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        // Two nulls are equal, but null and an empty array are not.
        return Arrays.equals(a, b);
    }

    public static String formatBytes(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                // {0x0a, -1} prints as "[0a ff]".
                builder.append(' ');
            }
            builder.append(byteToHex(data[i]));
        }
        return builder.append(']').toString();
    }
}
