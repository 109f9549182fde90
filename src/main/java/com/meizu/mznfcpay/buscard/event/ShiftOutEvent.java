/*
 * Reports progress of moving a card out as a status code plus optional error text. The post
 * overloads build the event and send it to the BusCardEventManager singleton via notifyShiftOut.
 */
package com.meizu.mznfcpay.buscard.event;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.buscard.BusCardEventManager;

@Keep
public class ShiftOutEvent {

    public static final int STATUS_SHIFTING_OUT = 0;

    public static final int STATUS_SHIFT_OUT_FAILED = 2;

    public static final int STATUS_SHIFT_OUT_SUCCESS = 1;

    public String error;

    public int status;

    public ShiftOutEvent(int status) {
        this.status = status;
    }

    private ShiftOutEvent(int status, String error) {
        this.status = status;
        this.error = error;
    }

    /**
     * Sets error after construction, so passing null produces the same event as post(int).
     */
    public static void post(int status, String error) {
        ShiftOutEvent event = new ShiftOutEvent(status);
        event.error = error;
        BusCardEventManager.getInstance().notifyShiftOut(event);
    }

    public static void post(int status) {
        BusCardEventManager.getInstance().notifyShiftOut(new ShiftOutEvent(status));
    }
}
