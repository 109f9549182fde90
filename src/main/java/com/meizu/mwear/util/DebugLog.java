/*
 * Forwards debug messages to Timber at debug level.
 */
package com.meizu.mwear.util;

import timber.log.Timber;

public final class DebugLog {
    public static void log(String msg) {
        Timber.d(msg);
    }
}
