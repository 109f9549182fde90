/*
 * Debug messages reach Timber only while the shared static flag is on; error messages always go
 * straight to Android's log.
 */
package com.meizu.wear.watchsettings.utils;

import android.util.Log;

import timber.log.Timber;

public class Logger {

    public static boolean enabled = true;

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            Timber.tag(tag).d(msg);
        }
    }

    public static  void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
