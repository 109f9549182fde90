/*
 * Builds an mlink PDU for a node and path, copying the headers into the PDU's query map and
 * packing the protobuf message as its data. sendProtoMessageWithHeaders runs it on the background
 * executor.
 */
package com.meizu.mwear.internal;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.util.Map;
import java.util.function.Supplier;

public final class MapLiteEventPduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;
  private final Map<String,String> headers;
  private final MessageLite message;

  public MapLiteEventPduSupplier(String host, String path, Map<String, String> headers, MessageLite message) {
    this.host = host;
    this.path = path;
    this.headers = headers;
    this.message = message;
  }

  @Override
  public PduProtos$Pdu get() {
    // buildPdu skips a null or empty headers map, so the PDU then carries no query entries.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, this.headers, null)
         .setData(AnyUtils.pack(this.message)).build();
  }
}
