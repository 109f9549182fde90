/*
 * Sets up the node and message clients on first use and sends a protobuf message to one node:
 * sendMessage fetches the node list, takes its first entry, requests the proto on the given path
 * with that node's id, and returns the resulting future. Any failure along the chain is logged as
 * a warning, and the future then completes with null rather than exceptionally.
 */
package com.meizu.wearable.health.sync;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.MessageLite;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;

import java.util.concurrent.CompletableFuture;

public class OkMessageClient {

    private Context context;
    private final String TAG = "OkMessageClient";
    private static OkMessageClient instance;
    private NodeClient nodeClient;
    private MessageClient messageClient;
    private CompletableFuture<Object> sendFuture;

    public OkMessageClient(Context context) {
        this.context = context;
    }

    public static OkMessageClient getInstance(final Context context) {
        if (instance == null) {
            instance = new OkMessageClient(context);
        }
        return instance;
    }


    /**
     * Both clients are created together, guarded only by messageClient, so later calls reuse them.
     */
    public final void initClients() {
        if (messageClient == null) {
            messageClient = MWear.createMessageClient(context);
            nodeClient = MWear.createNodeClient(context);
        }
    }

    public CompletableFuture<Object> sendMessage(MessageLite message, String path) {
        initClients();
        sendFuture = nodeClient.getNodes()//
                .thenApply(nodes -> {
                    //这里默认取第一个节点
                    return nodes.get(0);
                }).thenCompose(node -> {
                    //发送proto数据
                    return messageClient.requestProto(node.getId(), path, message);
                }).exceptionally(throwable -> {
                    // An empty node list makes get(0) throw, and that failure also ends up here,
                    // so callers receive null.
                    Log.w(TAG, "sendMessage warning: " + throwable.toString());
                    return null;
                });
        return sendFuture;
    }


}
