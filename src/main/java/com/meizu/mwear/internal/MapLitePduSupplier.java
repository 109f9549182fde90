/*
 * Builds the request PDU for requestWithParamsLiteTimeout: scheme mlink, node id from host, the
 * given path, the headers as query entries and the packed protobuf message as data.
 */
package com.meizu.mwear.internal;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.util.Map;
import java.util.function.Supplier;

public final class MapLitePduSupplier implements Supplier<PduProtos$Pdu> {
    private final MessageLite message;

    private final String path;

    private final String host;

    private final Map<String,String> headers;

    public MapLitePduSupplier(String host, String path, Map<String, String> headers, MessageLite message) {
        this.host = host;
        this.path = path;
        this.headers = headers;
        this.message = message;
    }

    @Override public PduProtos$Pdu get() {
        // The PDU built here has no request id yet; RpcRequestSupplier adds "rpc_req" before it is
        // written.
        return MessageClientImpl.buildPdu("mlink", host, path, headers, null)
            .setData(AnyUtils.pack(message)).build();
    }
}
