/*
 * Token reply holding a TokenData payload with a status, message and response timestamp. status is
 * plain text, and unlike BaseResponse no success test is defined here, so callers check it before
 * using data, which stays null until set.
 */
package com.meizu.cardwallet.data.snbdata;

public class GetTokenResponse {
    private TokenData data;
    private String message;
    private String response_time_stamp;
    private String status;

    public TokenData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse_time_stamp() {
        return response_time_stamp;
    }

    public String getStatus() {
        return status;
    }

    public void setData(TokenData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse_time_stamp(String response_time_stamp) {
        this.response_time_stamp = response_time_stamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
