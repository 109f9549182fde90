/*
 * Sends one protobuf message to the connection's current MLink node at a path and turns the reply
 * or the send error into the Sender result. send(connection) only captures the node, and doSend
 * registers with MLinkSenderResponse before sending, adding a session_id header when a session is
 * used. With a session, the result comes when onPdu parses a reply through the handler; without
 * one, a successful send completes it. Each finishing path (onResponse, complete, fail)
 * unregisters first.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.meizupay.remote.Connection;
import com.meizu.wear.meizupay.remote.LogProxy;
import com.meizu.wear.meizupay.remote.RemoteError;
import com.meizu.wear.meizupay.remote.RemoteError.ErrorType;
import com.meizu.wear.meizupay.remote.ResponseModel;
import com.meizu.wear.meizupay.remote.Sender;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

class MLinkSender<Result> extends Sender<Result> {

    public interface IMessageLiteHandler<Result> {
        ResponseModel<Result> parse(MessageLite messageLite);
    }

    public final MessageLite message;
    public final String path;
    public final String sessionId;
    public final IMessageLiteHandler<Result> handler;

    public Node node;

    /**
     * Set once asSender is called.
     */
    public boolean sent = false;

    /**
     * When isNoSession is true, sessionId stays null: no header is sent and a successful send
     * completes without a reply. Otherwise a handler is required to parse the reply.
     */
    public MLinkSender(MessageLite message, String path,
                       IMessageLiteHandler<Result> handler,
                       boolean isNoSession) {
        if (!isNoSession && handler == null) {
            throw new IllegalArgumentException("messageLiteHandler MUST be NonNull when isNoSession is false");
        }
        this.message = message;
        this.path = path;
        this.handler = handler;
        this.sessionId = isNoSession ? null : generateSessionId(path);
    }

    /**
     * On failure, reports a send error with the exception text if the node is nearby, otherwise
     * "not near". On success, completes only when there is no session; with a session, it waits
     * for onPdu.
     */
    private void onSendComplete(Object v, Throwable throwable) {
        final boolean isNearby = node.isNearby();
        if (throwable != null) {
            LogProxy.logException(throwable);
            fail(RemoteError.withMessage(isNearby ? ErrorType.REMOTE_NODE_SEND_ERROR : ErrorType.REMOTE_NODE_NOT_NEAR,
                    throwable.toString()));
        } else if (TextUtils.isEmpty(sessionId)) {
            complete();
        }
    }

    @Override
    public void doSend() {
        // The node is set only by send(connection), so that must run before doSend.
        if (node == null) {
            fail(RemoteError.ofType(ErrorType.REMOTE_NODE_NOT_VALID));
            return;
        }

        // Registers even without a session; complete or fail later removes the registration.
        MLinkSenderResponse.register(this);

        final CompletableFuture<Void> future;
        // An empty or null sessionId selects the plain send without a query header.
        if (!TextUtils.isEmpty(sessionId)) {
            final Map<String, String> query = new HashMap<>();
            query.put("session_id", this.sessionId);
            future = MWear.createMessageClient(MeizuPayApp.get())
                    .sendProtoMessageWithHeaders(node.getId(), path, query, message);
        } else {
            future = MWear.createMessageClient(MeizuPayApp.get())
                    .sendProtoMessage(node.getId(), path, message);
        }
        future.whenComplete(this::onSendComplete);
    }

    @Override
    public void onResponse(ResponseModel<Result> model) {
        MLinkSenderResponse.unregister(this);

        super.onResponse(model);
    }

    @Override
    public void complete() {
        MLinkSenderResponse.unregister(this);

        super.complete();
    }

    @Override
    public void fail(RemoteError error) {
        MLinkSenderResponse.unregister(this);

        super.fail(error);
    }

    @Override
    public <SpecificConnection extends Connection> void send(SpecificConnection connection) {
        // Rejects any other Connection type. A null current node is reported later by doSend as
        // not valid.
        if (!(connection instanceof MLinkConnection)) {
            throw new IllegalArgumentException("MLinkSender should use MLinkConnection!");
        }
        MLinkConnection mLinkConnection = (MLinkConnection) connection;
        this.node = mLinkConnection.getCurrentNode();
    }

    @Override
    public Sender asSender() {
        this.sent = true;
        return super.asSender();
    }

    /**
     * A payload that unpacks to null fails with "response data null". Any exception from unpacking
     * or from handler.parse fails with a response error carrying the exception text.
     */
    public void onPdu(PduProtos$Pdu pdu) {
        try {
            MessageLite messageLite = (MessageLite) AnyUtils.unpack(pdu.getData());
            if (messageLite == null) {
                LogProxy.log("messageLite null from: " + pdu);
                fail(RemoteError.ofType(ErrorType.REMOTE_NODE_RESP_DATA_NULL));
                return;
            }
            ResponseModel<Result> model = handler.parse(messageLite);
            onResponse(model);
        } catch (Exception e) {
            LogProxy.logException(e);
            fail(RemoteError.withMessage(ErrorType.REMOTE_NODE_RESP_ERROR, e.toString()));
        }
    }

    /**
     * Hex form of the combined hash of the path and the current millisecond, so two calls for the
     * same path within the same millisecond give the same id.
     */
    public static String generateSessionId(String path) {
        return Integer.toHexString(Objects.hash(path, System.currentTimeMillis()));
    }
}
