/*
 * Unchecked CompletionException with a fixed message, so it can fail a CompletableFuture stage
 * without being declared.
 */
package com.meizu.mwear.exception;

import java.util.concurrent.CompletionException;

/**
 * Connection not available.
 */
public class ConnectionNotAvailableException extends CompletionException {

    public ConnectionNotAvailableException() {
        super("Connection not available.");
    }
}
