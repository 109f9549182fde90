/*
 * Carries a payment outcome (success, canceled or failed, with an optional message) over the
 * default EventBus. Callers use the static post helpers, which build the event and hand it to the
 * bus. Subscribers then test the type with isSuccess, isCancel or isFailed.
 */
package com.meizu.mznfcpay.paychannel.eventbus;

import androidx.annotation.Keep;

import org.greenrobot.eventbus.EventBus;

@Keep
public final class PayResultEvent {
    public static final int TYPE_PAY_CANCELED = 2;
    public static final int TYPE_PAY_FAILED = 3;
    public static final int TYPE_PAY_SUCCESS = 1;
    public String msg;
    public int type;

    private PayResultEvent(int type) {
        this.type = type;
    }

    public static void post(int type) {
        PayResultEvent.post(type, null);
    }

    // Only delivers the event when someone is subscribed to it.
    public static void post(int type, String msg) {
        // With no subscriber registered, nothing is built or posted, so the outcome is dropped
        // rather than kept for later.
        if (EventBus.getDefault().hasSubscriberForEvent(PayResultEvent.class)) {
            PayResultEvent event = new PayResultEvent(type);
            event.msg = msg;
            EventBus.getDefault().post(event);
        }
    }

    public static void postCancel() {
        PayResultEvent.post(2);
    }

    public static void postFailed(String msg) {
        PayResultEvent.post(3, msg);
    }

    public static void postSuccess() {
        PayResultEvent.post(1);
    }

    public boolean isCancel() {
        boolean result = this.type == 2;
        return result;
    }

    public boolean isFailed() {
        boolean result = this.type == 3;
        return result;
    }

    public boolean isSuccess() {
        boolean result = this.type == 1;
        return result;
    }
}
