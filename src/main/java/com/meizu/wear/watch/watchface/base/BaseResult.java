/*
 * Carries the outcome of an operation: a success flag, a message, a numeric code and a typed
 * payload. The two factories guarantee that failures hold no data and that successes hold code 0
 * with no message.
 */
package com.meizu.wear.watch.watchface.base;

public class BaseResult<T> {
    public boolean success;
    public String message;
    public int code;
    public T data;

    public BaseResult(boolean success, String message, int code, T data) {
        this.success = success;
        this.message = message;
        this.code = code;
        this.data = data;
    }

    public static <T> BaseResult<T> ofFailure(String msg, int code) {
        return new BaseResult<>(false, msg, code, null);
    }

    public static <T> BaseResult<T> ofSuccess(T data) {
        return new BaseResult<>(true, null, 0, data);
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

}
