/*
 * Abstract contract for messaging other nodes, where every operation returns a CompletableFuture.
 * Sends address a node id and path, optionally with string headers and a protobuf or Serializable
 * payload. The put and delete variants address a Uri instead. The request family is generic in its
 * result type U, which the caller chooses. PDU receivers and connection listeners have matching
 * add and remove methods.
 */
package com.meizu.mwear;

import android.content.Context;
import android.net.Uri;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mwear.internal.Client;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class MessageClient extends Client {
    public MessageClient(Context context) {
        super(context);
    }

    public abstract CompletableFuture<Void> sendMessage(String nodeId,
                                                        String path);

    public abstract CompletableFuture<Void> sendMessageWithHeaders(String nodeId,
                                                                   String path,
                                                                   Map<String, String> headers);

    public abstract CompletableFuture<Void> sendProtoMessage(
            String nodeId, String path, MessageLite message);

    public abstract CompletableFuture<Void> sendProtoMessageWithHeaders(
            String nodeId,
            String path,
            Map<String, String> headers,
            MessageLite message);

    public abstract CompletableFuture<Void> sendSerializable(String nodeId,
                                                             Serializable data);

    /**
     * RpcServerPduReceiver uses this to deliver a protobuf response to the uri that carries the
     * rpc_rsp query.
     */
    public abstract CompletableFuture<Void> putProto(Uri uri, MessageLite message);

    public abstract CompletableFuture<Void> putSerializable(Uri uri, Serializable serializable);


    /**
     * RpcServerPduReceiver calls this on the reply uri when its built response is null.
     */
    public abstract CompletableFuture<Void> deleteData(Uri uri);

    /**
     * The caller picks U; this signature does not check that the response actually has that type.
     */
    public abstract <U> CompletableFuture<U> request(String nodeId, String path);

    public abstract <U> CompletableFuture<U> requestWithHeaders(
            String nodeId, String path, Map<String, String> headers);

    public abstract <U> CompletableFuture<U> requestProto(String nodeId, String path,
                                                          MessageLite message);

    public abstract <U> CompletableFuture<U> requestProtoWithHeaders(
            String nodeId,
            String path,
            Map<String, String> headers,
            MessageLite message);

    /**
     * The only request variant with an explicit timeout, given in milliseconds.
     */
    public abstract <U> CompletableFuture<U> requestProtoWithTimeout(String nodeId,
                                                                     String path,
                                                                     MessageLite message,
                                                                     long timeoutMillis);

    public abstract void addPduReceiver(PduReceiver receiver);

    public abstract void removePduReceiver(PduReceiver receiver);

    public abstract void addConnectionListener(MLinkApi.OnConnectionChangedListener listener);

    public abstract void removeConnectionListener(MLinkApi.OnConnectionChangedListener listener);
}
