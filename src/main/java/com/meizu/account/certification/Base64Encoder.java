package com.meizu.account.certification;

import android.util.Base64;

/**
 * Base64 text of a byte array, on one line, as the request signatures carry it.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
