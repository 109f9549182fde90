/*
 * Handles the default card with the watch. requestDefaultCardSync sends an empty GetDefaultCardAid
 * Response on /wear/getDefaultCardAid to the first watch node, and sends nothing if the lookup
 * fails or finds none. setDefaultCardFromRequest takes the aid from a GetDefaultCardAid Request
 * and makes that stored card the default.
 */
package com.meizu.wear.sync;

import android.text.TextUtils;

import com.google.protobuf.Any;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.wear.meizupay.DataProto$GetDefaultCardAid;

import java.util.List;

public class DefaultCardSyncMgr {

    public interface IGetNode {
        void onNodeReady(Node node);
    }

    public static void findWatchNode(IGetNode onSuccess) {
        MWear.createNodeClient(MeizuPayApp.get()).getNodesByType(NodeProtos$NodeType.WATCH)
                .thenApply(DefaultCardSyncMgr::firstNode)  // 从结果中取第一个节点
                .thenAccept(node -> deliverNode(onSuccess, node)) // 有结果才回调
                .exceptionally(DefaultCardSyncMgr::swallowError);
    }

    public static void sendDefaultCardRequest(Node node) {
        MWear.createMessageClient(MeizuPayApp.get()).sendProtoMessage(node.getId(),
                "/wear/getDefaultCardAid",
                DataProto$GetDefaultCardAid.Response.newBuilder().build());
    }

    public static Node firstNode(List<Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        return nodes.get(0);
    }

    /**
     * Returns early on an empty aid, an aid with no stored card, or a card already marked default,
     * so setDefaultCard runs only when the default actually changes.
     */
    public static void setDefaultCardFromRequest(Any requestBody) {
        DataProto$GetDefaultCardAid.Request request =
                (DataProto$GetDefaultCardAid.Request) AnyUtils.unpack(requestBody);
        String aid = request.getAid();
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        BaseCardItem newDefaultCard = (BaseCardItem) CardStore.getCardByAid(aid);
        if (newDefaultCard == null) {
            return;
        }
        if (newDefaultCard.isDefaultCard()) {
            return;
        }
        CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());
        // The card's type is passed together with its aid.
        cardDao.setDefaultCard(newDefaultCard.getCardType(), aid);
    }

    public static void deliverNode(IGetNode getNode, Node node) {
        if (node != null) {
            // 避免无意义回调
            getNode.onNodeReady(node);
        }
    }

    /**
     * Used with exceptionally; returning null drops any lookup failure.
     */
    public static Void swallowError(Throwable e) {
        return null;
    }

    public static void requestDefaultCardSync() {
        findWatchNode(node -> {
            sendDefaultCardRequest(node);
        });
    }

}
