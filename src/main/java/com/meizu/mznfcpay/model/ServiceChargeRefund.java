/*
 * Gson model carrying an order number, a refund order number and a refund amount, each kept as a
 * string.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ServiceChargeRefund {

    @SerializedName("order_no")
    public String orderNo;

    @SerializedName("refund_order_no")
    public String refundOrderNo;

    @SerializedName("refund_money")
    public String refundMoney;
}
