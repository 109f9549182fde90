package com.meizu.apdu.service;

/** A failure on the way to or from the secure element. */
public class SnowballNfcException extends Exception {
    public SnowballNfcException(String message) {
        super(message);
    }

    public SnowballNfcException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
