package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

/**
 * An unchecked exception; callers may pass their own message in place of the default.
 */
public class PermissionDeniedException extends CompletionException {

    // Constructs the exception with message.
    public PermissionDeniedException() {
        super("permission denied.");
    }

    // Constructs the exception with message.
    public PermissionDeniedException(String message) {
        super(message);
    }

}
