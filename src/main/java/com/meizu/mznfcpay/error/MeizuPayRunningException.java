/*
 * Unchecked exception built from either a message or a cause.
 */
package com.meizu.mznfcpay.error;

public class MeizuPayRunningException extends RuntimeException {

    public MeizuPayRunningException(String msg) {
        super(msg);
    }

    public MeizuPayRunningException(Throwable e) {
        super(e);
    }
}
