/*
 * Base class for a link to the watch. Subclasses implement connect and disconnect and report each
 * state change through dispatchStatus, which logs it and passes it to the attached RemoteManager.
 */
package com.meizu.wear.meizupay.remote;

public abstract class Connection {
    public volatile RemoteManager manager;

    public abstract void connect();

    public abstract void disconnect();

    public final void dispatchStatus(ConnectionStatus connectionStatus) {
        LogProxy.log("连接状态：" + connectionStatus.state + (connectionStatus.error == null ? "" : ", " + connectionStatus.error));
        // The volatile field is read once, so a concurrent disconnect that nulls it cannot do so
        // between the check and the call.
        RemoteManager manager = this.manager;
        if (manager != null) {
            manager.onConnectionStatusChanged(this, connectionStatus);
        }
    }
}
