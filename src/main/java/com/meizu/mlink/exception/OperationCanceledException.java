/*
 * Unchecked CompletionException subclass signalling a canceled operation, with the fixed message
 * "Operation canceled".
 */
package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

public class OperationCanceledException extends CompletionException {

    // Constructs the exception.
    public OperationCanceledException() {
        super("Operation canceled");
    }

}
