/*
 * Turns bytes into uppercase hexadecimal text, two characters per byte with the high nibble first;
 * the whole-array form calls the range form with offset zero.
 */
package com.meizu.wear.watchsettings.utils;

public class HexEncoding {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // convert start in 'bytes[]'  for 'byteLength' bytes, return char array
    public static char[] toHexCharsRange(byte[] bytes, int offset, int byteLength) {
        final char[] hexChars = new char[byteLength << 1];
        for (int i = 0; i < byteLength; i++) {
            final int v = bytes[offset + i];
            // The unsigned shift then mask keeps only bits 4–7, even though a negative byte widens
            // to a negative int; for example, byte -1 gives 'F','F'.
            hexChars[i << 1] = HEX_DIGITS[(v >>> 4) & 0x0F];
            hexChars[(i << 1) + 1] = HEX_DIGITS[v & 0x0F];
        }
        return hexChars;
    }

    public static char[] toHexChars(byte[] bytes) {
        return toHexCharsRange(bytes, 0, bytes.length);
    }
}
