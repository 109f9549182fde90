/*
 * Describes one stage of a bus card recharge flow (getting the order, paying, recharging) as a
 * type code carrying either an error message or a TsmRespModel result. It sends the event to the
 * BusCardEventManager singleton through notifyRecharge. Each postX helper builds the event with
 * the matching code and calls post. toString uses typeStr so logs show the type by name.
 */
package com.meizu.mznfcpay.buscard.event;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.model.TsmRespModel;

@Keep
public class RechargeEvent {

    public static final int TYPE_GET_ORDER_FAILED = 1;

    public static final int TYPE_GET_ORDER_SUCCESS = 0;

    public static final int TYPE_PAY_CANCELED = 3;

    public static final int TYPE_PAY_FAILED = 4;

    public static final int TYPE_PAY_SUCCESS = 2;

    public static final int TYPE_RECHARGE_FAILED = 6;

    public static final int TYPE_RECHARGE_SUCCESS = 5;

    /**
     * Set only by the get-order and pay failure helpers; it stays null for every other event.
     */
    public String errMsg;

    /**
     * Server result attached by postRechargeFailed; the other helpers leave it null.
     */
    public TsmRespModel snbResultModel;

    public int type;

    private RechargeEvent(int type, TsmRespModel snbResultModel) {
        this.snbResultModel = snbResultModel;
        this.type = type;
    }

    public RechargeEvent(int type) {
        this(type, (TsmRespModel) null);
    }

    public RechargeEvent(TsmRespModel snbResultModel) {
        this.snbResultModel = snbResultModel;
    }

    public static void post(RechargeEvent rechargeEvent) {
        BusCardEventManager.getInstance().notifyRecharge(rechargeEvent);
    }

    /**
     * Passes literal 1, the value of TYPE_GET_ORDER_FAILED; each helper below likewise passes the
     * literal value of its matching constant.
     */
    public static void postGetOrderFailed(String str) {
        RechargeEvent rechargeEvent = new RechargeEvent(1);
        rechargeEvent.errMsg = str;
        post(rechargeEvent);
    }

    public static void postGetOrderSuccess() {
        post(new RechargeEvent(0));
    }

    public static void postPayCanceled() {
        post(new RechargeEvent(3));
    }

    public static void postPayFailed(String str) {
        RechargeEvent rechargeEvent = new RechargeEvent(4);
        rechargeEvent.errMsg = str;
        post(rechargeEvent);
    }

    public static void postPaySuccess() {
        post(new RechargeEvent(2));
    }

    public static void postRechargeFailed(TsmRespModel snbResultModel) {
        post(new RechargeEvent(6, snbResultModel));
    }

    public static void postRechargeSuccess() {
        post(new RechargeEvent(5));
    }

    @Override
    public String toString() {
        return "RechargeEvent{snbResultModel=" + this.snbResultModel + ", type=" + typeStr() + ", errMsg='" + this.errMsg + "'}";
    }

    /**
     * Maps each defined code 0 to 6 to its constant name; any other value falls to the default, so
     * a type of 9 yields "TYPE_UNKNOWN_9".
     */
    public String typeStr() {
        switch (this.type) {
            case 0:
                return "TYPE_GET_ORDER_SUCCESS";
            case 1:
                return "TYPE_GET_ORDER_FAILED";
            case 2:
                return "TYPE_PAY_SUCCESS";
            case 3:
                return "TYPE_PAY_CANCELED";
            case 4:
                return "TYPE_PAY_FAILED";
            case 5:
                return "TYPE_RECHARGE_SUCCESS";
            case 6:
                return "TYPE_RECHARGE_FAILED";
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("TYPE_UNKNOWN_");
                sb.append(this.type);
                return sb.toString();
        }
    }
}
