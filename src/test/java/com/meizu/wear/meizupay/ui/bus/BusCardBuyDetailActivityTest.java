/*
 * Drives the bus card purchase screen against a local issuer server whose answers are queued per
 * path, and in one test against a linked watch answered by hand. Tests cover the fee shown, the
 * agreement box gating payment, the channel dialog and the order request it sends, and the trade
 * left when payment does not complete. They also cover an existing order that skips fees and
 * ordering and opens the card on the watch, a fee error shown in a dialog, and the city and app
 * code chosen for a Lingnan card.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.meizu.account.AccountServerRule;
import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.mznfcpay.buscard.job.action.OpenBusCardAction;
import com.meizu.mznfcpay.db.MzNFCPayDatabaseHelper;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.DataProto$AddBusCard;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.meizu.wear.meizupay.PayState;

/**
 * Buying and opening a bus card: the issuer's fee is shown, the user agrees, picks a pay channel
 * and pays; the payment stand-in leaves the order unpaid, so no card is opened and the user can
 * pay again. Also: a paid order left unopened is opened on the watch without paying, a fee error,
 * and a Lingnan card's city.
 */
@RunWith(RobolectricTestRunner.class)
public class BusCardBuyDetailActivityTest {
    @Rule
    public final PayState payState = new PayState();

    private static final String AID = "A0000053425748544B";
    private static final String LNT_AID = "5943542E555345525800022058100000";
    /**
     * Order records are read first; fees are asked only when there is no order, and an order
     * number only once the user pays.
     */
    private static final String ORDERS = "/bus/v1.0/order/get-order-records.do";
    private static final String FEES = "/bus/v1.0/order/get-transaction-amt.do";
    private static final String ORDER_NO = "/bus/v1.0/order/get-order-no.do";
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;
    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @Before
    public void setUp() {
        server.reset();
        SyncDeviceInfo info = new SyncDeviceInfo();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.sn = "sn-1"; info.model = "watch"; info.appV = "1";
        // Puts watch device info into the request headers without a watch link, for the tests that
        // never make one.
        RemoteManager.applyDeviceInfoHeaders(info);
    }

    /**
     * The pay database and the link to the watch outlive a test in this sandbox: the cards and
     * trades made here go, and the link is closed.
     */
    @After
    public void forgetCards() {
        RemoteManager.getInstance().disconnect();
        // Deletes through the database helper by raw table name, beside the provider deletes
        // PayState makes before each test.
        SQLiteDatabase db = MzNFCPayDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("card", null, null);
        db.delete("trade", null, null);
    }

    @Test
    public void unpaidOpenLeavesNoCardAndLetsTheUserPayAgain() throws Exception {
        // An empty order list means nothing was bought before, so the screen goes on to ask the
        // fees.
        server.answer(ORDERS, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"orders\":[]}}");
        answerFees();
        // The order answer gives order number SP1 and signed data for 30.00, which the payment
        // step receives.
        server.answer(ORDER_NO, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":"
                + "{\"sp_order_no\":\"SP1\",\"signed_data\":\"out_trade_no=SP1&total_amount=30.00\"}}");

        BusCardBuyDetailActivity activity = start();
        TextView fee = activity.findViewById(R.id.card_fee_sale);
        // The fee view only shows once the fee answer is in.
        await(() -> fee.isShown());
        // The card fee 1000 is shown as 10, so the screen divides it by 100.
        assertEquals(activity.getString(R.string.rmb_number, "10"), fee.getText().toString());
        TextView payNow = activity.findViewById(R.id.pay_now);
        // The pay button stays disabled until the agreement box is checked.
        assertFalse(payNow.isEnabled());

        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        assertTrue(payNow.isEnabled());
        // 30 equals the 1000 card fee plus the first 2000 top-up, divided by 100.
        assertEquals("30", ((TextView) activity.findViewById(R.id.price_view)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 500 ms of start is ignored
        payNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment channels = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PayChannelSelectDialog");
        assertEquals("30", ((TextView) channels.getDialog().findViewById(R.id.tv_real_amount)).getText().toString());
        // main_button confirms the channel selected by default, which the order below shows is 07,
        // the first channel the app JSON lists.
        channels.getDialog().findViewById(R.id.main_button).performClick();

        // Waits for the order number request and for the pay button to be enabled again after the
        // payment does not complete.
        await(() -> !server.seen(ORDER_NO).isEmpty() && payNow.isEnabled());
        JSONObject order = new JSONObject(server.seen(ORDER_NO).get(0).body);
        assertEquals("07", order.getString("payment_channel"));
        // The issuer gets the amount undivided, 3000 for the 30 shown.
        assertEquals("3000", order.getString("payment_amount"));
        // unpaid: no finish page, no failure, the channel choice stays open and no card is stored
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OpenCardFailedDialog"));
        assertTrue(channels.getDialog().isShowing());
        try (Cursor c = activity.getContentResolver().query(Provider.CARD_ITEM_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // Order SP1 is kept as a trade row with its status, although no card was stored.
        try (Cursor c = activity.getContentResolver().query(Provider.TRADE_URI, null, "order_no=?", new String[]{"SP1"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("10000003", c.getString(c.getColumnIndexOrThrow("trade_status")));
        }
    }

    @Test
    public void paidOrderLeftUnopenedIsOpenedOnTheWatchWithoutPayingAgain() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        // The link is made before the screen starts so the open-card request can reach the watch.
        LinkedWatch linked = new LinkedWatch();
        server.answer(ORDERS, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"orders\":"
                + "[{\"sp_order_no\":\"SP0\",\"order_type\":3,\"order_status\":\"1002\",\"order_amount\":3000}]}}");

        BusCardBuyDetailActivity activity = start();
        await(activity::isFinishing);
        assertEquals(BusCardCreatedFinishActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the existing order SP0 the screen asked neither fees nor an order number before
        // finishing.
        assertTrue(server.seen(FEES).isEmpty());
        assertTrue(server.seen(ORDER_NO).isEmpty());

        // answered keeps the PDUs already replied to, so awaitSession never returns one twice.
        List<PduProtos$Pdu> answered = new ArrayList<>();
        SyncDeviceInfoResult info = new SyncDeviceInfoResult();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.packageName = "pay";
        info.appV = "1"; info.flymeV = "1"; info.sn = "sn-1"; info.versionCode = 1; info.vendor = "v";
        info.osVersion = "11"; info.romVersion = "1"; info.apiLevel = "30";
        PduProtos$Pdu check = awaitSession(linked, "/wear/syncDeviceInfo", answered);
        reply(linked, check, DataProto$DeviceInfo.Request.parseFrom(withData(AnyUtils.packSerializable(new BaseResponse<>(0, "", info)))));
        PduProtos$Pdu add = awaitSession(linked, "/wear/addBusCard", answered);
        // The add-card data is parsed from the Any's raw value; it names the AID and uses the
        // existing order number SP0 as the card id.
        DataProto$AddBusCard.Response sent = DataProto$AddBusCard.Response.parser().parseFrom(add.getData().getValue());
        assertEquals(AID, sent.getAid());
        assertEquals("SP0", sent.getCardId());
        // A code-0 answer with no data reports the card as added.
        reply(linked, add, DataProto$AddBusCard.Request.parser().parseFrom(withData(AnyUtils.packSerializable(
                new BaseResponse<Serializable>(0, "", null)))));

        // Waits through the provider until the card row exists with status 1.
        LinkedWatch.await(() -> {
            try (Cursor c = activity.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?", new String[]{AID}, null)) {
                return c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow("card_status")) == 1;
            }
        });
        // The test ends only after the open action's live status has stopped loading.
        LinkedWatch.await(() -> !OpenBusCardAction.statusLiveData.getValue().loading);
    }

    @Test
    public void issuerFeeErrorIsShownAndNothingCanBePaid() throws Exception {
        server.answer(ORDERS, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"orders\":[]}}");
        // The fee request fails with a non-zero result code, and its message is shown as it is in
        // the dialog.
        server.answer(FEES, 200, "{\"result_code\":\"2001\",\"result_msg\":\"Card sales paused\"}");

        BusCardBuyDetailActivity activity = start();
        await(() -> ShadowDialog.getLatestDialog() != null);

        // The fee area is gone and paying is disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.view_switcher).getVisibility());
        assertFalse(activity.findViewById(R.id.pay_now).isEnabled());
        assertEquals("Card sales paused", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString());
    }

    @Test
    public void lingnanCardTakesTheIssuersCityForThePhonesPlaceAndAsksItsFee() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and a last known fused location let the screen read the phone's
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.FUSED_PROVIDER);
        here.setLatitude(23.1);
        here.setLongitude(113.3);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.FUSED_PROVIDER, here);
        // The Lingnan city list recommends Guangzhou with app code app01 out of two cities.
        server.answer("/bus/v1.0/card/get-card-list-lnt.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":"
                + "{\"recommended_city\":{\"city_name\":\"Guangzhou\",\"app_code\":\"app01\"},\"available_city\":"
                + "[{\"city_name\":\"Guangzhou\",\"app_code\":\"app01\"},{\"city_name\":\"Foshan\",\"app_code\":\"app11\"}]}}");
        server.answer(ORDERS, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"orders\":[]}}");
        answerFees();

        BusCardBuyDetailActivity activity = start(LNT_AID);
        TextView city = activity.findViewById(R.id.tv_recommend_city);
        await(() -> city.isShown() && activity.findViewById(R.id.card_fee_sale).isShown());

        assertEquals("Guangzhou", city.getText().toString());
        // The first fee request carries the recommended city's app code.
        assertEquals("app01", new JSONObject(server.seen(FEES).get(0).body).getString("app_code"));
    }

    /**
     * The two answers queued on the fee path are served in order: the first gives the card fee,
     * the second the top-up amounts.
     */
    private void answerFees() {
        server.answer(FEES, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"normal_card_fee\":1000}}");
        server.answer(FEES, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":"
                + "{\"normal_topup_fee\":[2000,5000],\"promotion_topup_fee\":[2000,5000]}}");
    }

    private static BusCardBuyDetailActivity start() {
        return start(AID);
    }

    /**
     * Builds the App the screen starts with from JSON: the given instance id, a card name, and two
     * pay channels, 07 named Alipay first and 17 named WeChat.
     */
    private static BusCardBuyDetailActivity start(String aid) {
        GetAppListModel.App app = new Gson().fromJson("{\"instance_id\":\"" + aid + "\",\"card_name\":\"City card\","
                + "\"card_type\":1,\"protocol_title\":\"Terms\",\"payment_channel_list\":"
                + "[{\"channel\":\"07\",\"name\":\"Alipay\"},{\"channel\":\"17\",\"name\":\"WeChat\"}]}", GetAppListModel.App.class);
        return Robolectric.buildActivity(BusCardBuyDetailActivity.class,
                BusCardBuyDetailActivity.createIntent(RuntimeEnvironment.getApplication(), app)).setup().get();
    }

    /**
     * Waits for a PDU on the path with a session id that is not yet in answered, then adds it, so
     * a later call for the same path finds a newer request.
     */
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
        answered.add(found[0]);
        return found[0];
    }

    /**
     * Sends the watch's answer from its node on the request's own path and session id.
     */
    private static void reply(LinkedWatch linked, PduProtos$Pdu request, MessageLite message) {
        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(request.getPath()).putQuery("session_id", request.getQueryOrDefault("session_id", ""))
                .setData(AnyUtils.pack(message)).build());
    }

    /** A watch answer message: its field 1 (data) holds the packed response. */
    private static byte[] withData(Any data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeMessage(1, data);
        // CodedOutputStream buffers its writes, so without flush the array could be empty or cut
        // short.
        coded.flush();
        return out.toByteArray();
    }

    /**
     * Tries up to 400 times with a 25 ms real sleep and a main looper idle each, about ten
     * seconds, then asserts the condition so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
