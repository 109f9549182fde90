/*
 * Records one card application order: order number, apply time, retry count, aid, status, money,
 * card number and payment channel, exposed through get_/set_ pairs and rendered as JSON by
 * toString. TopupRecordEntity's constructor reads it field by field to build a fee trade record,
 * so the status and money strings decide that record's trade status and amount.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class ApplyRecordEntity{

    private String orderNo;
    private String applyTime;
    private int retryCount;
    private String aid;
    /**
     * TopupRecordEntity reads this in a string switch, which throws NullPointerException when it
     * is null and treats any code other than "9000", "2005" or "6000" as unpaid.
     */
    private String status;
    private String money;
    private String cardNo;
    private String paymentChannel;

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean isPrettyShow) {
        return JsonUtil.toJson(this, isPrettyShow);
    }
    public final String get_aid() {
        return aid;
    }

    public final String get_applyTime() {
        return applyTime;
    }

    public final String get_cardNo() {
        return cardNo;
    }

    public final String get_money() {
        return money;
    }

    public final String get_orderNo() {
        return orderNo;
    }

    public final String get_paymentChannel() {
        return paymentChannel;
    }

    public final int get_retryCount() {
        return retryCount;
    }

    public final String get_status() {
        return status;
    }

    public final void set_aid(String aid) {
        this.aid = aid;
    }

    public final void set_applyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public final void set_cardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final void set_money(String money) {
        this.money = money;
    }

    public final void set_orderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void set_paymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public final void set_retryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void set_status(String status) {
        this.status = status;
    }
}
