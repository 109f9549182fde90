/*
 * Request body holding an instance id and a token.
 */
package com.meizu.tsmagent.data.snbdata;

import androidx.annotation.Keep;

/**
 * 请求参数
 */
@Keep
public class TopupRequestParam {

    @Keep
    private String instance_id;
    @Keep
    private String token;

    /**
     * Only the instance id is shown, so the token stays out of any text built through toString,
     * such as log lines. A null id prints as "instance_id:null".
     */
    @Override
    @Keep
    public String toString() {
        String result = "instance_id:" + instance_id;
        return result;
    }
    @Keep
    public String getInstance_id() {
        return instance_id;
    }
    @Keep
    public String getToken() {
        return token;
    }
    @Keep
    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }
    @Keep
    public void setToken(String token) {
        this.token = token;
    }
}
