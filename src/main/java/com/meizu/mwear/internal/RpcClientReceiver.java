/*
 * Waits for the single response PDU that matches one request. RpcRequestSupplier creates it, and
 * sendPduAndWait registers it for the request's path. onPduReceived stores a matching PDU and
 * notifies, while awaitResponse blocks on the same monitor until then or until the timeout.
 */
package com.meizu.mwear.internal;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mwear.util.DebugLog;

public final class RpcClientReceiver extends PduReceiver {
  public final String requestId;
  public PduProtos$Pdu response;
  /**
   * Defaults to 15000 ms; RpcRequestSupplier replaces it only with a positive caller timeout.
   */
  public long timeoutMillis = 15000L;
  
  public RpcClientReceiver(String requestId, String path) {
    this.requestId = requestId;
    this.addPath(path);
  }

  @Override
  public void onPduReceived(Context context, PduProtos$Pdu pdu) {
    // Only accept the response that carries this request's id.
    String responseId = pdu.getQueryOrDefault("rpc_rsp", "");
    DebugLog.log("RpcClientPduReceiver receiving pdu " + pdu.getPath());
    if (this.requestId.equals(responseId)) {
      DebugLog.log("RpcClientPduReceiver receiving " + requestId);
      // Storing under the monitor and notifying wakes a thread blocked in awaitResponse.
      synchronized (this) {
        this.response = pdu;
        this.notify();
      }
    }
  }

  public PduProtos$Pdu awaitResponse() throws InterruptedException {
    long timeoutMillis = this.timeoutMillis;
    synchronized (this) {
      // Checking first returns a response that arrived before the wait started without blocking. A
      // single wait means null is returned if no response is stored when it ends.
      if (response == null) {
        wait(timeoutMillis);
      }
      DebugLog.log("RpcClientPduReceiver returning pdu after waiting.");
      return this.response;
    }
  }
}
