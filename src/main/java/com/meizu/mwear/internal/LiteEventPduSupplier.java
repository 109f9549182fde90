/*
 * On each get, builds an mlink PDU for the given node id and path whose data is the packed
 * protobuf message. requestProtoWithTimeout uses it as the request before sendPduAndWait tags and
 * sends it.
 */
package com.meizu.mwear.internal;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.util.function.Supplier;

public final class LiteEventPduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;
  private final MessageLite message;

  public LiteEventPduSupplier(String host, String path, MessageLite message) {
    this.host = host;
    this.path = path;
    this.message = message;
  }

  @Override
  public PduProtos$Pdu get() {
    // buildPdu throws UnsupportedOperationException unless the path starts with '/', so the
    // caller's future fails before anything is written.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, null, null)
         .setData(AnyUtils.pack(this.message)).build();
  }
}
