/*
 * Generic result envelope read from JSON: a string result code under result_code, a message under
 * result_msg and a typed payload under data. It also holds an untyped extData that has no
 * serialized name. Static factories build failure and success instances. The code is parsed to an
 * int on each read, so isSuccess and isShiftined compare numbers. Setters return this so calls can
 * be chained.
 */
package com.meizu.cardwallet.buscard.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.mznfcpay.common.util.StringParser;

@Keep
public class SnbResultModel<T> {
    @SerializedName("result_code")
    public String resultCode;
    @SerializedName("result_msg")
    private String resultMsg;
    @SerializedName("data")
    private T data;
    private Object extData;

    /**
     * Failures created with only a message get the code 499999.
     */
    public static SnbResultModel newFailedInstance(String msg) {
        return newFailedInstance(String.valueOf(499999), msg);
    }

    public static SnbResultModel newFailedInstance(String resultCode, String msg) {
        SnbResultModel model = new SnbResultModel();
        // A null code is replaced by 499999, so a failed instance built here never holds a null
        // code.
        model.setResultCode(resultCode == null ? String.valueOf(499999) : resultCode);
        model.setResultMsg(msg);
        return model;
    }

    public static SnbResultModel newSuccessInstance(String msg) {
        SnbResultModel model = new SnbResultModel();
        model.setResultCode("0");
        model.setResultMsg(msg);
        return model;
    }

    /**
     * Returns the data serialized as JSON, or null if there is none.
     */
    public String getData() {
        return data == null ? null : JsonUtil.toJson(data,false);
    }

    public T getDataObj() {
        return data;
    }

    public Object getExtData() {
        return extData;
    }

    /**
     * Falls back to defaultMsg when resultMsg is null or empty.
     */
    public String getMessage(String defaultMsg) {
        return !TextUtils.isEmpty(resultMsg) ? resultMsg : defaultMsg;
    }

    /**
     * Parses the code with StringParser and passes -1 as the default. For example, "0" gives 0,
     * which makes isSuccess true.
     */
    public int getResultCode() {
        return StringParser.parseInt(resultCode, -1);
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isShiftined() {
        return getResultCode() == 2664;
    }

    public boolean isSuccess() {
        return getResultCode() == 0;
    }

    public SnbResultModel setData(T data) {
        this.data = data;
        return this;
    }

    public void setExtData(Object extData) {
        this.extData = extData;
    }

    public SnbResultModel setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public SnbResultModel setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
        return this;
    }

    @Override
    public String toString() {
        return "SnbResultModel{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", data=" + data +
                ", extData=" + extData +
                '}';
    }
}
