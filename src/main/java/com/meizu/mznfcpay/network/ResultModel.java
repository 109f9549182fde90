package com.meizu.mznfcpay.network;

/** The pay server's reply: a status code (200 is success), a message and the value. */
public class ResultModel<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T value;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }
}
