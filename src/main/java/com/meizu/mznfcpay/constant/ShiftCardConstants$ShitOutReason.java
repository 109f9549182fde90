/*
 * Gives each shift-out failure reason an int code, read through value(): UNDEFINE is 0 and
 * SHIFT_OUT_FAIL 3.
 */
package com.meizu.mznfcpay.constant;

/**
 *  SHIFT OUT原因
 */
public enum ShiftCardConstants$ShitOutReason {

    UNDEFINE(0),
    UPLOAD_TRANSFER_FAIL(1), //上传Transfer失败
    GET_PAY_ORDER_FAIL(2), //获取支付订单失败
    SHIFT_OUT_FAIL(3); //SHIFT OUT失败

    private int value;
    private ShiftCardConstants$ShitOutReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
