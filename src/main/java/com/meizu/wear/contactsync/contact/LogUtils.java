/*
 * Thin static wrappers over Timber: log, logTag and logWithTag write at info level, d and debug at
 * debug level, and logVerbose, logWarning and logError at the level their names give.
 */
package com.meizu.wear.contactsync.contact;

import timber.log.Timber;

/**
 * The contact-sync log: each call writes one line through Timber, under the given tag or under
 * "ContactSync".
 */
public class LogUtils {
    private static final String TAG = "ContactSync";

    public static void log(String msg) {
        Timber.tag(TAG).i(msg);
    }

    public static void logTag(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void logWithTag(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void debug(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void logVerbose(String msg) {
        Timber.tag(TAG).v(msg);
    }

    public static void logWarning(String msg) {
        Timber.tag(TAG).w(msg);
    }

    /**
     * The throwable is passed to Timber ahead of the message, so its stack trace is logged along
     * with it.
     */
    public static void logError(String msg, Throwable e) {
        Timber.tag(TAG).e(e, msg);
    }
}
