/*
 * Plays the watch side of the link by hand. Each test sends a card request through RemoteManager
 * on another thread, waits for the PDUs the phone sends to the watch, and answers them on the same
 * path and session id. The phone's outgoing data is read as each proto's Response type, and the
 * watch's answers are built as its Request type. Static state shared across tests, namely the
 * stored device info, the header cplc and the open link, is cleared before each test, and the link
 * is closed after it.
 */
package com.meizu.wear.meizupay.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.Any;
import com.google.protobuf.CodedOutputStream;
import com.meizu.account.AccountServerRule;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.CheckSessionResult;
import com.meizu.mznfcpay.message.response.QueryBusCardInfoResult;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.meizupay.DataProto$CheckSession;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE;
import com.meizu.wear.meizupay.remote.model.QueryBusCardInfoFromSE;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import com.meizu.wear.meizupay.PayState;

/**
 * A card request to the watch first checks the watch over the link: the watch sends its device
 * info, the phone keeps it and puts it in the pay requests' headers, then the request goes out and
 * the watch's answer comes back. A watch whose secure element is not the one paired before is
 * refused, a watch without the user's consent is asked to show its dialog, and a request whose
 * session the watch has dropped fails instead of waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteManagerTest {
    @Rule
    public final PayState payState = new PayState();

    private static final String AID = "A00000063201010503";
    private static final WatchEventHelper.ResultStatus PERMISSION_LOSE =
            WatchEventHelper.ResultStatus.RESULT_CODE_PERMISSION_LOSE;

    /**
     * Gives the local account server on which setUp registers and signs in a user.
     */
    @Rule
    public final AccountServerRule account = new AccountServerRule();
    private LinkedWatch linked;

    @Before
    public void setUp() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        linked = new LinkedWatch();
        // All three are static, so without this the previous test's watch and cplc would carry
        // into this one.
        RemoteManager.getInstance().disconnect();
        RemoteManager.clearLastDeviceInfo();
        HeaderComposerSnb.headerParams.cplc = null;
    }

    @After
    public void tearDown() {
        RemoteManager.getInstance().disconnect();
    }

    @Test
    public void watchDeviceInfoIsKeptAndTheRequestAnswered() throws Exception {
        CompletableFuture<SendResult<QueryBusCardInfoFromSE>> sent = query();

        // The query first sets off a device-info exchange; only after the watch answers with
        // cplc-1 does the card query carrying the AID go out.
        answer(awaitSession("/wear/syncDeviceInfo"), DataProto$DeviceInfo.Request.parseFrom(withData(deviceInfo("cplc-1"))));
        PduProtos$Pdu request = awaitSession("/wear/queryBusCardInfoFromSE");
        assertEquals(AID, ((DataProto$QueryBusCardInfoFromSE.Response) AnyUtils.unpack(request.getData())).getAid());
        QueryBusCardInfoResult info = new QueryBusCardInfoResult();
        info.installStatus = "2";
        info.startDate = "20240101";
        // The answer wraps the result in a BaseResponse with code 0 and packs it as the data of
        // the watch's Request message.
        answer(request, DataProto$QueryBusCardInfoFromSE.Request.parseFrom(
                withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))));

        // Polls until the future is done, so the get calls below return at once instead of
        // blocking.
        LinkedWatch.await(sent::isDone);
        assertTrue(sent.get().success);
        assertEquals("2", sent.get().response.data.cardAid);
        assertEquals("20240101", sent.get().response.data.cardNumber);
        // Both the stored device info and the header cplc come from the watch's device-info
        // answer.
        assertEquals("cplc-1", RemoteManager.loadLastDeviceInfo().cplc);
        assertEquals("cplc-1", HeaderComposerSnb.headerParams.cplc);
    }

    @Test
    public void anotherSecureElementIsRefusedAsNotPaired() throws Exception {
        SyncDeviceInfo paired = new SyncDeviceInfo();
        paired.cplc = "cplc-old";
        paired.imei = "860000000000001";
        // A device with cplc-old is saved as the one paired before, and the watch then reports
        // cplc-1.
        RemoteManager.saveLastDeviceInfo(paired);
        CompletableFuture<SendResult<QueryBusCardInfoFromSE>> sent = query();

        answer(awaitSession("/wear/syncDeviceInfo"), DataProto$DeviceInfo.Request.parseFrom(withData(deviceInfo("cplc-1"))));

        LinkedWatch.await(sent::isDone);
        // The mismatch ends the request without a response, forgets the stored device, clears the
        // header cplc and never sends the card query.
        assertNull(sent.get().response);
        assertNull(RemoteManager.loadLastDeviceInfo());
        assertNull(HeaderComposerSnb.headerParams.cplc);
        assertTrue(linked.watch.receivedPdus().stream().noneMatch(p -> p.getPath().equals("/wear/queryBusCardInfoFromSE")));
    }

    @Test
    public void watchWithoutPayPermissionIsAskedToShowItsDialog() throws Exception {
        CompletableFuture<SendResult<QueryBusCardInfoFromSE>> sent = query();

        // This device-info answer carries the permission-lost code and no data instead of device
        // info.
        answer(awaitSession("/wear/syncDeviceInfo"), DataProto$DeviceInfo.Request.parseFrom(withData(
                AnyUtils.packSerializable(new BaseResponse<>(PERMISSION_LOSE.getCode(), "no permission", null)))));

        LinkedWatch.await(sent::isDone);
        // The error message is checked against the status's own description rather than the text
        // the watch sent.
        assertEquals(PERMISSION_LOSE.getDesp(), sent.get().error.message);
        assertTrue(linked.watch.receivedPdus().stream()
                .anyMatch(p -> p.getPath().equals("/wear/mzpay/showPermissionAskDialogIfNeed")));
    }

    @Test
    public void openingACardFailsOnceTheWatchNoLongerHoldsItsSession() throws Exception {
        // The add-card request yields SendResult<Void>, so only its error is checked.
        SendRequest<Void> open = RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator()
                .createAddBusCardSender(AID, "order-1", 1, "13800000000", "app-1").asSender());
        CompletableFuture<SendResult<Void>> sent = CompletableFuture.supplyAsync(
                () -> open.await(SendRequest.TimeoutMinute.TIMEOUT_1_MINUTE));
        answer(awaitSession("/wear/syncDeviceInfo"), DataProto$DeviceInfo.Request.parseFrom(withData(deviceInfo("cplc-1"))));
        // The check-session PDU must name this session id; an empty string is used if the query
        // lacks it.
        String session = awaitSession("/wear/addBusCard").getQueryOrDefault("session_id", "");

        // the phone asks the watch about the session after five seconds without an answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No answer to the add-card PDU was given, so the five seconds of looper time make the
        // phone send this check.
        PduProtos$Pdu check = awaitSession("/wear/mzpay/checkSession");
        assertEquals(session, ((DataProto$CheckSession.Response) AnyUtils.unpack(check.getData())).getSessionId());
        CheckSessionResult ended = new CheckSessionResult();
        ended.sessionId = session;
        // hasSession false tells the phone the watch holds no such session, which ends the request
        // with SEND_REQUEST_END_ERROR instead of letting it wait out the minute.
        ended.hasSession = false;
        answer(check, DataProto$CheckSession.Request.newBuilder()
                .setData(AnyUtils.packSerializable(new BaseResponse<>(0, "", ended))).build());

        LinkedWatch.await(sent::isDone);
        assertEquals(RemoteError.ErrorType.SEND_REQUEST_END_ERROR, sent.get().error.type);
    }

    /**
     * send returns at once, while await blocks for up to a minute, so it runs in the common pool
     * as the test thread answers as the watch.
     */
    private CompletableFuture<SendResult<QueryBusCardInfoFromSE>> query() {
        SendRequest<QueryBusCardInfoFromSE> request = RemoteManager.getInstance()
                .send(RemoteManager.getInstance().getSenderCreator().createQueryBusCardInfoSender(AID));
        return CompletableFuture.supplyAsync(() -> request.await(SendRequest.TimeoutMinute.TIMEOUT_1_MINUTE));
    }

    /**
     * Builds a successful device-info answer: a BaseResponse with code 0 wrapping a filled device
     * record with the given cplc, packed into an Any.
     */
    private static Any deviceInfo(String cplc) {
        SyncDeviceInfoResult info = new SyncDeviceInfoResult();
        info.cplc = cplc; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
        info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
        info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
        return AnyUtils.packSerializable(new BaseResponse<>(0, "", info));
    }

    /**
     * Polls the watch's received PDUs for one on the path that carries a session id; peek records
     * each match as count walks the stream, so found holds the last one.
     */
    private PduProtos$Pdu awaitSession(String path) throws InterruptedException {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        LinkedWatch.await(() -> linked.watch.receivedPdus().stream()
                .filter(p -> p.getPath().equals(path) && p.getQueryMap().containsKey("session_id"))
                .peek(p -> found[0] = p).count() > 0);
        return found[0];
    }

    /**
     * Sends the answer from the watch's node, echoing the request's path and session id so it
     * belongs to that session.
     */
    private void answer(PduProtos$Pdu request, com.google.protobuf.MessageLite message) {
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    private static byte[] withData(Any data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        // writeMessage emits field 1 as a length-delimited message, which the Request types'
        // parseFrom reads as their data.
        coded.writeMessage(1, data);
        // CodedOutputStream buffers its writes, so without flush the array could be empty or cut
        // short.
        coded.flush();
        return out.toByteArray();
    }
}
