/*
 * Immutable pair of a connection state and an optional error. The shared constants cover the
 * states that carry no error. RemoteManager reads error.type for CONNECT_FAIL, so that state needs
 * a non-null RemoteError.
 */
package com.meizu.wear.meizupay.remote;

public class ConnectionStatus {


    public static ConnectionStatus IDLE_STATUS = new ConnectionStatus(State.IDLE, null);

    public static ConnectionStatus CONNECTING_STATUS = new ConnectionStatus(State.CONNECTING, null);

    public static ConnectionStatus CONNECTED_STATUS = new ConnectionStatus(State.CONNECTED, null);


    /**
     * RemoteManager.send queues a sender and connects on IDLE or CONNECT_FAIL. On CONNECTING it
     * only queues the sender.
     */
    public enum State {
        IDLE,
        CONNECTING,
        CONNECTED,
        CONNECT_FAIL
    }


    public final State state;
    public final RemoteError error;

    public ConnectionStatus(State state, RemoteError error) {
        this.state = state;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{" +
                "state=" + state +
                ", error=" + error +
                '}';
    }
}
