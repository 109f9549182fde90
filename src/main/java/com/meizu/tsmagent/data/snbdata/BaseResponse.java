/*
 * SNB reply base in which every value is a string, including the payload. Unlike the
 * JsonObject-based BaseResponse in buscard.snbutils, data here stays raw text. toString passes
 * this object and true to JsonUtil.toJson.
 */
package com.meizu.tsmagent.data.snbdata;

import androidx.annotation.Keep;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

/**
 * SNB基础请求返回数据解析的基类
 */
@Keep
public class BaseResponse {

    @Keep
    public String result_code;

    @Keep
    public String result_msg;

    @Keep
    public String response_time_stamp;

    @Keep
    public String data;

    @Keep
    public String getData() {
        return data;
    }

    @Keep
    public String getResp_time_stamp() {
        return response_time_stamp;
    }

    @Keep
    public String getResult_code() {
        return result_code;
    }

    @Keep
    public String getResult_msg() {
        return result_msg;
    }

    @Keep
    public void setData(String data) {
        this.data = data;
    }
    /**
     * setResp_code writes result_code, and the Resp_time_stamp pair reads and writes
     * response_time_stamp. Code that maps by accessor name therefore sees resp_code and
     * resp_time_stamp instead of the field names.
     */
    @Keep
    public void setResp_code(String resp_code) {
        result_code = resp_code;
    }

    @Keep
    public void setResp_time_stamp(String resp_time_stamp) {
        response_time_stamp = resp_time_stamp;
    }

    @Keep
    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    @Override
    @Keep
    public String toString() {
        return JsonUtil.toJson(this, true);
    }


}
