/*
 * Exposes one native routine, getSignData, which runs a one-time initialization and then has
 * native code build sign data from a string with the given Context. The flag and both public
 * methods share the class lock, so initialization completes at most once even with concurrent
 * callers.
 */
package com.meizu.mznfcpay.jni;

import android.content.Context;

import com.meizu.mznfcpay.MSecurity;

public class NativeService {
    public static boolean initialized;

    public static synchronized void init() {
        if (!initialized) {
            // If this throws, initialized stays false and the next call tries again.
            MSecurity.init();
            initialized = true;
        }
    }

    private native static byte[] nativeDecode(Context context, char[] input);

    private native static byte[] nativeDecrypt(Context context, byte[] input);

    private native static char[] nativeEncode(Context context, byte[] input);

    private native static byte[] nativeEncrypt(Context context, byte[] input);

    private native static String nativeGetSignData(Context context, String signDataInfo);

    private native static String nativeSign(Context context, String signDataInfo);

    private native static boolean nativeVerifySign(Context context, String signDataInfo, String signedData);

    public synchronized static String getSignData(Context context, String signDataInfo) {
        init();
        return nativeGetSignData(context, signDataInfo);
    }

}
