package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

/**
 * An unchecked exception that signals a null or empty value inside future chains.
 */
public class EmptyValueException extends CompletionException {

    // Constructs the exception with message.
    public EmptyValueException() {
        super("Value is null or empty.");
    }

    // Constructs the exception with message.
    public EmptyValueException(String message) {
        super(message);
    }

}
