/*
 * Failure reasons for moving a card out, each carrying an integer code from 0 to 3 that value()
 * returns.
 */
package com.meizu.wear.meizupay.constant;

/**转卡转出原因
 *
 */
public enum ShiftCardConstants$ShitOutReason {
    UNDEFINE(0),//默认
    UPLOAD_TRANSFER_FAIL(1),//上报转卡失败
    GET_PAY_ORDER_FAIL(2),//获取支付订单失败
    SHIFT_OUT_FAIL(3);//转出失败

    ShiftCardConstants$ShitOutReason(int i) {
        this.value = i;
    }

    /**
     * Field initializers run before the constructor body even though this one is declared below
     * it, so the constructor's value is the one kept.
     */
    private int value = 0;
    public int value() {
        return this.value;
    }


}
