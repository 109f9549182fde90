package com.meizu.feedback.utils.reflect;

/**
 * Thrown by {@link Reflect} when a class, field or method can't be found or reached.
 */
public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
