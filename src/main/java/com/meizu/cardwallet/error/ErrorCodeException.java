package com.meizu.cardwallet.error;

/** A failure that carries the error code to report to the caller. */
public class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
