/*
 * Builds the data-less request PDU for requestWithParamsTimeout, with the map as query entries.
 * sendPduAndWait later tags it with a request id.
 */
package com.meizu.mwear.internal;

import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.Map;
import java.util.function.Supplier;

public final class MapQueryPduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String host;
  private final String path;
  private final Map<String,String> headers;

  public MapQueryPduSupplier(String host, String path, Map<String, String> headers) {
    this.host = host;
    this.path = path;
    this.headers = headers;
  }

  public PduProtos$Pdu get() {
    // A path that does not start with '/' throws here, failing the request future before any
    // receiver is registered.
    return MessageClientImpl.buildPdu("mlink", this.host, this.path, this.headers, null).build();
  }
}
