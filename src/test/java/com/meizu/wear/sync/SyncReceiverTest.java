/*
 * Checks the bus-card and account sync between phone and watch through a fake link. In the first
 * test a card row is stored and the bus-card sync is started. The phone must ask the watch for
 * that card's info with a session_id, and the watch's answer, echoing that ID, must update the
 * card's balance and number in the provider. In the second test, loading the card list must ask
 * the watch for its default card, and the watch's AID then sets that card's flag. In the third, a
 * signed-in account's remember-me and user ID must come back to the watch. Replies from the watch
 * are built by hand as protobuf bytes.
 */
package com.meizu.wear.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import com.google.protobuf.Any;
import com.google.protobuf.CodedOutputStream;
import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.GetBusCardInfoResult;
import com.meizu.mznfcpay.message.response.RememberMeSyncResult;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.meizupay.DataProto$GetBusCardInfo;
import com.meizu.wear.meizupay.DataProto$GetDefaultCardAid;
import com.meizu.wear.meizupay.DataProto$RememberMeSync;
import com.meizu.wear.meizupay.viewmodel.CardListViewModel;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import com.meizu.wear.meizupay.PayState;

/**
 * The pay home starts the bus-card sync: the phone asks the watch for each bus card's info, and the
 * balance and number the watch sends are stored in the card provider. Loading the card list asks
 * the watch for its default card, which the phone then marks. The watch asks for the signed-in
 * account's remember-me and gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncReceiverTest {
    /**
     * Rule that sets up pay's state around each test.
     */
    @Rule
    public final PayState payState = new PayState();

    /**
     * Two distinct card identifiers, one per card test, so the tests' card rows do not mix.
     */
    private static final String AID = "A00000063201010599";
    private static final String DEFAULT_AID = "A00000063201010598";

    /**
     * Rule that provides the fake account server used for signing in.
     */
    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @After
    public void tearDown() {
        // Stops the sync started by start4, so it does not keep running into later tests.
        BusCardInfoSyncMgr.stop();
    }

    @Test
    public void watchCardInfoIsStored() throws Exception {
        LinkedWatch linked = new LinkedWatch();
        ContentValues card = new ContentValues();
        card.put("card_aid", AID);
        card.put("card_type", 1);
        card.put("card_status", 1);
        card.put("card_activate_status", 2);
        // Starts at 500, so reading 1234 later shows the row was updated from the watch's answer.
        card.put("card_balance", 500);
        linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card);

        // Starts the bus-card sync, which asks the watch about each stored card.
        BusCardInfoSyncMgr.start4();

        // One-element array so the lambda can hand out the matched request.
        PduProtos$Pdu[] request = new PduProtos$Pdu[1];
        // The phone's request to the watch carries a GetBusCardInfo.Response with the card's AID,
        // and a session_id query the answer must echo.
        LinkedWatch.await(() -> linked.watch.receivedPdus().stream()
                .filter(p -> p.getPath().equals("/wear/getBusCardInfo") && p.getQueryMap().containsKey("session_id")
                        && AID.equals(((DataProto$GetBusCardInfo.Response) AnyUtils.unpack(p.getData())).getAid()))
                .peek(p -> request[0] = p).count() > 0);
        GetBusCardInfoResult info = new GetBusCardInfoResult();
        info.aid = AID;
        info.cardNumber = "31000012345678";
        info.cardBalance = 1234;
        info.cardStatus = 1;
        info.activateStatus = 2;
        // Acts as the watch: the answer repeats the request's session_id so the phone can match
        // it. Its data is a GetBusCardInfo.Request whose field 1 holds the packed BaseResponse
        // with code 0. The "" default is not reached, because the wait above ensured the key
        // exists.
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath("/wear/getBusCardInfo").putQuery("session_id", request[0].getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(DataProto$GetBusCardInfo.Request.parseFrom(
                        withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))))).build());

        int[] balance = new int[1];
        // Polls the provider until the stored balance and card number both show the watch's
        // values.
        LinkedWatch.await(() -> {
            try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                    new String[]{AID}, null)) {
                c.moveToFirst();
                balance[0] = c.getInt(c.getColumnIndexOrThrow("card_balance"));
                return balance[0] == 1234
                        && "31000012345678".equals(c.getString(c.getColumnIndexOrThrow("card_number")));
            }
        });
    }

    @Test
    public void watchDefaultCardIsApplied() throws Exception {
        LinkedWatch linked = new LinkedWatch();
        ContentValues card = new ContentValues();
        card.put("card_aid", DEFAULT_AID);
        card.put("card_type", 1);
        card.put("card_status", 1);
        card.put("card_activate_status", 2);
        // Column name as it stands in the provider; 0 means not the default yet.
        card.put("defalut_card", 0);
        linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card);

        CardListViewModel.obtain().loadCards();
        // card loads are at least half a second apart (by the wall clock, then the looper's clock)
        Thread.sleep(600);
        // Advances the looper's clock too, so the delayed load can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LinkedWatch.await(() -> linked.watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/wear/getDefaultCardAid")));
        // Acts as the watch, naming DEFAULT_AID as its default card.
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath("/wear/getDefaultCardAid")
                .setData(AnyUtils.pack(DataProto$GetDefaultCardAid.Request.newBuilder().setAid(DEFAULT_AID).build())).build());

        LinkedWatch.await(() -> {
            try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                    new String[]{DEFAULT_AID}, null)) {
                // moveToFirst is false while no row matches, and the poll keeps waiting then.
                return c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow("defalut_card")) == 1;
            }
        });
    }

    @Test
    public void watchGetsTheAccountsRememberMe() throws Exception {
        // Adds an account to the fake server and signs in, so the phone has a remember-me and user
        // ID to give out.
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        LinkedWatch linked = new LinkedWatch();
        // Hand-encodes field 1 as a string and parses it as the request, which gives a
        // RememberMeSync.Request carrying "cplc-1".
        ByteArrayOutputStream cplc = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(cplc);
        coded.writeString(1, "cplc-1");
        coded.flush();

        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath("/wear/syncRememberMe")
                .setData(AnyUtils.pack(DataProto$RememberMeSync.Request.parseFrom(cplc.toByteArray()))).build());

        // The phone's answer goes back to the watch on the same path.
        LinkedWatch.await(() -> linked.watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/wear/syncRememberMe")));
        PduProtos$Pdu reply = linked.watch.receivedPdus().stream()
                .filter(p -> p.getPath().equals("/wear/syncRememberMe")).findFirst().get();
        // Unpacked twice: the PDU's Any holds a RememberMeSync.Response, whose own data Any holds
        // the BaseResponse.
        BaseResponse<RememberMeSyncResult> answer = AnyUtils.unpack(
                ((DataProto$RememberMeSync.Response) AnyUtils.unpack(reply.getData())).getData());
        String rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
        // A non-empty value shows the sign-in took effect, so the equality below is not a match of
        // two empty strings.
        assertFalse(rememberMe.isEmpty());
        assertEquals(rememberMe, answer.getData().rememberMe);
        assertEquals(ServiceFactory.getInstance().getAccountService().getUserId(), answer.getData().accountId);
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    private static byte[] withData(Any data) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        // writeMessage writes field 1's tag as length-delimited, then the Any's size and bytes.
        coded.writeMessage(1, data);
        coded.flush();
        return out.toByteArray();
    }
}
