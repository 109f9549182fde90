/*
 * Holds one parsed SNB reply: a message, an integer status, a reply time stamp string, and the
 * payload kept as a raw Gson JsonObject so that a caller can pick the payload type later through
 * getData. RequestParamsWrapper gives a request that has no parser a GsonParser built with this
 * class.
 */
package com.meizu.tsmagent.buscard.snbutils;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

/**
 * SNB基础请求返回数据解析的基类
 */
@Keep
public class BaseResponse {
    @Keep
    private String message;
    @Keep
    public JsonObject data;
    @Keep
    private int status;
    @Keep
    private String response_time_stamp;
    @Keep
    public <T> T getData(Class<T> clazz) {
        if(data != null){
            return JsonUtil.parseJson(data.toString(),clazz);
        }
        return null;
    }

    @Keep
    public BaseResponse() {}

    @Keep
    public String getMessage() {
        return message;
    }
    @Keep
    public String getResponse_time_stamp() {
        return response_time_stamp;
    }
    @Keep
    public int getStatus() {
        return status;
    }
    @Keep
    public void setData(JsonObject data) {
        this.data = data;
    }
    @Keep
    public void setMessage(String message) {
        this.message = message;
    }
    @Keep
    public void setResponse_time_stamp(String response_time_stamp) {
        this.response_time_stamp = response_time_stamp;
    }
    @Keep
    public void setStatus(int status) {
        this.status = status;
    }

}
