package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

/**
 * As a CompletionException, it is not wrapped a second time when thrown inside a CompletableFuture
 * stage.
 */
public class ApiException extends CompletionException {

    // Constructs the exception with message.
    public ApiException() {
        super("Api exception");
    }

    // Constructs the exception with throwable cause.
    public ApiException(Throwable cause) {
        super("Api exception", cause);
    }

    // Constructs the exception with message and throwable cause.
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

}
