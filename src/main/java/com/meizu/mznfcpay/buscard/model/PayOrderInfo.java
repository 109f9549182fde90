/*
 * Payment-order data mapped by Gson from a response: platform order number, third-party signed
 * data and expiry, plus a locally set error message. needPay decides whether payment is still
 * required.
 */
package com.meizu.mznfcpay.buscard.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PayOrderInfo {
    /**
     * 平台订单号
     */
    @SerializedName("sp_order_no")
    private String snbOrderNo;

    /**
     * 第三方签名信息
     */
    @SerializedName("signed_data")
    private String signedData;
    @SerializedName("order_expire")
    private String orderExpire;
    /**
     * Has no annotation, so Gson can fill it only from a JSON key spelled errMsg; it is otherwise
     * set through its setter.
     */
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }

    public String getSignedData() {
        return signedData;
    }

    public String getSnbOrderNo() {
        return snbOrderNo;
    }

    /**
     * Payment is needed only when signed data is present; a null or empty value means no payment
     * step.
     */
    public boolean needPay() {
        return !TextUtils.isEmpty(signedData);
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSnbOrderNo(String snbOrderNo) {
        this.snbOrderNo = snbOrderNo;
    }

    @Override
    public String toString() {
        return "PayOrderInfo{" +
                ", snbOrderNo='" + snbOrderNo + '\'' +
                ", signedData='" + signedData + '\'' +
                ", orderExpire='" + orderExpire + '\'' +
                '}';
    }
}
