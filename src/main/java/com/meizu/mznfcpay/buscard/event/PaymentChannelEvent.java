/*
 * Relays a chosen payment channel string to a single callback held only through a weak reference,
 * so registering does not keep the listener alive. register replaces any earlier callback. post
 * delivers only if a callback was registered and has not been garbage-collected; otherwise the
 * channel is dropped without error.
 */
package com.meizu.mznfcpay.buscard.event;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
public class PaymentChannelEvent {
    private static WeakReference<IPayChannelSelectCallback> channelSelectCallbackWeakReference;

    public String channel;

    public static void post(String str) {
        WeakReference<IPayChannelSelectCallback> weakReference = channelSelectCallbackWeakReference;
        IPayChannelSelectCallback payChannelSelectCallback = null;
        if (weakReference != null) {
            payChannelSelectCallback = weakReference.get();
        }
        if (payChannelSelectCallback != null) {
            payChannelSelectCallback.onChannelSelected(str);
        }
    }

    public static void register(IPayChannelSelectCallback payChannelSelectCallback) {
        channelSelectCallbackWeakReference = new WeakReference<>(payChannelSelectCallback);
    }

    public interface IPayChannelSelectCallback {
        void onChannelSelected(String str);
    }
}
