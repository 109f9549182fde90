/*
 * Sends find-related messages to the paired watch through the messaging client. The variants
 * without a node first look up the nearby node asynchronously, then call the node variants, which
 * build the message and send it to that node's id.
 */
package com.meizu.wear.find;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.wear.common.mwear.WatchApi;

import timber.log.Timber;

public class FindMLinkHelper {

    public static void sendUserInfoToNode(UserInfo userInfo, Node node) {
        // Every UserInfo field is copied into the protobuf message, and FindApp.get supplies the
        // context for the message client.
        FindProtos$UserInfo info = FindProtos$UserInfo.newBuilder().setUserId(userInfo.getUserId())
                .setToken(userInfo.getToken()).setAccountName(userInfo.getAccountName())
                .setPhoneSn(userInfo.getPhoneSn()).setImei(userInfo.getImei())
                .setPhoneNumber(userInfo.getPhoneNumber())
                .build();
        MWear.createMessageClient(FindApp.get()).sendProtoMessage(node.getId(), "/meizu/find/client", info);
        Timber.d("sendFindEvent done !!");
    }

    public static void sendUserInfo(UserInfo userInfo) {
        // The send runs only in the callback, once the lookup yields a node.
        WatchApi.getNearbyNode(FindApp.get())
                .thenAccept(node -> sendUserInfoToNode(userInfo, node));
    }

    public static void sendPlayCommandToNode(Node node) {
        // The play command carries no payload, only the path.
        MWear.createMessageClient(FindApp.get()).sendMessage(node.getId(), "/meizu/find/play_watch");
    }

    public static void sendPlayCommand() {
        WatchApi.getNearbyNode(FindApp.get()).thenAccept(node -> sendPlayCommandToNode(node));
    }
}
