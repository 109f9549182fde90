/*
 * Builds a data-less PDU from the URI via PduUtils; deleteData runs it on the background executor
 * and sends it.
 */
package com.meizu.mwear.internal;

import android.net.Uri;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.scheme.PduUtils;

import java.util.function.Supplier;

public final class UriPduSupplier
implements Supplier<PduProtos$Pdu>
{
  private final Uri uri;

  public UriPduSupplier(Uri uri) {
    this.uri = uri;
  }

  @Override
  public PduProtos$Pdu get() {
    return PduUtils.fromUri(this.uri).build();
  }
}
