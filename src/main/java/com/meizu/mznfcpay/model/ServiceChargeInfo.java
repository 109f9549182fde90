/*
 * Holds a service fee record and its refund progress, parsed by Gson from snake_case JSON keys.
 * Every field, the fee and the dates included, is kept as a raw string, so callers parse or
 * compare the values themselves. refundProcessFlag is checked against the PROCESS_FLAG constants
 * at the bottom of the class.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming a class that Gson fills by reflection.
 */
@Keep
public class ServiceChargeInfo {
    @SerializedName("service_fee")
    public String serviceFee;

    @SerializedName("service_fee_refund_flag")
    public String serviceFeeRefundFlag;

    @SerializedName("handler_app_name")
    public String handlerAppName;

    @SerializedName("handler_package_name")
    public String handlerPackageName;

    //0:待退款，1 退款中，2 退款成功，3退款失败
    @SerializedName("refund_process_flag")
    public String refundProcessFlag;

    @SerializedName("apply_refund_date")
    public String applyRefundDate;

    @SerializedName("refund_success_date")
    public String refundSuccessDate;

    @SerializedName("refund_error_date")
    public String refundErrorDate;

    @SerializedName("refund_error_remark")
    public String refundErrorRemark;

    @SerializedName("refund_fee_name")
    public String refundFeeName;

    @SerializedName("refund_fee_desc")
    public String refundFeeDesc;

    @SerializedName("refund_ticket_id")
    public String refundTicketId;

    @SerializedName("can_refund_fee_day")
    public String canRefundFeeDay;

    @SerializedName("pay_channel")
    public String payChannel;

    /**
     * Compare these with equals against refundProcessFlag, since both sides are strings.
     */
    public static final String PROCESS_FLAG_NOT_REFUND_YET = "0";
    public static final String PROCESS_FLAG_REFUNDING      = "1";
    public static final String PROCESS_FLAG_REFUND_SUCCESS = "2";
    public static final String PROCESS_FLAG_REFUND_FAIL = "3";

}
