/*
 * Tests BusOrderSyncService and the trade store against LocalTsmServer's answer for order records.
 * deviceInfo saves and applies the watch's device info first, as the program does. The first test
 * runs the service from the Intent that startSync queued and reads Provider.TRADE_URI. The second
 * calls queryTradeItems directly, and the third saves trades through TradeDaoImpl to check a
 * repeated ride next to a new one.
 */
package com.meizu.mznfcpay.buscard.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import com.meizu.wear.meizupay.PayState;

/** The card's order sync keeps the issuer's unpaid orders as the card's trades and drops the paid ones. */
@RunWith(RobolectricTestRunner.class)
public class BusOrderSyncServiceTest {
    @Rule
    public final PayState payState = new PayState();

    static final String AID = "A00000063201010503";

    /** The watch's device info, as the program applies it when the watch sends it. */
    public static void deviceInfo() {
        SyncDeviceInfo info = new SyncDeviceInfo();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.model = "watch"; info.sn = "sn-1";
        info.appV = "1"; info.flymeV = "1"; info.vendor = "v"; info.osVersion = "11"; info.romVersion = "1";
        info.apiLevel = "30"; info.versionCode = 1;
        // Every field is set, and the info is both saved as the last device info and applied as
        // request headers.
        RemoteManager.saveLastDeviceInfo(info);
        RemoteManager.applyDeviceInfoHeaders(info);
    }

    @Test
    public void keepsUnpaidOrdersAsTrades() throws InterruptedException {
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        // Two orders: O7 with status 1002 and amount 5000, and O6 with status 1000 and amount
        // 1000; only O7 is expected as a trade.
        server.answer("/bus/v1.0/order/get-order-records.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\","
                + "\"data\":{\"orders\":[{\"sp_order_no\":\"O7\",\"order_amount\":5000,\"order_status\":\"1002\","
                + "\"order_time\":\"2026-12-01 10:00:00\",\"order_type\":2},{\"sp_order_no\":\"O6\","
                + "\"order_amount\":1000,\"order_status\":\"1000\",\"order_time\":\"2026-11-30 10:00:00\",\"order_type\":2}]}}");
        deviceInfo();
        Application app = RuntimeEnvironment.getApplication();

        // startSync only queues the service's Intent; nothing runs until the test builds the
        // service from it.
        BusOrderSyncService.startSync(app, AID, null);
        Intent started = shadowOf(app).getNextStartedService();
        // Other services may have been started before, so started intents are skipped until one
        // names BusOrderSyncService.
        while (!BusOrderSyncService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(BusOrderSyncService.class, started).create().startCommand(0, 1);

        // The trade may be written after startCommand returns, so the test waits for the first row
        // before reading.
        LinkedWatch.await(() -> count(app) > 0);
        try (Cursor c = app.getContentResolver().query(Provider.TRADE_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("O7", c.getString(c.getColumnIndexOrThrow("order_no")));
        }
        // The order request's body names the card's AID.
        assertTrue(server.seen("/bus/v1.0/order/get-order-records.do").get(0).body.contains(AID));
    }

    @Test
    public void cardWithoutOrdersGivesNoTrades() throws Exception {
        // The data object has no orders list at all, and this must still give an empty result
        // rather than an error.
        LocalTsmServer.INSTANCE.answer("/bus/v1.0/order/get-order-records.do", 200,
                "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{}}");
        deviceInfo();
        // the query runs off the main thread, as the service runs it
        assertTrue(CompletableFuture.supplyAsync(() -> BusOrderSyncService.queryTradeItems(AID, null)).get().isEmpty());
    }

    @Test
    public void rideKeptUnderAnotherOrderNumberDoesNotStopTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        // R1 is stored first; R9 then has R1's time, amount, status and AID under another order
        // number.
        app.getContentResolver().insert(Provider.TRADE_URI, new TradeItem("2026-12-01 08:00:00", "Bus ride", 200,
                "1000", "R1", "0000", AID).toContentValues(null));
        new TradeDaoImpl(app).saveTradeList(Arrays.asList(
                new TradeItem("2026-12-01 08:00:00", "Bus ride", 200, "1000", "R9", "0000", AID),
                new TradeItem("2026-12-02 08:00:00", "Bus ride", 300, "1000", "R2", "0000", AID)), null);
        // Two rows means the two saved items added a single row to R1's.
        assertEquals(2, count(app));
    }

    /**
     * try-with-resources skips closing a null resource, so a null cursor counts as 0 rows.
     */
    private static int count(Application app) {
        try (Cursor c = app.getContentResolver().query(Provider.TRADE_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
