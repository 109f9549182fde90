package com.meizu.wear.base.http;

/**
 * A server answer whose code is not success, or whose value is missing; see MeizuHttpResponse.
 */
public class MeizuHttpException extends RuntimeException {
    private final int code;

    public MeizuHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
