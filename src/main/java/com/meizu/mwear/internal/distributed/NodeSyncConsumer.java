/*
 * Sends the owner's message to one node, addressed by node id and the owning client's preference
 * path, through that client's message client.
 */
package com.meizu.mwear.internal.distributed;

import com.meizu.mlink.sdk.Node;

import java.util.function.Consumer;

public final class NodeSyncConsumer implements Consumer<Node> {
    public final NodeListConsumer owner;

    @Override
    public void accept(Node node) {
        this.owner.syncClient.messageClient.sendProtoMessage(node.getId(), this.owner.syncClient.getPreferencePath(), this.owner.value);
    }

    public NodeSyncConsumer(NodeListConsumer owner) {
        this.owner = owner;
    }
}
