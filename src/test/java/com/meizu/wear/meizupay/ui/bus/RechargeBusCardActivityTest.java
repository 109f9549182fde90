/*
 * Runs the recharge page against a local server with canned answers for the app list, the fee
 * amounts and the order number. It then taps pay and checks both the order request and the page's
 * state afterwards. The replies arrive asynchronously, so settle() alternates real sleeps with
 * main-looper idling to let them land.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * A recharge: the card's pay channels come from the pay server, the fees and the order from the
 * issuer; Alipay leaves the order unpaid, so nothing is topped up and the pay button comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeBusCardActivityTest {
    @Rule
    public final PayState payState = new PayState();

    /**
     * Used both in the app-list answer and on the card handed to the page.
     */
    private static final String AID = "A00000063201010503";

    @Test
    public void unpaidRechargeDoesNotTopUp() throws InterruptedException {
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        // The server is a shared singleton, so it is reset before this test registers its answers.
        server.reset();
        // Only one pay channel, "07" named Alipay, is offered for the card.
        server.answer("/bank/getAppList.do", 200, "{\"code\":200,\"value\":{\"card_list\":[{\"instance_id\":\"" + AID
                + "\",\"card_id\":\"c1\",\"card_type\":1,\"payment_channel_list\":[{\"channel\":\"07\",\"name\":\"Alipay\"}]}]}}");
        server.answer("/bus/v1.0/order/get-transaction-amt.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\","
                + "\"data\":{\"normal_topup_fee\":[1000,2000],\"promotion_topup_fee\":[1000,2000]}}");
        server.answer("/bus/v1.0/order/get-order-no.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\","
                + "\"data\":{\"sp_order_no\":\"SO1\",\"signed_data\":\"order=SO1&total=10.00\"}}");
        SyncDeviceInfo watch = new SyncDeviceInfo();
        watch.cplc = "CPLC01";
        watch.model = "W1";
        // Supplies the watch's cplc and model before the page starts its requests.
        RemoteManager.applyDeviceInfoHeaders(watch);
        BusCardItem card = new BusCardItem();
        card.setCardAid(AID);
        card.setCardType(1);
        RechargeBusCardActivity activity = Robolectric.buildActivity(RechargeBusCardActivity.class,
                RechargeBusCardActivity.createIntent(RuntimeEnvironment.getApplication(), card)).setup().get();
        settle(40);
        // The first normal fee in [1000,2000] is the one preselected.
        assertEquals(1000, activity.selectedPayAmount);

        activity.payButtonView.payButton.performClick();
        settle(40);

        assertEquals(1, server.seen("/bus/v1.0/order/get-order-no.do").size());
        // The order request sends the selected amount, 1000, as a string.
        assertTrue(server.seen("/bus/v1.0/order/get-order-no.do").get(0).body.contains("\"payment_amount\":\"1000\""));
        assertEquals("SO1", activity.orderInfo.getSnbOrderNo());
        // The order is left unpaid, so no payment, top-up readiness or top-up is under way, and no
        // trade record exists.
        assertTrue(!activity.paying && !activity.topupReady && !activity.topupInProgress);
        assertNull(activity.tradeItem);
        // The pay button is enabled again, so the user can retry.
        assertTrue(activity.payButtonView.payButton.isEnabled());
    }

    /**
     * Each round sleeps 50 ms so background replies can arrive, then runs 50 ms of main-looper
     * time; 40 rounds give about two seconds of each.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
