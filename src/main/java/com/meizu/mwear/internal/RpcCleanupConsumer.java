/*
 * After the request write in sendPduAndWait, unregisters the response receiver if the write
 * failed, so no failed request leaves a receiver behind.
 */
package com.meizu.mwear.internal;

import android.util.Pair;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

import java.util.function.BiConsumer;

public final class RpcCleanupConsumer implements BiConsumer<RpcClientReceiver, Throwable>
{
  private final MessageClientImpl client;
  private final Pair<PduProtos$Pdu, PduReceiver> pair;

  public RpcCleanupConsumer(MessageClientImpl client, Pair<PduProtos$Pdu, PduReceiver> pair) {
    this.client = client;
    this.pair = pair;
  }

  public void accept(RpcClientReceiver RpcClientReceiver, Throwable throwable) {
    // On success nothing is removed here, because the await step removes the receiver in its
    // finally block.
    if (throwable != null) {
      client.removePduReceiver(this.pair.second);
    }
  }
}
