/*
 * Reports progress of moving a card in as a status (shifting, success, failed) plus optional error
 * text. Each post builds the event through the private constructor and hands it to
 * BusCardEventManager.notifyShiftIn.
 */
package com.meizu.mznfcpay.buscard.event;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.buscard.BusCardEventManager;

@Keep
public final class ShiftInEvent {
    public static final int STATUS_SHIFTING_IN = 0;
    public static final int STATUS_SHIFT_IN_FAILED = 2;
    public static final int STATUS_SHIFT_IN_SUCCESS = 1;
    public String err;
    public int status;

    private ShiftInEvent(int i, String str) {
        this.status = i;
        this.err = str;
    }

    public static void post(int i) {
        post(i, null);
    }

    public static void post(int i, String str) {
        BusCardEventManager.getInstance().notifyShiftIn(new ShiftInEvent(i, str));
    }
}
