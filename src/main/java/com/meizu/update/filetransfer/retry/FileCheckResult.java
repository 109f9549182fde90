/*
 * Carries the outcome of one file check, with success as the pass or fail flag and message as the
 * reason. createSuccess leaves the message null, and createFailure sets success to false with the
 * given text.
 */
package com.meizu.update.filetransfer.retry;

public class FileCheckResult {

    public final boolean success;
    public final String message;

    public FileCheckResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static FileCheckResult createSuccess() {
        return new FileCheckResult(true, null);
    }

    public static FileCheckResult createFailure(String message) {
        return new FileCheckResult(false, message);
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
