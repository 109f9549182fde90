package com.elterix.net;

/** A failed request: the HTTP status (or -1 without one) and the reason. */
public class ResponseException extends Exception {
    private final int errCode;

    public ResponseException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
