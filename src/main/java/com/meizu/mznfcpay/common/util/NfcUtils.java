/*
 * Deprecated NFC helpers. The capability and callback methods return true without consulting their
 * arguments, and isNfcEnabled returns registerStateCallback's constant true; only isValidKey
 * inspects its input.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;

@Deprecated
public class NfcUtils {
    private NfcUtils() {
    }

    public static boolean registerStateCallback(Context context, final MzNfcAdapter.NfcStateCallback callback) {
        return true;
    }

    public static boolean unregisterStateCallback(Context context, final MzNfcAdapter.NfcStateCallback callback) {
        return true;
    }

    public static boolean isNfcSupported(Context context) {
        return true;
    }

    public static boolean isNfcAvailable(Context context) {
        return true;
    }

    public static boolean isNfcEnabled(Context context) {
        return registerStateCallback(context, null);
    }

    /**
     * Accepts exactly 84 characters; null or any other length is rejected.
     */
    public static boolean isValidKey(String zoneKey) {
        return (zoneKey != null) && (zoneKey.length() == 84);
    }
}
