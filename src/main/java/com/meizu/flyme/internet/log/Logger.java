/*
 * Static front that forwards error, info and warning messages to an installed Log delegate; while
 * delegate is null, every call is dropped.
 */
package com.meizu.flyme.internet.log;

public class Logger {
    public static Log delegate;

    public static void error(String TAG, String msg, Throwable throwable) {
        if (delegate != null) {
            delegate.e(TAG, msg, throwable);
        }
    }

    public static void info(String TAG, String msg) {
        if (delegate != null) {
            delegate.i(TAG, msg);
        }
    }

    public static void warn(String TAG, String msg) {
        if (delegate != null) {
            delegate.w(TAG, msg);
        }
    }
}
