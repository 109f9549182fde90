/*
 * Unchecked exception wrapping either a cause or a message; MzNfcAdapter builds one to carry text
 * to its file logger.
 */
package com.meizu.mznfcpay.common.util;

public class MeizuPayRunningException extends RuntimeException {
    public MeizuPayRunningException(Throwable cause) {
        super(cause);
    }

    public MeizuPayRunningException(String detailMessage) {
        super(detailMessage);
    }
}
