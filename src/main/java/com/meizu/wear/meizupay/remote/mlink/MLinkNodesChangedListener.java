/*
 * Forwards changes to the MLink node list as this worker's results, posting the whole list on each
 * change. onStart registers the listener with the node client, and onCancel removes it.
 */
package com.meizu.wear.meizupay.remote.mlink;

import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;

import java.util.List;

class MLinkNodesChangedListener extends MLinkConnection.AbsObservableWorker<List<Node>> {

    /**
     * Kept in a field so that onCancel removes the same instance onStart added.
     */
    public final NodeApi.OnNodesChangedListener nodesChangedListener = this::onNodesChanged;

    public MLinkNodesChangedListener() {
    }

    private void onNodesChanged(List<Node> nodes) {
        postResult(nodes);
    }

    @Override
    public void onCancel() {
        MWear.createNodeClient(MeizuPayApp.get())
                .removeNodesListener(nodesChangedListener);
    }

    @Override
    public void onStart() {
        MWear.createNodeClient(MeizuPayApp.get())
                .addNodesListener(nodesChangedListener);
    }

    @Override
    public String toString() {
        return "[MLinkNodeChangedListener@" + Integer.toHexString(this.hashCode()) + "]";
    }
}
