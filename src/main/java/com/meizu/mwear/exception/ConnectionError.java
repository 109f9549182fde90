/*
 * Defines an unchecked CompletionException that carries an integer code and builds its message
 * from that code instead of passing one to the superclass.
 */
package com.meizu.mwear.exception;

import java.util.concurrent.CompletionException;

public class ConnectionError extends CompletionException {

    private int errorCode;

    public ConnectionError(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // Only the codes -20007 and -20008 give the connection message; every other code, zero
        // included, gives "Unknown Error".
        return errorCode == -20007 || errorCode == -20008
                ? "Connection not established error."
                : "Unknown Error";
    }
}
