/*
 * Sets a card as default while the simulated watch refuses, and checks that the page shows the
 * refusal's description in a dialog and leaves the stored default flag unset. The test inserts one
 * card, opens the page and taps its row, then plays the watch: it answers the device-info check,
 * then answers the set-default request with a busy code. Its helpers repeat those of PayWatch,
 * which is package-private in the bus package and so not visible here. They add an answered list
 * so the same PDU is never picked twice.
 */
package com.meizu.wear.meizupay.ui.defaultcard;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.meizupay.DataProto$DefaultCard;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;
import com.meizu.wear.meizupay.PayState;

/** Setting a default card that the watch refuses shows the watch's reason and keeps the old default. */
@RunWith(RobolectricTestRunner.class)
public class DefaultCardActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @Test
    public void watchRefusesDefaultCard() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        // Linked directly, without first dropping an earlier pay connection the way
        // PayWatch.link() does.
        LinkedWatch linked = new LinkedWatch();
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardStatus(1);
        card.setActivateStatus(2);
        // One stored card, named City card, gives the list a row to tap.
        linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());

        DefaultCardActivity activity = Robolectric.buildActivity(DefaultCardActivity.class).setup().get();
        MzRecyclerView rows = findList(activity.getWindow().getDecorView());
        // Waits up to 100 rounds, each a 50 ms sleep and 200 ms of main-looper time, until the
        // list has at least two children.
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        // Taps child 1, the second row, which the test treats as the stored card's row.
        rows.performItemClick(rows.getChildAt(1), 1);

        // PDUs already answered; awaitSession skips these, so a later wait cannot return one of
        // them again.
        List<PduProtos$Pdu> answered = new ArrayList<>();
        PduProtos$Pdu check = awaitSession(linked, "/wear/syncDeviceInfo", answered);
        SyncDeviceInfoResult info = new SyncDeviceInfoResult();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
        info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
        info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
        // A successful device-info answer is what lets the page go on to send the set-default
        // request.
        reply(linked, check, DataProto$DeviceInfo.Request.parseFrom(
                withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))));

        PduProtos$Pdu request = awaitSession(linked, "/wear/setDefaultCard", answered);
        // The reply carries code ESE_BUSY with the message "busy" and no payload.
        reply(linked, request, DataProto$DefaultCard.Request.parseFrom(withData(AnyUtils.packSerializable(
                new BaseResponse<Serializable>(WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getCode(), "busy", null)))));

        // The dialog must show the ResultStatus description for that code, looked for among every
        // TextView in its window.
        LinkedWatch.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getDesp()));
        try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The first row's "defalut_card" column must not be 1 after the refusal.
            assertNotEquals(1, c.getInt(c.getColumnIndexOrThrow("defalut_card")));
        }
    }

    private static PduProtos$Pdu awaitSession(LinkedWatch linked, String path, List<PduProtos$Pdu> answered)
            throws InterruptedException {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        LinkedWatch.await(() -> {
            for (PduProtos$Pdu p : linked.watch.receivedPdus()) {
                if (p.getPath().equals(path) && p.getQueryMap().containsKey("session_id") && !answered.contains(p)) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        // Recorded before returning, so the next call for the same path waits for a new PDU.
        answered.add(found[0]);
        return found[0];
    }

    private static void reply(LinkedWatch linked, PduProtos$Pdu request, com.google.protobuf.MessageLite message) {
        // The reply copies the request's path and session_id and is sent as coming from WATCH_ID.
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    private static byte[] withData(com.google.protobuf.Any data) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream coded = com.google.protobuf.CodedOutputStream.newInstance(out);
        coded.writeMessage(1, data);
        // The flush is needed because CodedOutputStream buffers its output; without it the array
        // would miss the written field.
        coded.flush();
        return out.toByteArray();
    }

    private static MzRecyclerView findList(View view) {
        // Searches depth-first and returns the first MzRecyclerView found, or null when there is
        // none.
        if (view instanceof MzRecyclerView) return (MzRecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MzRecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Unlike the bus list test's collector, this one includes every TextView, whether shown or
        // not.
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
