/*
 * Builds the data-less request PDU for requestWithTimeout, which sendPduAndWait then tags with a
 * request id.
 */
package com.meizu.mwear.internal;

import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.function.Supplier;

public final class PathRequestPduSupplier
implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;

  public PathRequestPduSupplier(String host, String path) {
    this.host = host;
    this.path = path;
  }

  public PduProtos$Pdu get() {
    // A path without a leading '/' throws here, before any receiver is registered.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, null, null).build();
  }
}
