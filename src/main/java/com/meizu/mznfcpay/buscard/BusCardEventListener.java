/*
 * Base listener for bus card events whose callbacks are all empty, so subclasses override only the
 * events they need. BusCardEventManager calls them.
 */
package com.meizu.mznfcpay.buscard;

import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.buscard.event.ShiftInEvent;
import com.meizu.mznfcpay.buscard.event.ShiftOutEvent;

public class BusCardEventListener {

    public void onShiftIn(ShiftInEvent shift) {

    }

    public void onShiftOut(ShiftOutEvent shift) {

    }

    public void onRecharge(RechargeEvent recharge) {

    }

    public void onOpenBusCard(OpenBusCardEvent event) {

    }

    public void onReset() {

    }
}
