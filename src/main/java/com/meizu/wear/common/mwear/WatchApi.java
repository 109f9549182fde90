/*
 * Future-based calls to the paired watch, built on the MWear node and message clients. Most
 * queries first take the first node from EasyMWear and reject it with ServiceNotAvailableException
 * unless it is nearby. They then send a request to a "/watch/..." path and cast the reply to the
 * expected type; any of these failures completes the returned future exceptionally. Unpairing
 * sends a message to the nearby node, while removal drops the first node as a remote companion
 * without the nearby check.
 */
package com.meizu.wear.common.mwear;

import android.content.Context;

import com.meizu.mlink.exception.ServiceNotAvailableException;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.watch.WatchProtos$WatchInfo;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

public class WatchApi {
    public static CompletionStage sendUnpair(Context context, Node node) {
        return MWear.createMessageClient(context).sendMessage(node.getId(), "/watch/unpair");
    }

    public static CompletionStage removeNode(Context context, Node node) {
        return NodeApi.getInstance(context).removeRemoteCompanion(node.getId());
    }

    /**
     * Fails before any message is sent when the first node is not nearby.
     */
    public static CompletableFuture<Void> unpairNearbyWatch(Context context) {
        return getNearbyNode(context).thenCompose((Node n) -> {
            return sendUnpair(context, n);
        });
    }

    /**
     * Unlike unpairNearbyWatch, no nearby check runs before the node is removed.
     */
    public static CompletableFuture<Void> removeNearbyWatch(Context context) {
        return findFirstNode(context).thenCompose((Node n) -> {
            return removeNode(context, n);
        });
    }

    /**
     * requestBattery creates a new MessageClient from context on every call; the Async step runs
     * the request on the default asynchronous executor.
     */
    public static CompletableFuture<Float> getBatteryLevel(Context context) {
        return getNearbyNode(context)
                .thenComposeAsync((Node n) -> requestBattery(
                        context,
                        n
                ))
                .thenApply((Object v) -> toFloat(
                        v
                ));
    }

    /**
     * Reuses the caller's MessageClient for the request, but the node lookup still goes through
     * the shared NodeClient built from that client's context.
     */
    public static CompletableFuture<Float> getBatteryLevelByClient(MessageClient client) {
        return getNearbyNode(client.getContext())
                .thenCompose((Node v) -> requestBatteryLevel(
                        client,
                        v
                ))
                .thenApply((Object v) -> toBatteryFloat(
                        v
                ));
    }


    public static CompletableFuture<Node> getNearbyNode(Context context) {
        return EasyMWear.getFirstNodeAsync(context)
                .thenApplyAsync((Node v) -> requireNearby(
                        v
                ));
    }

    /**
     * Like getNearbyNode, but it looks up nodes on the given client instead of the shared one, and
     * it checks nearness on the completing thread.
     */
    public static CompletableFuture<Node> getNearbyNodeOf(NodeClient nodeClient) {
        return EasyMWear.getFirstNodeFromClient(nodeClient).thenApply((Node v) -> {
            return requireNearbyOf(
                    v
            );
        });
    }

    public static CompletableFuture<String> getEid(MessageClient messageClient) {
        return getNearbyNode(messageClient.getContext())
                .thenCompose((Node v) -> requestEid(
                        messageClient,
                        v
                ))
                .thenApply((Object v) -> asString(
                        v
                ));
    }

    public static CompletableFuture<WatchProtos$WatchInfo> getWatchInfo(MessageClient messageClient) {
        return getNearbyNode(messageClient.getContext())
                .thenComposeAsync((Node v) -> {
                    return requestWatchInfo(messageClient, v);
                })
                .thenApply((Object v) -> {
                    return asWatchInfo(v);
                });
    }

    public static CompletionStage requestBattery(Context context, Node node) {
        return MWear.createMessageClient(context).request(node.getId(), "/watch/battery");
    }

    /**
     * A throw here inside thenApplyAsync fails the future with a CompletionException wrapping
     * ServiceNotAvailableException.
     */
    public static Node requireNearby(Node node) {
        if (!node.isNearby()) {
            throw new ServiceNotAvailableException();
        }
        return node;
    }


    public static Node requireNearbyOf(Node v) {
        if (!v.isNearby()) {
            throw new ServiceNotAvailableException();
        }
        return v;
    }


    public static CompletionStage requestEid(MessageClient client, Node node) {
        return client.request(node.getId(), "/watch/eid");
    }

    /**
     * A reply that is not a String throws ClassCastException, failing the getEid future.
     */
    public static String asString(Object v) {
        return (String) v;
    }


    public static CompletionStage requestWatchInfo(MessageClient client, Node node) {
        return client.request(node.getId(), "/watch/info");
    }

    public static WatchProtos$WatchInfo asWatchInfo(Object v) {
        return (WatchProtos$WatchInfo) v;
    }


    public static CompletionStage requestBatteryLevel(MessageClient client, Node node) {
        return client.request(node.getId(), "/watch/battery");
    }

    /**
     * A reply that is not a Float throws ClassCastException, failing the battery future.
     */
    public static Float toFloat(Object v) {
        return (Float) v;
    }

    public static Float toBatteryFloat(Object v) { return (Float) v; }

    /**
     * Only the client's context is used; the lookup and removal go through the shared NodeClient
     * and NodeApi, not through nodeClient itself.
     */
    public static CompletableFuture<Void> removeNearbyWatchOf(NodeClient nodeClient) {
        return WatchApi.removeNearbyWatch(nodeClient.getContext());
    }

    public static CompletableFuture<Node> findFirstNode(Context context) {
        return EasyMWear.getFirstNodeAsync(context);
    }

    public static CompletableFuture<Node> findFirstNodeOf(NodeClient nodeClient) {
        return EasyMWear.getFirstNodeFromClient(nodeClient);
    }
}
