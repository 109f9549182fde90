package com.meizu.mznfcpay;

import android.content.Context;

/**
 * getAt is native; the static block loads its library first.
 */
final public class MSecurity {
    private native static synchronized String getAt(Context context, int index);
    /** Loads the native library (through the static block below) on the first call. */
    static public void init() {
    }

    static public void printHello() {
        System.out.println("Hello, MSecurity!");
    }

    static {
        System.loadLibrary("com_meizu_mznfcpay_security");
    }
}
