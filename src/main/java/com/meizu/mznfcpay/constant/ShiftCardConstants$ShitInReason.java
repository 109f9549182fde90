package com.meizu.mznfcpay.constant;

/**
 *  SHIFT IN原因
 */
public enum ShiftCardConstants$ShitInReason {

    /**
     * The codes run 0 through 6 in declaration order, so each value() equals its ordinal.
     */
    UNDEFINE(0),//未知原因
    GET_SHIFT_LIST_FAIL(1),//SHIFT IN的时候获取SHIFT列表失败
    SHIFT_IN_LOCK_FAIL(2),//SHIFT IN加锁失败
    GET_PAY_ORDER_FAIL(3), //获取支付订单失败
    CREATE_AMSD_FAIL(4), //创建安全域失败
    SHIFT_IN_FAIL(5), //SHIFT IN失败
    COMP_TOPUP_FAIL(6); //补充充值失败

    private int value;

    private ShiftCardConstants$ShitInReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
