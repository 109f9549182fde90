/*
 * Writes debug lines under one tag; String.valueOf lets a null message, such as an exception
 * without one, still be logged.
 */
package com.meizu.update.util;

import android.content.Context;
import android.util.Log;

/**
 * Log of the update component.
 */
public class Loger {
    private static final String TAG = "MzUpdateComponent";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithContext(Context context, String msg) {
        Log.d(TAG, context.getPackageName() + ": " + msg);
    }
}
