/*
 * Routes messages from a paired watch by their path string. On the remember-me path, the value is
 * read at once. The first watch node is then looked up asynchronously, and sendRememberMeResult
 * sends the reply back on the same path. The other paths hand their payload to the bus card,
 * default card and notify event managers. Exceptions thrown while routing are logged rather than
 * propagated.
 */
package com.meizu.wear.sync;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.RememberMeSyncResult;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.meizupay.DataProto$RememberMeSync;
import com.meizu.wear.meizupay.remote.LogProxy;

import java.util.List;

public class SyncReceiver extends PduReceiver {

    /**
     * Takes a raw List so it can serve as the thenApply mapper. It returns null for a null or
     * empty list, which tells replyRememberMe to skip sending.
     */
    public static Node firstNode(List nodes) {
        if (nodes == null || nodes.isEmpty()) return null;
        return (Node) nodes.get(0);
    }

    @Override
    public void onPduReceived(final Context context, PduProtos$Pdu pdu) {
        try {
            final String path = pdu.getPath();
            if (TextUtils.equals(path, "/wear/syncRememberMe")) {
                DataProto$RememberMeSync.Request request = (DataProto$RememberMeSync.Request)
                        AnyUtils.unpack(pdu.getData());
                // A request without a CPLC value gets no reply.
                if (!TextUtils.isEmpty(request.getCplc())) {
                    // The value is read before the asynchronous chain starts, so the reply carries
                    // what was current when the request arrived.
                    final String rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
                    MWear.createNodeClient(MeizuPayApp.get())
                            .getNodesByType(NodeProtos$NodeType.WATCH)
                            .thenApply(SyncReceiver::firstNode)
                            .thenAccept(node -> this.replyRememberMe(rememberMe, node))
                            .exceptionally(SyncReceiver::ignoreError);
                }
            } else if (TextUtils.equals(path, "/wear/getBusCardInfo")) {
                BusCardInfoSyncMgr.onCardInfoResponse(pdu.getData(), pdu.getQueryMap());
            } else if (TextUtils.equals(path, "/wear/getDefaultCardAid")) {
                DefaultCardSyncMgr.setDefaultCardFromRequest(pdu.getData());
            } else if (TextUtils.equals(path, "/wear/notifyEvent")) {
                NotifyEventMgr.handleRequest(pdu.getData());
            }

        } catch (Exception e) {
            LogProxy.logException(e);
        }
    }

    /**
     * Returning null completes the chain normally and discards the error.
     */
    public static Void ignoreError(Throwable t) {
        return null;
    }

    public final void sendRememberMeResult(Node node, String rememberMe) {
        BaseResponse<RememberMeSyncResult> response
                = new BaseResponse<>();
        RememberMeSyncResult result = new RememberMeSyncResult();
        result.accountId = ServiceFactory.getInstance().getAccountService().getUserId();
        result.rememberMe = rememberMe;
        result.clientId = WatchClientIdSecret.clientId;
        result.clientSecret = WatchClientIdSecret.clientSecret;
        result.flymeId = FlymeEnviroment.getInstance().getThirdValue();
        response.setCode(0);
        response.setData(result);
        // The BaseResponse is serialized into an Any inside the proto response, then sent to the
        // node's id on the same path as the request.
        DataProto$RememberMeSync.Response r = DataProto$RememberMeSync.Response.newBuilder().setData(AnyUtils.packSerializable(response)).build();
        MWear.createMessageClient(MeizuPayApp.get())
                .sendProtoMessage(node.getId(), "/wear/syncRememberMe", r);
    }

    private void replyRememberMe(String rememberMe, Node node) {
        // When no watch node was found, nothing is sent.
        if (node != null) {
            sendRememberMeResult(node, rememberMe);
        }
    }
}
