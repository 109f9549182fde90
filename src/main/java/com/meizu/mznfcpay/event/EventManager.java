/*
 * Process-wide dispatcher. Listeners register into a copy-on-write set, and dispatch hands each
 * event to every listener whose reflected type equals the event's class.
 */
package com.meizu.mznfcpay.event;

import com.mzpay.log.MPLog;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventManager {

    /**
     * Being a set, it keeps a listener added twice only once. Iteration walks a snapshot, so
     * listeners may unregister during dispatch.
     */
    public Set<EventListener> listeners = new CopyOnWriteArraySet<EventListener>();

    private EventManager() {
    }

    public static EventManager instance = null;

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    /**
     * Matching uses the exact runtime class, so a subclass event is not delivered to a listener
     * typed for its parent. Delivery is synchronous on the caller's thread.
     */
    public void dispatch(Object event) {
        for (EventListener listener : listeners) {
            Class eventClass = event.getClass();
            Type listenerEventType = listener.getEventType();
            if (eventClass.equals(listenerEventType)) {
                listener.onEvent(event);
            } else {
                MPLog.logTaggedDebug("EventManager", "ignore event: " + event + " listener: " + listener);
            }
        }
    }

    public void register(EventListener listener) {
        listeners.add(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

}
