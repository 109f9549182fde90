/*
 * Order number reply holding signed data, an order number, a notify url and an order amount, all
 * as strings. @Keep stops code shrinking from removing or renaming the class.
 */
package com.meizu.cardwallet.data.snbdata;

import androidx.annotation.Keep;

@Keep
public class GetOrdernoResponse {

    private String signedData;
    private String snbOrderNo;
    private String notifyUrl;
    private String orderAmount;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * The getter is spelled getSingedData while the setter is setSignedData; both use the
     * signedData field.
     */
    public String getSingedData() {
        return signedData;
    }

    public String getSnbOrderNo() {
        return snbOrderNo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSnbOrderNo(String snbOrderNo) {
        this.snbOrderNo = snbOrderNo;
    }
}
