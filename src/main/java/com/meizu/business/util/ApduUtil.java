/*
 * Tells whether an APDU response ends with a given status word; checkStatusWord only forwards to
 * checkSw.
 */
package com.meizu.business.util;

public final class ApduUtil {
    private ApduUtil() {
    }

    /** Whether the response ends with the status word sw1 sw2. */
    public static boolean checkSw(byte[] response, int sw1, int sw2) {
        // The & 0xFF reads each byte as 0 to 255, so byte 0x90 matches sw1 144 instead of -112; a
        // null or one-byte response gives false.
        return response != null && response.length >= 2
                && (response[response.length - 2] & 0xFF) == sw1
                && (response[response.length - 1] & 0xFF) == sw2;
    }

    public static boolean checkStatusWord(byte[] response, int sw1, int sw2) {
        return checkSw(response, sw1, sw2);
    }
}
