/*
 * Reports connection-state changes of MLink nodes as NodeState results. The constructor filters
 * the listener to "*", onStart adds it to the message client and onCancel removes it. Each
 * callback posts a new NodeState unless the worker is cancelled, then logs the change.
 */
package com.meizu.wear.meizupay.remote.mlink;

import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;

class MLinkNodesStateListener extends MLinkConnection.AbsObservableWorker<MLinkNodesStateListener.NodeState> {

    public static class NodeState {
        public String nodeId;
        public int state;
    }

    public final MLinkApi.OnConnectionChangedListener connectionListener = new MLinkApi.OnConnectionChangedListener() {
        @Override
        public void onStateChanged(String nodeId, int state) {
            if (MLinkNodesStateListener.this.cancelled) {
                return;
            }
            // A new object per event, so a result already posted is not changed by later events.
            final NodeState nodeState = new NodeState();
            nodeState.nodeId = nodeId;
            nodeState.state = state;
            postResult(nodeState);

            log("nodeId: " + nodeId + ", " + describeState(state));
        }
    };

    /**
     * Turns a state code into a log label: -1 unknown, 0 disconnected, 1 connecting, 2 connected,
     * 3 disconnecting. Other codes print as "state:" plus the number, so 7 gives "state:7".
     */
    public final String describeState(int state) {
        switch (state) {
            case 1:
                return "state_connecting";
            case 2:
                return "state_connected";
            case -1:
                return "state_unknown";
            case 0:
                return "state_disconnected";
            case 3:
                return "state_disconnecting";
            default:
                return "state:" + state;
        }
    }

    public MLinkNodesStateListener() {
        // listen to every node
        connectionListener.addFilter("*");
    }

    @Override
    public void onCancel() {
        MWear.createMessageClient(MeizuPayApp.get())
                .removeConnectionListener(connectionListener);
    }

    @Override
    public void onStart() {
        MWear.createMessageClient(MeizuPayApp.get())
                .addConnectionListener(connectionListener);
    }

    @Override
    public String toString() {
        return "[MLinkNodeStateListener@" + Integer.toHexString(this.hashCode()) + "]";
    }
}
