package com.meizu.mwear.internal;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Builds the PDU that sendSerializable writes: node id "*", the given path, a query entry
 * _msync_=* and the Serializable payload as data.
 */
public final class WildcardSubscribePduSupplier implements Supplier<PduProtos$Pdu>
{
  private final String path;
  private final Serializable payload;

  public WildcardSubscribePduSupplier(String path, Serializable payload) {
    this.path = path;
    this.payload = payload;
  }

  @Override
  public PduProtos$Pdu get() {
    // A new map is created on each get, so PDUs never share query maps.
    Map<String, String> headers = new HashMap<>();
    headers.put("_msync_", "*");
    // Since "*" is not empty, buildPdu sets it as the node id; the path must still start with '/'.
    return MessageClientImpl.buildPdu("mlink", "*", this.path, headers, null)
        .setData(AnyUtils.packSerializable(this.payload)).build();
  }
}
