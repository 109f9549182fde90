/*
 * Runs the bus card delete page end to end against a fake account server and a fake linked watch.
 * The verified path signs in, stores a card and types the account password. It then answers the
 * watch requests the pay link sends: an optional device info sync, then the remove request, each
 * answered with the request's own session id. It ends when the page finishes with RESULT_OK and
 * the card table is empty. The wrong-password path uses no watch and checks only the dialog's
 * error text.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.account.MzAuthenticator;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.DataProto$RemoveBusCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.ui.common.widget.PasswordEditor;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import com.meizu.wear.meizupay.PayState;

/** Deleting a bus card: its balance, the account password, then the watch removes the card and the card leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class BusCardDeleteActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @After
    public void leaveTheWatch() {
        // Drops the pay link after each test, so a link made here is not carried into the next
        // test.
        RemoteManager.getInstance().disconnect();
    }

    @Test
    public void verifiedDeleteRemovesTheCard() throws Exception {
        // secret-12 is both the registered password and the text typed later, so verification
        // succeeds.
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        MzAuthenticator.clearToken(); // the pay part's token of an earlier test's account server
        // LinkedWatch supplies its own app context (linked.app) and a fake watch whose received
        // PDUs and replies the test controls.
        LinkedWatch linked = new LinkedWatch();
        RemoteManager.getInstance().disconnect(); // the pay link to an earlier test's watch
        // The card is stored through linked.app, the same app the page and the final count query
        // use.
        BusCardItem card = BusCardDetailActivityTest.insertCard(linked.app);

        BusCardDeleteActivity activity = Robolectric.buildActivity(BusCardDeleteActivity.class,
                BusCardDeleteActivity.createIntent(linked.app, card)).setup().get();
        // insertCard stores a balance of 1250 in hundredths; 1250 / 100 = 12.5 is the ¥12.5 shown.
        assertEquals("Deleting the card refunds its balance of ¥12.5, less any deletion fee.",
                ((TextView) activity.findViewById(R.id.text2)).getText().toString());
        // Presses delete, types the password and confirms. The verification and the watch requests
        // happen after the click returns, so every later step polls.
        enterPassword(activity, "secret-12");

        // The link checks the watch's device info first, unless this run already has it.
        PduProtos$Pdu check = awaitSession(linked, "/wear/syncDeviceInfo", "/wear/removeBusCard");
        if (check.getPath().equals("/wear/syncDeviceInfo")) {
            SyncDeviceInfoResult info = new SyncDeviceInfoResult();
            info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
            info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
            info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
            // The response is serialised, packed into an Any, wrapped as field 1 by withData, and
            // those bytes are parsed as the message type sent back, with code 0 and an empty
            // message.
            reply(linked, check, DataProto$DeviceInfo.Request.parseFrom(withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))));
        }
        // Waits again for the removal request, which the link sends after the device info step, if
        // there was one.
        PduProtos$Pdu remove = awaitSession(linked, "/wear/removeBusCard");
        // A removal answer carries code 0 and no payload.
        reply(linked, remove, DataProto$RemoveBusCard.Request.parseFrom(withData(AnyUtils.packSerializable(
                new BaseResponse<Serializable>(0, "", null)))));

        // The page finishing marks the end of the delete flow, and only then are its result code
        // and the card table checked.
        LinkedWatch.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A query with null projection and selection counts every card row, so 0 means the card is
        // gone from the local table too.
        try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** A wrong account password keeps the password dialog open and says the password is wrong. */
    @Test
    public void wrongPasswordSaysSo() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        MzAuthenticator.clearToken();
        BusCardItem card = BusCardDetailActivityTest.insertCard(RuntimeEnvironment.getApplication());
        BusCardDeleteActivity activity = Robolectric.buildActivity(BusCardDeleteActivity.class,
                BusCardDeleteActivity.createIntent(RuntimeEnvironment.getApplication(), card)).setup().get();
        // The error view belongs to the password dialog returned by enterPassword, not to the
        // activity.
        TextView error = enterPassword(activity, "wrong-pass-1").findViewById(R.id.verify_error);
        // The verification answer arrives after the click returns, so the test polls until the
        // error text is filled.
        LinkedWatch.await(() -> error.getText().length() > 0);
        // After this first wrong try, the text reports 4 retries left today.
        assertEquals("密码错误，今天还可重试4次", error.getText().toString());
    }

    /**
     * Clicks the main button nested in btnDelete, takes the newest dialog, types into its password
     * field and presses button1, the positive button. It returns the dialog so callers can read
     * its views.
     */
    private static Dialog enterPassword(BusCardDeleteActivity activity, String text) {
        activity.findViewById(R.id.btnDelete).findViewById(R.id.main_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PasswordEditor password = dialog.findViewById(R.id.input_pwd);
        password.getEditText().setText(text);
        dialog.findViewById(android.R.id.button1).performClick();
        return dialog;
    }

    /**
     * Polls the watch's received PDUs and returns the first, in list order, with one of the given
     * paths and a session_id query. A one-element array carries the result out of the lambda,
     * since captured locals must be effectively final.
     */
    private static PduProtos$Pdu awaitSession(LinkedWatch linked, String... paths) throws InterruptedException {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        LinkedWatch.await(() -> {
            for (PduProtos$Pdu p : linked.watch.receivedPdus()) {
                // PDUs without a session_id are passed over, since the reply must echo that id.
                if (java.util.Arrays.asList(paths).contains(p.getPath()) && p.getQueryMap().containsKey("session_id")) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Builds a reply on the request's path, with its session_id copied back ("" if it is absent),
     * the watch's node id and the message packed as an Any. It then delivers the reply over the
     * link.
     */
    private static void reply(LinkedWatch linked, PduProtos$Pdu request, com.google.protobuf.MessageLite message) {
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    private static byte[] withData(com.google.protobuf.Any data) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream coded = com.google.protobuf.CodedOutputStream.newInstance(out);
        // Writes the Any as length-delimited field 1. flush pushes the buffered bytes into out,
        // and without it toByteArray could return too few bytes.
        coded.writeMessage(1, data);
        coded.flush();
        return out.toByteArray();
    }
}
