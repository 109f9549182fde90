/*
 * Carries an operation's outcome: a success flag, a message, a detail and an untyped data payload.
 * The static helpers take a Result that may be null, change it in place and return it, so callers
 * can pass a missing result along without checks. The instance setters return this, so calls can
 * be chained.
 */
package com.meizu.mznfcpay.common;

import android.text.TextUtils;

public class Result {
    public String message;
    public String detail;
    public Object data;

    public boolean success;

    public static Result failure() {
        return new Result(false);
    }

    public static Result success() {
        return new Result(true);
    }

    public Result() {
    }

    public Result(boolean success) {
        this.success = success;
    }

    /**
     * A null result is returned unchanged, with nothing set.
     */
    public static Result withSuccess(Result result, boolean successBoolean) {
        if (result != null) {
            result.setSuccess(successBoolean);
        }
        return result;
    }


    public static Result withDetail(Result result, String detailString) {
        if (result != null) {
            result.setDetail(detailString);
        }
        return result;
    }

    public static Result withMessage(Result result, String message) {
        if (result != null) {
            result.message = message;
        }
        return result;
    }

    public static Result withMessageIfEmpty(Result result, String message){
        // Treats both null and "" as empty, so an existing non-empty message is kept.
        if (null != result && TextUtils.isEmpty(result.message)) {
            result.message = message;
        }
        return result;
    }

    public String getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageOrDefault(String defaultOnEmpty) {
        return TextUtils.isEmpty(message) ? defaultOnEmpty : message;
    }

    public <T> T getData() {
        // This is an unchecked cast, so a type mismatch surfaces as ClassCastException where the
        // caller assigns the value.
        return (T)data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Result setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Returns the data rather than the Result, so it can wrap a value expression while also
     * recording success.
     */
    public static <T>T withDataSucceeded(Result result, T data) {
        if (result != null) {
            result.setData(data);
            result.setSuccess(true);
        }
        return data;
    }

    public Result setData(Object data) {
        this.data = data;
        return this;
    }

    public static void markSucceeded(Result result) {
        if (result != null) {
            result.setSuccess(true);
        }
    }

    public Result setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public Result setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        // String data prints as it is and other data as its class name; for example, an Integer
        // shows "data=Not-Empty java.lang.Integer". The detail field is left out.
        return "Result{" +
                "success=" + success +
                ", message=" + message +
                ", data=" + (data != null ? data instanceof String ? data : "Not-Empty " + data.getClass().getName() : "null") +
                '}';
    }
}
