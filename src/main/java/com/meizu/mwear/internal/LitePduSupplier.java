/*
 * Builds an mlink PDU addressed to the host node and path, with the protobuf message packed into
 * its data; sendProtoMessage runs it on the background executor.
 */
package com.meizu.mwear.internal;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.util.function.Supplier;

public final class LitePduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final MessageLite message;
  private final String path;

  public LitePduSupplier(String host, String path, MessageLite message) {
    this.host = host;
    this.path = path;
    this.message = message;
  }

  public PduProtos$Pdu get() {
    // A path not starting with '/' makes buildPdu throw, failing the future before any write.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, null, null)
         .setData(AnyUtils.pack(this.message)).build();
  }
}
