package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

/**
 * An unchecked exception; the no-argument form uses a fixed timeout message.
 */
public class OperationTimeoutException extends CompletionException {

    // Constructs the exception with message.
    public OperationTimeoutException() {
        super("Operation timeout.");
    }

    // Constructs the exception with message.
    public OperationTimeoutException(String message) {
        super(message);
    }

}
