/*
 * Gson model of a server envelope with a code, message, redirect and typed value. Rx functions
 * turn it into a completion or its value, and fail with a MeizuHttpException carrying the code and
 * message when the code is not 200.
 */
package com.meizu.wear.base.http;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public class MeizuHttpResponse<T> {

    @SerializedName("code")
    public int code = 0;
    @SerializedName("message")
    public String message = "";
    @SerializedName("redirect")
    public String redirect = "";
    @SerializedName("value")
    public T value;

    public static final int CODE_SUCCESS = 200;

    public static <T> Function<MeizuHttpResponse<T>, CompletableSource> ignoreResult() {
        // The value is not checked here, so a 200 response with no value still completes.
        return response -> {
            if(response.isSuccessful()) {
                return Completable.complete();
            }
            return Completable.error(new MeizuHttpException(response.getCode(), response.getMessage()));
        };
    }

    public static <T> Function<MeizuHttpResponse<T>, T> unwrapResult() {
        return response -> {
            // Also fails when the code is 200 but value is null, because an Rx mapper may not
            // return null. For example, a body of {"code":200} with no value throws.
            if(!response.isSuccessful() || response.getValue() == null) {
                throw new MeizuHttpException(response.getCode(), response.getMessage());
            }
            return response.getValue();
        };
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirect() {
        return redirect;
    }

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    public T getValue() {
        return value;
    }
}
