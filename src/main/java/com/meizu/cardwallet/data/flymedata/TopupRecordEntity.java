/*
 * Builds a trade record from an ApplyRecordEntity. The constructor copies the order number, aid,
 * payment channel and apply time, parses the money string into an int amount, and maps the apply
 * status code to a trade status. Numeric fields start at -1 so an unset value can be told apart
 * from zero. Setters let callers overwrite any field afterwards, and toString renders the record
 * as JSON through JsonUtil.
 */
package com.meizu.cardwallet.data.flymedata;

import android.util.Log;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class TopupRecordEntity{

    private String order_no = null;
    private String card_aid = null;
    private int trade_category = -1;
    private String pay_channel = null;
    private String trade_time = null;
    private int trade_amount = -1;
    private int amount_unit = -1;
    private int trade_status = -1;
    private String ext_data = null;
    /**
     * Both the argument and its status must be non-null: a null argument fails on the first
     * getter, and a null status throws NullPointerException in the string switch.
     */
    public TopupRecordEntity(ApplyRecordEntity applyRecordEntity) {
        order_no = applyRecordEntity.get_orderNo();
        card_aid = applyRecordEntity.get_aid();
        // This is always a fee trade here, whatever the apply record holds, and set_trade_category
        // can change it later.
        trade_category = FlymeDataConstants.TRADE_CATEGORY_FEE;
        pay_channel = applyRecordEntity.get_paymentChannel();
        trade_time = applyRecordEntity.get_applyTime();
        // parseInt accepts only a whole number, so "100" gives 100, while "1.00" or null throws.
        // The exception is logged and the amount stays at -1.
        try{
            trade_amount = Integer.parseInt(applyRecordEntity.get_money());
        }catch(Exception e){
            Log.w("TopupRecordEntity",e.getMessage());
            trade_amount = -1;
        }
        // Only three codes are mapped: "9000" becomes TRADE_STATUS_FINISH (0), "2005" becomes
        // TRADE_STATUS_PAYED (2) and "6000" becomes TRADE_STATUS_APPLYED_REFUND (3). Any other
        // code, such as "3002", is logged and becomes TRADE_STATUS_UNPAY (1).
        switch (applyRecordEntity.get_status()) {
            case FlymeDataConstants.VAL_STATUS_APPLED:
                trade_status = FlymeDataConstants.TRADE_STATUS_FINISH;
                break;
            case FlymeDataConstants.VAL_STATUS_APPLY_PERSON_FAILED:
                trade_status = FlymeDataConstants.TRADE_STATUS_PAYED;
                break;
            case FlymeDataConstants.VAL_STATUS_APPLY_REFUND:
                trade_status = FlymeDataConstants.TRADE_STATUS_APPLYED_REFUND;
                break;
            default:
                Log.i("TopupRecordEntity","applyRecordEntity.get_status() = " + applyRecordEntity.get_status());
                trade_status = FlymeDataConstants.TRADE_STATUS_UNPAY;
                break;
        }
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean isPrettyShow) {
        return JsonUtil.toJson(this, isPrettyShow);
    }
    public final String get_card_aid() {
        return card_aid;
    }

    public final String get_ext_data() {
        return ext_data;
    }

    public final String get_orderNo() {
        return order_no;
    }

    public final String get_pay_channel() {
        return pay_channel;
    }

    public final int get_retryCount() {
        return amount_unit;
    }


    public final int get_trade_amount() {
        return trade_amount;
    }

    public final int get_trade_category() {
        return trade_category;
    }

    public final int get_trade_status() {
        return trade_status;
    }

    public final String get_trade_time() {
        return trade_time;
    }

    public final void set_card_aid(String card_aid) {
        this.card_aid = card_aid;
    }

    public final void set_ext_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public final void set_order_no(String order_no) {
        this.order_no = order_no;
    }

    public final void set_pay_channel(String pay_channel) {
        this.pay_channel = pay_channel;
    }

    public final void set_retryCount(int amount_unit) {
        this.amount_unit = amount_unit;
    }

    public final void set_trade_amount(int trade_amount) {
        this.trade_amount = trade_amount;
    }

    public final void set_trade_category(int trade_category) {
        this.trade_category = trade_category;
    }

    public final void set_trade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public final void set_trade_time(String trade_time) {
        this.trade_time = trade_time;
    }
}
