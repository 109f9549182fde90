/*
 * Unchecked CompletionException signalling that a service is unavailable, carrying either a
 * default message or one the caller supplies.
 */
package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

public class ServiceNotAvailableException extends CompletionException {
    public ServiceNotAvailableException() {
        super("Service not available.");
    }

    public ServiceNotAvailableException(String message) {
        super(message);
    }
}
