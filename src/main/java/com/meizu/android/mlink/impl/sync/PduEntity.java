/*
 * Mutable row that pairs a path key with its protobuf pdu.
 */
package com.meizu.android.mlink.impl.sync;

import com.meizu.mlink.internal.PduProtos$Pdu;

public final class PduEntity {

  public String key;

  public PduProtos$Pdu pdu;

  public PduEntity(String key, PduProtos$Pdu pdu) {
    this.key = key;
    this.pdu = pdu;
  }
}
