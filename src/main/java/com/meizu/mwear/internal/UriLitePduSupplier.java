/*
 * Builds a PDU from the URI via PduUtils and packs the protobuf message as its data. putProto runs
 * it on the background executor and then writes the result.
 */
package com.meizu.mwear.internal;

import android.net.Uri;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mlink.sdk.scheme.PduUtils;

import java.util.function.Supplier;

public final class UriLitePduSupplier implements Supplier<PduProtos$Pdu>
{
  private final Uri uri;
  private final MessageLite message;

  public UriLitePduSupplier(Uri uri, MessageLite message) {
    this.uri = uri;
    this.message = message;
  }

  @Override
  public PduProtos$Pdu get() {
    // The scheme, node and path all come from the URI, not from buildPdu, so no leading-'/' check
    // is applied here.
    return PduUtils.fromUri(this.uri)
         .setData(AnyUtils.pack(this.message)).build();
  }
}
