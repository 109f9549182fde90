/*
 * In sendPduAndWait, turns the completed write (a Void result) into the pair's receiver, so the
 * next stage can await the response.
 */
package com.meizu.mwear.internal;

import android.util.Pair;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

import java.util.function.Function;

public final class PairReceiverFunction
implements Function<Void, RpcClientReceiver>
{
  private final Pair<PduProtos$Pdu, PduReceiver> pair;

  public PairReceiverFunction(Pair<PduProtos$Pdu, PduReceiver> pair) {
    this.pair = pair;
  }

  public RpcClientReceiver apply(Void p) {
    // The cast holds because RpcRequestSupplier always puts an RpcClientReceiver in the pair.
    return (RpcClientReceiver) this.pair.second;
  }
}
