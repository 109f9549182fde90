/*
 * Builds a data-less mlink PDU for a node id and path; sendMessage sends it without waiting for a
 * reply.
 */
package com.meizu.mwear.internal;

import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.function.Supplier;

public final class PathPduSupplier
implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;

  public PathPduSupplier(String host, String path) {
    this.host = host;
    this.path = path;
  }

  @Override
  public PduProtos$Pdu get() {
    // No query or fragment is set; buildPdu throws if the path lacks a leading '/'.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, null, null).build();
  }
}
