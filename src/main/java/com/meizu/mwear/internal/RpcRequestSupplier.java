/*
 * Prepares an RPC request. It copies the PDU with a generated "rpc_req" id and creates an
 * RpcClientReceiver for the same id and path. sendPduAndWait registers the receiver, sends the
 * copy and awaits the reply.
 */
package com.meizu.mwear.internal;

import android.util.Pair;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

import java.util.Objects;
import java.util.function.Supplier;

public final class RpcRequestSupplier
implements Supplier<Pair<PduProtos$Pdu, PduReceiver>>
{
  private final long timeoutMillis;
  private final PduProtos$Pdu pdu;

  public RpcRequestSupplier(PduProtos$Pdu pdu, long timeoutMillis) {
    this.pdu = pdu;
    this.timeoutMillis = timeoutMillis;
  }


  @Override public Pair<PduProtos$Pdu, PduReceiver> get() {
    // Tag the request with an id that the response echoes back as "rpc_rsp".
    String requestId = Integer.toHexString(Objects.hash(pdu, System.currentTimeMillis()));
    // The original PDU is left untouched; the id is added to a copy. Integer.toHexString treats
    // the hash as unsigned, so a hash of 255 gives "ff" and a negative hash gives eight hex
    // digits.
    PduProtos$Pdu.Builder builder = PduProtos$Pdu.newBuilder(pdu).putQuery("rpc_req", requestId);
    RpcClientReceiver receiver = new RpcClientReceiver(requestId, pdu.getPath());
    // A timeout of 0 or less keeps the receiver's 15000 ms default.
    if (timeoutMillis > 0) {
      receiver.timeoutMillis = timeoutMillis;
    }
    return Pair.create(builder.build(), receiver);
  }
}
