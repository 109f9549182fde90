/*
 * Checks and enforces which thread code runs on by comparing the calling thread's Looper with the
 * main Looper, and sleeps without throwing.
 */
package com.meizu.mznfcpay.common.util;

import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadUtils {

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalThreadStateException("Must be on main thread");
        }
    }

    public static void assertSubThread() {
        if (isMainThread()) {
            throw new IllegalThreadStateException("Must be on sub thread");
        }
    }

    public static void sleep(int millis) {
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A thread with no Looper gets null here and so counts as a sub thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
