/*
 * Wraps every service response as a result code, a message and a typed payload. The
 * @SerializedName annotations map the JSON keys result_code, result_msg and data onto these
 * fields.
 */
package com.meizu.business.snbbean;

import com.google.gson.annotations.SerializedName;

public class SnbResponse<T> {

    @SerializedName(value = "result_code")
    private String resp_code;
    @SerializedName(value = "result_msg")
    private String resp_msg;
    /**
     * Gson can build resp_data as T only when it is given the full parameterized type. Given the
     * raw class, it has no T to convert to.
     */
    @SerializedName(value = "data")
    private T resp_data;

    public String getResp_code() {
        return resp_code;
    }

    public T getResp_data() {
        return resp_data;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_data(T resp_data) {
        this.resp_data = resp_data;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }
}
