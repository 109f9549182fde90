/*
 * Implements the message client on top of the MLinkApi instance for this context. Each send method
 * builds a PDU in a supplier, usually on MExecutors.backgroundExecutor, and passes it to sendPdu,
 * whose future completes when the write does. Request methods go through sendPduAndWait instead,
 * which tags the PDU with a request id, registers an RpcClientReceiver for its path and writes it.
 * It then blocks a scheduler thread until the matching response arrives or the receiver's timeout
 * passes. Receiver and connection-listener methods forward directly to MLinkApi.
 */
package com.meizu.mwear.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.exception.EmptyValueException;
import com.meizu.mlink.exception.OperationTimeoutException;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.concurrent.MExecutors;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mlink.sdk.scheme.PduUtils;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.util.DebugLog;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

public final class MessageClientImpl extends MessageClient {
   
  /**
   * Shared by all instances and used for the blocking waits in sendPduAndWait; with eight threads,
   * a ninth concurrent wait queues until a thread frees up.
   */
  public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(8);
  
  public MessageClientImpl(Context base) {
    super(base);
  }
  
  @Override
  public void addPduReceiver(final PduReceiver receiver) {
    MLinkApi.getInstance(getContext()).addReceiver(receiver);
  }
  
  @Override
  public CompletableFuture<Void> deleteData(Uri uri) {
    // The PDU comes from the URI alone, with no data, and the returned future completes when the
    // write does.
    return CompletableFuture.supplyAsync(new UriPduSupplier(uri), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public CompletableFuture<Void> putProto(Uri uri, MessageLite networkModel) {
    return CompletableFuture.supplyAsync(new UriLitePduSupplier(uri, networkModel), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public CompletableFuture<Void> putSerializable(Uri uri, Serializable payload) {
    // Here the PDU is built and the payload packed on the calling thread, so an exception from
    // that step is thrown directly instead of failing the returned future.
    return sendPdu(PduUtils.fromUri(uri).setData(AnyUtils.packSerializable(payload)).build());
  }
  
  @Override
  public CompletableFuture<Void> sendMessage(String deviceId, String path) {
    // No executor is passed, so the supplier runs on the common ForkJoinPool rather than
    // MExecutors.backgroundExecutor.
    return CompletableFuture.supplyAsync(new PathPduSupplier(deviceId, path))
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public CompletableFuture<Void> sendProtoMessage(String deviceId, String path,
                                                MessageLite message) {

    return CompletableFuture.supplyAsync(new LitePduSupplier(deviceId, path, message), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public CompletableFuture<Void> sendMessageWithHeaders(
      String deviceId, String path, Map<String, String> params) {
    return CompletableFuture.supplyAsync(new MapPduSupplier(deviceId, path, params), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);

  }

  @Override
  public CompletableFuture<Void> sendProtoMessageWithHeaders(
      String deviceId, String path, Map<String, String> params, MessageLite message) {

    return CompletableFuture.supplyAsync(new MapLiteEventPduSupplier(deviceId, path, params, message), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public void addConnectionListener(final MLinkApi.OnConnectionChangedListener onConnectionChangedListener) {
    MLinkApi.getInstance(getContext()).registerOnConnectionChangedListener(onConnectionChangedListener);
  }
  
  @Override
  public void removePduReceiver(final PduReceiver receiver) {
    MLinkApi.getInstance(getContext()).removeReceiver(receiver);
  }
  
  @Override
  public <U> CompletableFuture<U> request(String deviceId,
                                          String path) {
    // A timeout of 0 keeps the receiver's default 15000 ms wait, because RpcRequestSupplier only
    // overrides it for positive values.
    return requestWithTimeout(deviceId, path, 0L);
  }
  
  @Override
  public <U> CompletableFuture<U> requestProto(String deviceId,
                                               String path,
                                               MessageLite message) {
    return requestProtoWithTimeout(deviceId, path, message, 0L);
  }
  
  @Override public <U> CompletableFuture<U> requestProtoWithTimeout(String deviceId,
      String path,
      MessageLite message,
      long timeoutMillis) {
    return CompletableFuture.supplyAsync(new LiteEventPduSupplier(deviceId, path, message), MExecutors.backgroundExecutor)
        .thenCompose(pdu -> sendPduAndWait(pdu, timeoutMillis));
  }
  
  @Override
  public <U> CompletableFuture<U> requestWithHeaders(String deviceId, String path, Map<String, String> params) {
    return requestWithParamsTimeout(deviceId, path, params, 0L);
  }

  @Override
  public <U> CompletableFuture<U> requestProtoWithHeaders(String deviceId, String path, Map<String, String> params, MessageLite message) {
    return requestWithParamsLiteTimeout(deviceId, path, params, message, 0L);
  }

  @Override
  public CompletableFuture<Void> sendSerializable(String path,
                                                  Serializable payload) {
    // The supplier addresses node id "*" and adds the query entry _msync_=*, packing the payload
    // as Serializable data.
    return CompletableFuture.supplyAsync(new WildcardSubscribePduSupplier(path, payload), MExecutors.backgroundExecutor)
        .thenCompose(this::sendPdu);
  }
  
  @Override
  public void removeConnectionListener(final MLinkApi.OnConnectionChangedListener onConnectionChangedListener) {
    MLinkApi.getInstance(getContext()).unregisterOnConnectionChangedListener(onConnectionChangedListener);
  }
  
  /**
   * Every send and request path ends here. The write future from MLinkApi is passed to track and
   * returned unchanged, so it completes or fails exactly as the write does.
   */
  public CompletableFuture<Void> sendPdu(PduProtos$Pdu pdu) {
    CompletableFuture<Void> future = MLinkApi.getInstance(getContext()).writePdu(pdu);
    track(future);
    return future;
  }
  
  /**
   * The returned future fails with OperationTimeoutException when no matching response arrives in
   * time, and with EmptyValueException when the response data unpacks to null. It also fails with
   * the write's own error if sending fails. Exceptions thrown in the await step reach callers
   * wrapped in CompletionException.
   */
  public <U> CompletableFuture<U> sendPduAndWait(PduProtos$Pdu pdu, long timeoutMillis) {
    DebugLog.log("Sending Message " + pdu.getPath());
    // Register the response receiver, send the tagged request, and drop the receiver again if sending fails.
    CompletableFuture<RpcClientReceiver> future = CompletableFuture.supplyAsync(new RpcRequestSupplier(pdu, timeoutMillis), MExecutors.backgroundExecutor)
        .thenCompose(new Function<Pair<PduProtos$Pdu, PduReceiver>, CompletableFuture<RpcClientReceiver>>() {
          @Override
          public CompletableFuture<RpcClientReceiver> apply(Pair<PduProtos$Pdu, PduReceiver> pair) {
            // The receiver is registered before the write, so a response arriving right after it
            // can already be matched.
            MessageClientImpl.this.addPduReceiver(pair.second);
            // On a failed write, RpcCleanupConsumer unregisters the receiver. On success the
            // receiver stays registered until the await step's finally block.
            return MessageClientImpl.this.sendPdu(pair.first)
                .thenApply(new PairReceiverFunction(pair))
                .whenComplete(new RpcCleanupConsumer(MessageClientImpl.this, pair));
          }
        });
    // thenApplyAsync moves the blocking awaitResponse onto scheduler, away from the thread that
    // completed the write.
    @SuppressWarnings("unchecked") CompletableFuture<U> ret = (CompletableFuture<U>) future.thenApplyAsync(new Function<RpcClientReceiver, Object>() {
          @Override
          public Object apply(RpcClientReceiver responseReceiver) {
            try {
              // A null result means the wait ended without a PDU whose rpc_rsp matched the request
              // id.
              PduProtos$Pdu responsePdu = responseReceiver.awaitResponse();
              if (responsePdu == null) {
                throw new OperationTimeoutException("sendMessage failed: timeout waiting for rpc response.");
              }
              Object response = AnyUtils.unpack(responsePdu.getData());
              // A response whose data unpacks to null is turned into an error, not a null result.
              if (response == null) {
                throw new EmptyValueException();
              }
              return response;
            } catch (InterruptedException e) {
              e.printStackTrace();
              // Wrapping in CompletionException makes the returned future fail with the
              // interruption as its cause.
              throw new CompletionException(e.getMessage(), e);
            } finally {
              // Runs on every outcome, so the receiver is unregistered after success, timeout,
              // empty data or interruption.
              removePduReceiver(responseReceiver);
            }
          }
        }, scheduler);
    track(ret);
    return ret;
  }
  
  public <U> CompletableFuture<U> requestWithTimeout(String receiverIdentifier,
                                                     String path,
                                                     long timeoutMillis) {
    return CompletableFuture.supplyAsync(new PathRequestPduSupplier(receiverIdentifier, path), MExecutors.backgroundExecutor)
        .thenCompose(p -> sendPduAndWait(p, timeoutMillis));
  }

  public <U> CompletableFuture<U> requestWithParamsTimeout(String receiverIdentifier,
                                                           String path,
                                                           Map<String, String> query,
                                                           long timeoutMillis) {
    return CompletableFuture.supplyAsync(new MapQueryPduSupplier(receiverIdentifier, path, query), MExecutors.backgroundExecutor)
        .thenCompose(p -> sendPduAndWait(p, timeoutMillis));
  }

  public <U> CompletableFuture<U> requestWithParamsLiteTimeout(String receiverIdentifier,
      String path,
      Map<String, String> query,
      MessageLite message,
      long timeoutMillis) {
    return CompletableFuture.supplyAsync(new MapLitePduSupplier(receiverIdentifier, path, query, message), MExecutors.backgroundExecutor)
        .thenCompose(p -> sendPduAndWait(p, timeoutMillis));
  }

  /**
   * For example, (null, "n1", "/a", null, null) gives scheme mlink, node id n1 and path /a, and
   * leaves the query and fragment unset.
   */
  public static PduProtos$Pdu.Builder buildPdu(String scheme,
                                               String host,
                                               String path,
                                               Map<String, String> query,
                                               String fragment) {
    PduProtos$Pdu.Builder builder = PduProtos$Pdu.newBuilder();
    builder.setScheme(TextUtils.isEmpty(scheme) ? "mlink": scheme);
    // A null, empty or relative path such as "a" throws UnsupportedOperationException. Inside
    // supplyAsync this fails the caller's future.
    if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
      builder.setPath(path);
    } else {
      throw new UnsupportedOperationException("Path MUST starts with character '/' ");
    }
    // A null or empty host leaves the node id unset rather than writing an empty string.
    if (!TextUtils.isEmpty(host)) {
      builder.setNodeId(host);
    }
    if (query != null && !query.isEmpty()) {
      builder.putAllQuery(query);
    }
    if (!TextUtils.isEmpty(fragment)) {
      builder.setFragment(fragment);
    }
    return builder;
  }


}
