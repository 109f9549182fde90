/*
 * Carries one device id and state so that MLinkApi can pass them to every registered listener
 * through forEach. Each listener's filter then decides whether the change reaches it.
 */
package com.meizu.mlink.sdk;

import java.util.function.Consumer;

public final class StateChangeDispatcher implements Consumer {
    public final String deviceId;
    public final int state;

    public StateChangeDispatcher(String deviceId, int state) {
        this.deviceId = deviceId;
        this.state = state;
    }

    @Override
    public final void accept(Object e) {
        MLinkApi.OnConnectionChangedListener listener = (MLinkApi.OnConnectionChangedListener) e;
        listener.notifyStateChanged(deviceId, state);
    }
}
