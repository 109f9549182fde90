/*
 * Relays open, frame and close link events to a wrapped listener and does nothing when that
 * listener is null, so a null callback can be wrapped and passed on without null checks at each
 * call site.
 */
package com.meizu.android.mlink.impl;

import com.meizu.mlink.transport.BaseDevice;
import com.meizu.mlink.transport.callback.LinkEventListener;

public final class ForwardingCallback implements LinkEventListener {

    public final LinkEventListener delegate;

    /**
     * delegate may be null, in which case every event is dropped.
     */
    public ForwardingCallback(LinkEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onOpened() {
        LinkEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onOpened();
        }
    }

    @Override
    public final void onFrame(BaseDevice device) {
        LinkEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onFrame(device);
        }
    }

    @Override
    public final void onClosed() {
        LinkEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onClosed();
        }
    }
}
