/*
 * Asks the MLink node client for watch-type nodes and posts the list, or an error, as a
 * ResultWrapper for MLinkConnection's START state. The query runs asynchronously, and results
 * reach the connection through the worker's LiveData on the main thread.
 */
package com.meizu.wear.meizupay.remote.mlink;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.meizupay.remote.RemoteError;

import java.util.List;

class MLinkNodeFinder extends MLinkConnection.AbsObservableWorker<MLinkConnection.ResultWrapper<List<Node>>> {

    /**
     * The query is not aborted; a late result is dropped by postResult because the cancelled flag
     * is set.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onStart() {
        log("find node for watch");
        MWear.createNodeClient(MeizuPayApp.get())
                .getNodesByType(NodeProtos$NodeType.WATCH)
                .thenAccept(this::onNodesFound)
                .exceptionally(this::onFindError);
    }

    /**
     * A null or empty list becomes a GET_REMOTE_NODES_EMPTY error, so the connection's own
     * empty-result branch is not reached from here.
     */
    private void onNodesFound(List<Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            postResult(MLinkConnection.ResultWrapper.error(RemoteError.ofType(RemoteError.ErrorType.GET_REMOTE_NODES_EMPTY)));
        } else {
            postResult(MLinkConnection.ResultWrapper.success(nodes));
        }
    }

    /**
     * Logs the failure and posts GET_REMOTE_NODES_ERROR; returns null because the exceptionally
     * stage needs a Void value.
     */
    private Void onFindError(Throwable error) {
        logError(error);
        postResult(MLinkConnection.ResultWrapper.error(RemoteError.ofType(RemoteError.ErrorType.GET_REMOTE_NODES_ERROR)));

        return null;
    }

    @Override
    public String toString() {
        return "[MLinkNodeFinder@" + Integer.toHexString(hashCode()) + "]";
    }
}
