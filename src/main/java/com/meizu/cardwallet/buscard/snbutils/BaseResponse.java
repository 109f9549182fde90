/*
 * Response envelope that holds a message, a timestamp, a numeric status and a raw Gson JsonObject
 * payload. getData converts the payload into a class the caller chooses, at the time of the call.
 */
package com.meizu.cardwallet.buscard.snbutils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BaseResponse {

    private String message;
    private String response_time_stamp;
    private int status;
    public JsonObject data;


    /**
     * Converts by way of a string: the JsonObject is rendered with toString and then parsed by
     * JsonUtil.fromJson. The result is null when the payload is null or when JsonUtil catches a
     * syntax error.
     */
    public <T> T getData(Class<T> cls) {
        JsonElement data = this.data;
        if (data != null)
            return JsonUtil.fromJson(data.toString(), cls);
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse_time_stamp() {
        return response_time_stamp;
    }

    public int getStatus() {
        return status;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse_time_stamp(String response_time_stamp) {
        this.response_time_stamp = response_time_stamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
