package com.meizu.wear.meizupay.ui.bus;

import com.google.protobuf.Any;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.watch.watchface.LinkedWatch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The watch's side of a pay session (waits for the phone's request and answers it) */
final class PayWatch {
    private PayWatch() {
    }

    /** A linked watch, with the pay link's connection of an earlier test in this run dropped. */
    static LinkedWatch link() throws Exception {
        RemoteManager.getInstance().disconnect();
        return new LinkedWatch();
    }

    static PduProtos$Pdu awaitSession(LinkedWatch linked, String path) throws InterruptedException {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        LinkedWatch.await(() -> {
            for (PduProtos$Pdu p : linked.watch.receivedPdus()) {
                if (p.getPath().equals(path) && p.getQueryMap().containsKey("session_id")) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Answers the phone's device-info check, as the watch does before each card operation. */
    static void answerDeviceInfo(LinkedWatch linked) throws Exception {
        SyncDeviceInfoResult info = new SyncDeviceInfoResult();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
        info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
        info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
        reply(linked, awaitSession(linked, "/wear/syncDeviceInfo"), DataProto$DeviceInfo.Request.parseFrom(
                withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))));
    }

    static void reply(LinkedWatch linked, PduProtos$Pdu request, MessageLite message) {
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    static byte[] withData(Any data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeMessage(1, data);
        coded.flush();
        return out.toByteArray();
    }
}
