/*
 * Implements the node client by forwarding each call to the NodeApi instance for this context.
 * Node lookup, removal and listener registration return or delegate to NodeApi's own results. Only
 * getNodesByType adds work, filtering the remote node list after it arrives.
 */
package com.meizu.mwear.internal;

import android.content.Context;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.NodeClient;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class NodeClientImpl extends NodeClient {
    public NodeClientImpl(Context context) {
        super(context);
    }

    @Override
    public CompletableFuture<Void> removeNode(String deviceId) {
        return NodeApi.getInstance(getContext()).removeRemoteCompanion(deviceId);
    }

    @Override
    public CompletableFuture<Node> getLocalNode() {
        return NodeApi.getInstance(getContext()).getLocalNode();
    }

    @Override
    public CompletableFuture<List<Node>> getNodes() {
        return NodeApi.getInstance(getContext()).getRemoteNodes();
    }

    @Override
    public CompletableFuture<List<Node>> getNodesByType(NodeProtos$NodeType nodeType) {
        // NodeTypeFilter removes non-matching nodes from the list that getRemoteNodes completes
        // with, changing that list in place rather than copying it.
        return getNodes().thenApply(new NodeTypeFilter(nodeType));
    }

    @Override
    public void addNodesListener(NodeApi.OnNodesChangedListener listener) {
        NodeApi.getInstance(getContext()).addOnNodesChangedListener(listener);
    }

    @Override
    public void removeNodesListener(NodeApi.OnNodesChangedListener listener) {
        NodeApi.getInstance(getContext()).removeOnNodesChangedListener(listener);
    }
}
