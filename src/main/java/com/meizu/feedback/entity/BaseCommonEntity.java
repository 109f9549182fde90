package com.meizu.feedback.entity;

import java.io.Serializable;

/**
 * Response envelope of the common support server: status code, message and one payload object.
 */
public class BaseCommonEntity<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
