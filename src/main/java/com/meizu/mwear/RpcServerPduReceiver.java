/*
 * Answers request PDUs: a subclass builds the reply, and this receiver sends it back to the
 * incoming PDU's uri tagged with the request id. A PDU is treated as a request only when it has a
 * non-empty rpc_req and an empty rpc_rsp; all other PDUs are only logged. Each reply goes through
 * a new MessageClient, and send failures are logged by the error handlers rather than thrown.
 */
package com.meizu.mwear;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.scheme.PduUtils;
import com.meizu.mwear.util.DebugLog;

import java.io.Serializable;

public abstract class RpcServerPduReceiver extends PduReceiver {
    public abstract Object buildResponse(Context context, PduProtos$Pdu pdu);

    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        Uri.Builder builder = PduUtils.toUriBuilder(pdu);
        DebugLog.log("RpcServerPduReceiver received " + pdu.toString());
        // rpcReq holds the rpc_rsp value; a non-empty value marks the PDU as already a response
        // and leads to the last branch.
        String rpcReq = pdu.getQueryOrDefault("rpc_rsp", "");
        String reqId = pdu.getQueryOrDefault("rpc_req", "");
        if (TextUtils.isEmpty(reqId)) {
            DebugLog.log("RpcServerPduReceiver received none rpc message, RequestId is empty");
        } else if (TextUtils.isEmpty(rpcReq)) {
            Object rsp = buildResponse(context, pdu);
            // The reply uri is the incoming one plus rpc_rsp set to the request id; for example,
            // request id 7 adds rpc_rsp=7.
            builder.appendQueryParameter("rpc_rsp", reqId);
            Uri uri = builder.build();
            DebugLog.log("RpcServerPduReceiver responding " + uri.getPath() + " with " + rsp);
            // A null response is sent as deleteData on the reply uri; null matches neither
            // instanceof test below, so nothing else is sent.
            if (null == rsp) {
                MWear.createMessageClient(context)
                        .deleteData(uri).exceptionally(new ResponseNullErrorHandler());
            }
            // Serializable is tested first, so an object that is both Serializable and MessageLite
            // goes through putSerializable; a response of any other type is not sent.
            if (rsp instanceof Serializable) {
                MWear.createMessageClient(context).putSerializable(uri, (Serializable) rsp)
                        .exceptionally(new SerializableErrorHandler());
            } else if (rsp instanceof MessageLite) {
                MWear.createMessageClient(context).putProto(uri, (MessageLite) rsp)
                        .exceptionally(new ProtoErrorHandler());
            }
        } else {
            DebugLog.log("RpcServerPduReceiver msg already responded with id#" + rpcReq);
        }
    }

}
