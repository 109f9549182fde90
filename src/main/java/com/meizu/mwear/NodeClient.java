/*
 * Abstract node-directory client: subclasses supply the node list, the local node, typed lookup,
 * removal and change listeners. getConnectedNodes is derived from getNodes.
 */
package com.meizu.mwear;

import android.content.Context;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.internal.Client;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public abstract class NodeClient extends Client {
    public NodeClient(Context context) {
        super(context);
    }

    public abstract CompletableFuture<List<Node>> getNodes();

    public abstract CompletableFuture<Node> getLocalNode();

    /**
     * The nodes that are connected now (nearby).
     */
    public CompletableFuture<List<Node>> getConnectedNodes() {
        // Keeps the nodes whose isNearby() is true, in their original order; if getNodes completes
        // exceptionally, so does the returned future.
        return getNodes().thenApply(nodes -> nodes.stream().filter(Node::isNearby).collect(Collectors.toList()));
    }

    public abstract CompletableFuture<List<Node>> getNodesByType(NodeProtos$NodeType type);

    /**
     * Nodes are removed by MAC address rather than by node id.
     */
    public abstract CompletableFuture<Void> removeNode(String mac);

    public abstract void addNodesListener(NodeApi.OnNodesChangedListener listener);

    public abstract void removeNodesListener(NodeApi.OnNodesChangedListener listener);
}
