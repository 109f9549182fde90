/*
 * Request body made of an instance id, a token, an operation and extra info, all strings. It
 * implements Serializable, so it can be written with Java serialization, for example into an
 * Android Bundle.
 */
package com.meizu.tsmagent.data.snbdata;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 请求参数
 */
@Keep
public class PersoRequestParam implements Serializable {

    @Keep
    private String instance_id;
    @Keep
    private String token;
    @Keep
    private String operation;
    @Keep
    private String extra_info;

    /**
     * The ExtraInfo accessors work on the field extra_info, so field-based JSON output uses
     * extra_info as the key.
     */
    @Keep
    public String getExtraInfo() {
        return extra_info;
    }

    @Keep
    public String getInstance_id() {
        return instance_id;
    }

    @Keep
    public String getOperation() {
        return operation;
    }

    @Keep
    public String getToken() {
        return token;
    }

    @Keep
    public void setExtraInfo(String extra_info) {
        this.extra_info = extra_info;
    }

    @Keep
    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    @Keep
    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Keep
    public void setToken(String token) {
        this.token = token;
    }
}
