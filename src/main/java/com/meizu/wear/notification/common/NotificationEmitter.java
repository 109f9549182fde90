/*
 * Sends notification events and the luckymoney switch state from the phone to a connected watch
 * over the MWear message client. Each send first asks the node client for all nodes
 * asynchronously, picks a watch node, and then sends a protocol buffer or a serialized value.
 * Failures anywhere in the chain are printed and swallowed, so callers get no result. Posted and
 * removed notifications go only to a watch that is nearby, while the switch state looks for any
 * watch node. The single instance keeps the context it was first given.
 */
package com.meizu.wear.notification.common;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationPosted;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationRemoved;
import com.meizu.wear.notification.utils.NotificationParser;

import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public final class NotificationEmitter {
    public static volatile NotificationEmitter instance;
    public MessageClient messageClient;
    public NodeClient nodeClient;
    public Context context;

    public static NotificationEmitter getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationEmitter.class) {
                if (instance == null) {
                    instance = new NotificationEmitter(context);
                }
            }
        }
        return instance;
    }

    /**
     * The context is stored as given; because of getInstance, only the first caller's context is
     * ever used.
     */
    public NotificationEmitter(Context context) {
        this.context = context;
        messageClient = MWear.createMessageClient(context);
        nodeClient = MWear.createNodeClient(context);
    }

    // 发布通知
    public void emitPosted(StatusBarNotification notification) {
        WatchNotificationProtos$NotificationPosted.Builder builder = NotificationParser.parsePosted(context, notification);
        // A null builder means the notification produced no message, and nothing is sent.
        if (builder != null) {
            // Nothing waits on this chain; a failure in finding a node or in sending ends in
            // logPostError, which returns null, so the stage completes without an error.
            nodeClient.getNodes()
                    .thenApply(nodes -> findNearbyWatchNode(nodes))
                    .thenCompose(node -> sendPostedToNode(builder, node))
                    .exceptionally(e -> logPostError(e));
        }
    }

    // 删除通知
    public void emitRemoved(StatusBarNotification notification) {
        WatchNotificationProtos$NotificationRemoved.Builder builder = NotificationParser.parseRemoved(notification);
        if (builder != null) {
            builder.setChannelID3(false);
            nodeClient.getNodes()
                    .thenApply(nodes -> findNearbyWatchNodeForRemoval(nodes))
                    .thenCompose(node -> sendRemovedToNode(builder, node))
                    .exceptionally(e -> logRemoveError(e));
        }
    }

    // 发送红包开关状态
    public void sendLuckyMoneyState(boolean isOpen) {
        // Uses findWatchNode, which also accepts a watch that is not nearby, and reports failures
        // through Timber as well as the stack trace.
        nodeClient.getNodes()
                .thenApply(nodes -> findWatchNode(nodes))
                .thenCompose(node -> sendLuckyMoneyToNode(isOpen, node))
                .exceptionally(e -> logLuckyMoneyError(e));
    }

    // 发送通知
    private CompletionStage<Void> sendPostedToNode(WatchNotificationProtos$NotificationPosted.Builder builder, Node node) {
        return messageClient.sendProtoMessage(node.getId(), "/phone_notification_posted",
                builder.build());
    }

    // 发送撤销通知
    private CompletionStage<Void> sendRemovedToNode(WatchNotificationProtos$NotificationRemoved.Builder builder, Node node) {
        return messageClient.sendProtoMessage(node.getId(), "/phone_notification_removed",
                builder.build());

    }

    // 发送红包开关状态
    private CompletionStage<Void> sendLuckyMoneyToNode(boolean isOpen, Node node) {
        // Only the path and the value are passed; the node chosen earlier does not reach this
        // call.
        return messageClient.sendSerializable("/luckymoney_state", isOpen);
    }

    // 发布失败
    public static Void logPostError(Throwable e) {
        e.getMessage();
        e.printStackTrace();
        return null;
    }

    // 撤销失败
    public static Void logRemoveError(Throwable e) {
        e.printStackTrace();
        return null;
    }

    // 发送红包开关状态失败
    public static Void logLuckyMoneyError(Throwable e) {
        Timber.e(e);
        e.printStackTrace();
        return null;
    }

    /**
     * Returns the first node of WATCH type in list order and logs each node checked on the way;
     * returns null when the list has no watch.
     */
    public static Node findWatchNode(List<Node> nodes) {
        for (Node node : nodes) {
            Timber.d("node id:" + node.getId() + " displayName:" +
                    node.getName() + " nodeType:" + node.getType().name());
            if (node.getType() == NodeProtos$NodeType.WATCH) {
                return node;
            }
        }
        return null;
    }

    /**
     * Same as findWatchNode but also requires isNearby, so a nearby non-watch or a distant watch
     * is skipped, and a list with only a distant watch yields null.
     */
    public static Node findNearbyWatchNode(List<Node> nodes) {
        for (Node node : nodes) {
            StringBuilder log = new StringBuilder();
            log.append("node id:").append(node.getId()).append(" displayName:")
                    .append(node.getName()).append(" nodeType:").append(node.getType().name());

            if (node.getType() == NodeProtos$NodeType.WATCH && node.isNearby()) {
                return node;
            }
        }
        return null;
    }


    /**
     * Same rule as findNearbyWatchNode, used by the removal path.
     */
    public static Node findNearbyWatchNodeForRemoval(List<Node> nodes) {
        for (Node node : nodes) {
            StringBuilder log = new StringBuilder();
            log.append("node id:").append(node.getId()).append(" displayName:")
                    .append(node.getName()).append(" nodeType:").append(node.getType().name());

            if (node.getType() == NodeProtos$NodeType.WATCH
                    && node.isNearby()) {
                return node;
            }
        }
        return null;
    }
}
