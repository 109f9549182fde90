/*
 * Carries the outcome of one step of opening a bus card as a type code from the constants below
 * plus optional error text. The static post helpers build each event and pass it to the shared
 * BusCardEventManager through notifyOpenBusCard.
 */
package com.meizu.mznfcpay.buscard.event;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.buscard.BusCardEventManager;

@Keep
public final class OpenBusCardEvent {

    public static final int TYPE_GET_ORDER_FAILED = 1;

    public static final int TYPE_GET_ORDER_SUCCESS = 0;

    public static final int TYPE_ISSUE_FAILED = 6;

    public static final int TYPE_ISSUE_SUCCESS = 5;

    public static final int TYPE_PAY_CANCELED = 3;

    public static final int TYPE_PAY_FAILED = 4;

    public static final int TYPE_PAY_SUCCESS = 2;

    public static final int TYPE_RECHARGE_FAILED = 8;

    public static final int TYPE_RECHARGE_SUCCESS = 7;

    /**
     * Error text for the failure types; null when sent through post(int).
     */
    public String err;

    public int type;

    public OpenBusCardEvent(int type) {
        this.type = type;
    }

    public static void post(int type) {
        post(type, null);
    }

    public static void post(int type, String err) {
        OpenBusCardEvent event = new OpenBusCardEvent(type);
        event.err = err;
        BusCardEventManager.getInstance().notifyOpenBusCard(event);
    }
}
