/*
 * Generic response envelope holding a string result code, a message, a typed data payload and an
 * extData slot without a SerializedName key. Factory methods build failed or successful instances
 * through chained setters. getResultCode reads the code back as an int, which isSuccess and
 * isShiftined compare against fixed values.
 */
package com.meizu.mznfcpay.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.mznfcpay.common.util.StringParser;
import com.meizu.mznfcpay.utils.JsonUtil;

@Keep
public class TsmRespModel<T> {

    @SerializedName("result_code")
    public String resultCode;

    @SerializedName("result_msg")
    private String resultMsg;

    @SerializedName("data")
    private T data;

    private Object extData;

    public static TsmRespModel newFailedInstance(String msg)
    {
        return newFailedInstance(String.valueOf(499999),msg);
    }

    public static TsmRespModel newFailedInstance(String resultCode, String msg)
    {
        // A null code falls back to the same 499999 default as the one-argument overload.
        if(resultCode == null)
            resultCode = String.valueOf(499999);
        return new TsmRespModel().setResultCode(resultCode).setResultMsg(msg);
    }

    public static TsmRespModel newSuccessInstance(String msg)
    {
        // Code "0" is what makes isSuccess return true.
        return new TsmRespModel().setResultCode(String.valueOf(0)).setResultMsg(msg);
    }

    /**
     * Parses the string code through StringParser with -1 passed as the fallback.
     */
    public int getResultCode() {
        return StringParser.parseInt(resultCode, -1);
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isSuccess(){
        return (getResultCode() == 0);
    }

    public boolean isShiftined(){
        return (getResultCode() == 2664);
    }

    /**
     * A null or empty message yields defMessage, e.g. resultMsg "" with defMessage "failed"
     * returns "failed".
     */
    public String getMessage(String defMessage){
        return (!TextUtils.isEmpty(resultMsg) ? resultMsg : defMessage);
    }


    /**
     * Returns the payload re-encoded as JSON by JsonUtil.toJson2, not the object; TsmRespParser
     * parses this string into the real type.
     */
    public String getData() {
        if(data == null) {
            return null;
        }

        return JsonUtil.toJson2(data, false);
    }


    public T getDataObj() {
        return data;
    }

    public void setExtData(Object extData) {
        this.extData = extData;
    }

    public Object getExtData() {
        return extData;
    }

    @Override
    public String toString() 
    {
        return "SnbResultModel{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", data=" + data +
                ", extData=" + extData +
                '}';
    }

    public TsmRespModel setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
        return this;
    }

    public TsmRespModel setResultMsg(String resultMsg)
    {
        this.resultMsg = resultMsg;
        return this;
    }

    public TsmRespModel setData(T data)
    {
        this.data = data;
        return this;
    }
}
