/*
 * Builds a data-less mlink PDU for a node and path, with the headers as query entries.
 * sendMessageWithHeaders sends it without waiting for a reply.
 */
package com.meizu.mwear.internal;

import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.Map;
import java.util.function.Supplier;

public final class MapPduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;
  private final Map<String,String> headers;

  public MapPduSupplier(String host, String path, Map<String, String> headers) {
    this.host = host;
    this.path = path;
    this.headers = headers;
  }

  @Override
  public PduProtos$Pdu get() {
    // A null or empty headers map adds no query entries.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, this.headers, null).build();
  }
}
