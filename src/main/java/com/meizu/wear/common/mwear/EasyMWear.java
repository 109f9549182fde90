/*
 * Caches one NodeClient per process and resolves the first node from its node list. getNodeClient
 * creates the client lazily, and the getFirst methods chain getNodes into firstNodeOf.
 */
package com.meizu.wear.common.mwear;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.NodeClient;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class EasyMWear {

    public static final Object lock = new byte[0];
    public static @SuppressLint("StaticFieldLeak") NodeClient nodeClient;

    public static final NodeClient getNodeClient(Context context) {
        // The lock makes concurrent first calls share one client; the application context is used
        // because the client lives in a static field.
        synchronized (lock) {
            if (nodeClient == null) {
                nodeClient = MWear.createNodeClient(context.getApplicationContext());
            }
            return nodeClient;
        }
    }

    public static CompletableFuture<Node> getFirstNodeAsync(Context context) {
        return getFirstNodeFromClient(getNodeClient(context));
    }

    public static CompletableFuture<Node> getFirstNodeFromClient(NodeClient client) {
        return client.getNodes().thenApply(
                EasyMWear::firstNodeOf
        );
    }

    public static Node firstNodeOf(List<Node> nodes) {
        // An empty list makes get(0) throw IndexOutOfBoundsException, which completes the future
        // from getFirstNodeFromClient exceptionally.
        return nodes.get(0);
    }

}
