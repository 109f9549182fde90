/*
 * Holds a resp_code and resp_msg pair. It declares the same two fields as ResponseTsmCommonOta but
 * does not extend it, so it cannot be passed where that type is expected.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class ResponseDelTsmData {
    @Keep
    private String resp_code;
    @Keep
    private String resp_msg;

    @Keep
    public String getResp_code() {
        return resp_code;
    }

    @Keep
    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    @Keep
    public String getResp_msg() {
        return resp_msg;
    }

    @Keep
    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }
}
