/*
 * Serializable response envelope holding a status code, message, request URI, expire time, an
 * untyped extra object and a list of data items whose type must extend DataSupportBase.
 */
package com.meizu.feedback.entity;

import java.io.Serializable;
import java.util.List;

public class BaseEntity<T extends DataSupportBase> implements Serializable {
    private int code;
    private String message;
    private String requestUri;
    /**
     * Bounded by DataSupportBase, so for example BaseEntity<SubmitSuccessInfo> carries a list of
     * SubmitSuccessInfo. It stays null until setData is called.
     */
    private List<T> data;
    private int expireTime;
    private Object extra;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", requestUri='" + requestUri + '\'' +
                ", data=" + data +
                ", expireTime=" + expireTime +
                ", extra=" + extra +
                '}';
    }
}
