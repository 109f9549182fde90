package com.meizu.wear.meizupay.ui.entrance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.Any;
import com.google.protobuf.CodedOutputStream;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.db.MzNFCPayDatabaseHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.NotifyEvent;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.DataProto$NotifyEvent;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.auth.AuthenticatingFragment;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Input made for the entrance-card runs: the watch's device info, the watch's answers, and what the screen shows. */
public final class EntranceRun extends ExternalResource {
    private final List<PduProtos$Pdu> answered = new ArrayList<>();
    public LinkedWatch linked;

    /** The run's cards and watch connection stay with it: the next test opens a fresh card store and connects anew. */
    @Override
    protected void after() {
        MzNFCPayDatabaseHelper.instance = null;
        RemoteManager.getInstance().disconnect();
    }

    /** The watch's device info as the program hands it to the pay headers when the watch sends it. */
    public static void deviceInfo() {
        SyncDeviceInfo info = new SyncDeviceInfo();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.sn = "sn-1";
        info.appV = "1"; info.flymeV = "1";
        RemoteManager.applyDeviceInfoHeaders(info);
    }

    /** Links the watch stand-in; its device check is answered when the first request comes. */
    public EntranceRun link() throws Exception {
        deviceInfo();
        linked = new LinkedWatch();
        return this;
    }

    /** Waits for the phone's request on the path (answering the device check before it) and returns it. */
    public PduProtos$Pdu await(String path) throws Exception {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        LinkedWatch.await(() -> {
            for (PduProtos$Pdu p : linked.watch.receivedPdus()) {
                if (p.getQueryMap().containsKey("session_id") && !answered.contains(p)
                        && (p.getPath().equals(path) || p.getPath().equals("/wear/syncDeviceInfo"))) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        answered.add(found[0]);
        if (found[0].getPath().equals("/wear/syncDeviceInfo")) {
            SyncDeviceInfoResult info = new SyncDeviceInfoResult();
            info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
            info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
            info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
            reply(found[0], DataProto$DeviceInfo.Request.parseFrom(withData(new BaseResponse<>(0, "", info))));
            return await(path);
        }
        return found[0];
    }

    /** The watch answers the request with the message. */
    public void reply(PduProtos$Pdu request, com.google.protobuf.MessageLite message) {
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** The watch tells the phone of an event, as it does while it reads a card. */
    public void notifyEvent(String action) throws IOException {
        NotifyEvent event = new NotifyEvent();
        event.action = action;
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath("/wear/notifyEvent").setData(AnyUtils.pack(DataProto$NotifyEvent.Request.parseFrom(withData(event)))).build());
    }

    /** A watch answer message's bytes: its field 1 (data) holds the packed response. */
    public static byte[] withData(Serializable response) throws IOException {
        Any data = AnyUtils.packSerializable(response);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeMessage(1, data);
        coded.flush();
        return out.toByteArray();
    }

    /** The user gives the account password (checked at the account server), then a name and ID number. */
    public static void authenticate(AuthenticatingFragment auth, String password) throws InterruptedException {
        FlymeTokenProvider.clearToken(); // the token of an earlier run's account server
        auth.accountVerifyLayout.getPasswordEditor().getEditText().setText(password);
        auth.rootView.findViewById(R.id.main_button).performClick();
        until(() -> auth.nameIdMode);
        auth.nameEditor.setText("\u5f20\u4e09");
        auth.idEditor.setText("11010519491231002X");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        auth.rootView.findViewById(R.id.main_button).performClick();
    }

    /** Runs the main looper until the condition holds, while the server and the watch answer. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        LinkedWatch.await(condition);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
