/*
 * Tells whether the caller runs on the main thread by comparing the current thread's looper with
 * the main looper, and sleeps without throwing.
 */
package com.meizu.cardwallet.utils;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        // A thread without a looper has myLooper() null, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void assertSubThread() {
        if (isMainThread()) {
            throw new IllegalStateException("Cannot call this method in the main thread");
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the interrupt clears the flag; setting it again lets later code see it, and
            // the sleep may end early.
            Thread.currentThread().interrupt();
        }
    }
}
