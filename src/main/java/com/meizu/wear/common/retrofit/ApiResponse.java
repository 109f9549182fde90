package com.meizu.wear.common.retrofit;

import java.io.IOException;

import retrofit2.Response;

/**
 * One HTTP reply as the services' LiveData carries it: the HTTP code, the parsed body when the
 * reply succeeded, and the error text otherwise. A request that fails before any reply gets code
 * 500 and the exception's message.
 */
public class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String message;
    public final String errorMessage;

    public ApiResponse(Throwable error) {
        this(500, null, error.getMessage());
    }

    public ApiResponse(Response<T> response) {
        this(response.code(), response.isSuccessful() ? response.body() : null, errorText(response));
    }

    private ApiResponse(int code, T body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
        this.errorMessage = message;
    }

    private static String errorText(Response<?> response) {
        if (response.isSuccessful()) {
            return null;
        }
        try {
            return response.errorBody() != null ? response.errorBody().string() : response.message();
        } catch (IOException e) {
            return response.message();
        }
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
