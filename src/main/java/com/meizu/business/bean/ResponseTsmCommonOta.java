/*
 * Base response holding resp_code and resp_msg strings. ResponseGetCmdList and
 * ResponseDefaultOrIgnoreAidInfo extend it to add their payloads.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class ResponseTsmCommonOta {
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
