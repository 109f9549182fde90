/*
 * Common reply envelope with a result code, message, data payload and timestamp, all kept as
 * public strings. isSuccess reads the code, and toString renders the object through JsonUtil in
 * pretty form; subclasses inherit both.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class BaseResponse {
    public String result_code;
    public String result_msg;
    public String data;
    public String response_time_stamp;

    /**
     * Succeeds only when result_code parses to the integer zero: "0" or "000" give true and "1"
     * gives false. Null or non-numeric text such as "OK" makes parseInt throw
     * NumberFormatException, which is printed and mapped to false.
     */
    public boolean isSuccess(){
        try{
            return Integer.parseInt(result_code) == 0;
        }catch(NumberFormatException e){
            e.printStackTrace();
            return false;
        }
    }

    public String getData() {
        return data;
    }

    public String getResp_time_stamp() {
        return response_time_stamp;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Writes result_code, the field isSuccess reads.
     */
    public void setResp_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResp_time_stamp(String response_time_stamp) {
        this.response_time_stamp = response_time_stamp;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this, true);
    }
}
