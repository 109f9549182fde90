/*
 * Receives the list of connected nodes and sends one prepared key-value-version message to each,
 * passing itself to a NodeSyncConsumer per node so it can read the client and value.
 */
package com.meizu.mwear.internal.distributed;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.internal.PreferenceProtos$KVV;

import java.util.List;
import java.util.function.Consumer;

public final class NodeListConsumer implements Consumer<List<Node>> {
    public final PreferenceProtos$KVV value;
    public final SyncedPreferenceClient syncClient;

    public NodeListConsumer(SyncedPreferenceClient client, PreferenceProtos$KVV value) {
        this.syncClient = client;
        this.value = value;
    }

    @Override
    public void accept(List<Node> nodes) {
        nodes.forEach(new NodeSyncConsumer(this));
    }
}
