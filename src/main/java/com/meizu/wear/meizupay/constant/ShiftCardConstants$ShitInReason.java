/*
 * Failure reasons for moving a card in, each paired with a fixed integer code from 0 to 6 that
 * value() returns.
 */
package com.meizu.wear.meizupay.constant;

/**转卡入原因
 *
 */
public enum ShiftCardConstants$ShitInReason {
    UNDEFINE(0),//默认
    GET_SHIFT_LIST_FAIL(1),//获取转入可补差卡列表失败
    SHIFT_IN_LOCK_FAIL(2),//转入锁定失败
    GET_PAY_ORDER_FAIL(3),//获取支付订单失败
    CREATE_AMSD_FAIL(4),//创建AMSD失败
    SHIFT_IN_FAIL(5),//转入失败
    COMP_TOPUP_FAIL(6);//补差充值失败
    /**
     * The constructor overwrites this initial zero for every constant, so value() returns the code
     * written in the declaration.
     */
    private int value = 0;
    private ShiftCardConstants$ShitInReason(int value) {
        this.value = value;
    }
    public int value() {
        return this.value;
    }
}
