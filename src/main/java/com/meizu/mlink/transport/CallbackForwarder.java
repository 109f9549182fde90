/*
 * Relays each LinkListener event to the TransportChannel's current callback. The callback is read
 * afresh on every call, so replacing the channel's callback takes effect for the next event. With
 * no callback the event is dropped and only a console line is printed.
 */
package com.meizu.mlink.transport;

import com.meizu.mlink.transport.callback.LinkListener;

public final class CallbackForwarder implements LinkListener {
    /**
     * The channel whose callback field receives the events.
     */
    public final TransportChannel owner;

    public CallbackForwarder(TransportChannel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTransferState(TransferState transferState) {
        LinkListener callback = owner.callback;
        if(callback != null) {
            callback.onTransferState(transferState);
        } else {
            System.out.println("DM, - onTransferStateChanged, null callback");
        }
    }

    @Override
    public final void onData(byte[] data) {
        LinkListener callback = owner.callback;
        if (callback != null) {
            callback.onData(data);
        } else {
            System.out.println("DM, - onAppDataAvailable, null callback");
        }
    }

    @Override
    public final void onStatus(int i) {
        // Status codes pass through unchanged as onStatus; they are not turned into onError.
        LinkListener callback = owner.callback;
        if (callback != null) {
            callback.onStatus(i);
        } else {
            System.out.println("DM, - onErrorOccurred, null callback");
        }
    }

    @Override
    public final void onError(int i) {
        LinkListener callback = owner.callback;
        if (callback != null) {
            callback.onError(i);
        } else {
            System.out.println("DM, - notifyStateChanges, null callback");
        }
    }
}
