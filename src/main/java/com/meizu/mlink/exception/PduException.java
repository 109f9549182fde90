package com.meizu.mlink.exception;

import java.util.concurrent.CompletionException;

/**
 * Raised when packing or unpacking fails, and carries only a fixed message.
 */
public class PduException extends CompletionException {

    // Constructs the exception with message.
    public PduException() {
        super("Pdu pack or unpack error.");
    }

}
