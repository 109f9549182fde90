/*
 * Process-wide dispatcher that passes bus card events to registered BusCardEventListener objects.
 * Each notify method calls the matching callback on every listener, synchronously on the caller's
 * thread, in registration order.
 */
package com.meizu.mznfcpay.buscard;

import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.buscard.event.ShiftInEvent;
import com.meizu.mznfcpay.buscard.event.ShiftOutEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BusCardEventManager {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still yield one
     * instance.
     */
    public static BusCardEventManager instance;

    public Set<BusCardEventListener> listeners;

    private BusCardEventManager() {
        // The copy-on-write set lets listeners register or unregister during a notification
        // without ConcurrentModificationException, because a loop already running iterates a
        // snapshot. Adding the same listener twice keeps one entry.
        listeners = new CopyOnWriteArraySet<>();
    }

    public static synchronized BusCardEventManager getInstance() {
        if (instance == null) {
            instance = new BusCardEventManager();
        }

        return instance;
    }

    public void notifyShiftIn(ShiftInEvent shift) {
        for (BusCardEventListener listener : listeners) {
            listener.onShiftIn(shift);
        }
    }

    public void notifyShiftOut(ShiftOutEvent shift) {
        for (BusCardEventListener listener : listeners) {
            listener.onShiftOut(shift);
        }
    }

    public void notifyRecharge(RechargeEvent recharge) {
        for (BusCardEventListener listener : listeners) {
            listener.onRecharge(recharge);
        }
    }

    public void notifyOpenBusCard(OpenBusCardEvent event) {
        for (BusCardEventListener listener : listeners) {
            listener.onOpenBusCard(event);
        }
    }

    public void notifyReset() {
        for (BusCardEventListener listener : listeners) {
            listener.onReset();
        }
    }

    public void addListener(BusCardEventListener listener) {
        listeners.add(listener);
    }


    public void removeListener(BusCardEventListener listener) {
        listeners.remove(listener);
    }

}
