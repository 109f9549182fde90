/*
 * Forwards storage error messages to a pluggable ILog held in the static logger field; while that
 * field is null, messages are dropped.
 */
package com.meizu.storage2;

public class StorageLogger {
    public static ILog logger;

    public static void logError(String tag, String message) {
        // Read once into a local, so a concurrent change to null between the check and the call
        // cannot throw.
        ILog logger = StorageLogger.logger;
        if (logger != null) {
            logger.e(tag, message);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        ILog logger = StorageLogger.logger;
        if (logger != null) {
            logger.e(tag, message, throwable);
        }
    }

    public interface ILog {
        void e(String tag, String message);

        void e(String tag, String message, Throwable throwable);
    }
}
