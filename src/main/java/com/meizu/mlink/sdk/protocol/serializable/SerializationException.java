package com.meizu.mlink.sdk.protocol.serializable;

/**
 * A payload that could not be written or read back by Java serialization.
 */
public class SerializationException extends RuntimeException {
    public SerializationException(Throwable cause) {
        super(cause);
    }
}
