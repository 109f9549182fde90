/*
 * Runs CardSyncService against LocalTsmServer, whose answers each test sets per path and which
 * records the requests it sees. answerCards resets the server and sets the supported-card list,
 * which always names AID as City card, along with the installed list the test passes in. sync
 * applies the watch's device info as request headers, starts the service through startSyncIfNeeded
 * and polls the static syncSuccess flag. The tests then read the card provider, and one also
 * checks a header the server recorded.
 */
package com.meizu.mznfcpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * The card sync fetches the supported cards from the pay server and the cards installed on the
 * watch's secure element from the issuer, and restores an installed bus card into the card
 * provider; a bus card that is no longer installed and has no orders is removed from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSyncServiceTest {
    @Rule
    public final PayState payState = new PayState();

    private static final String AID = "A00000063201010577";
    private static final String GONE_AID = "A00000063201010576";
    /**
     * One shared server instance; answerCards resets it so answers from an earlier test do not
     * apply.
     */
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;

    @Test
    public void installedBusCardIsRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // install_status "2" is the value this test uses for an installed card.
        answerCards("[{\"instance_id\":\"" + AID + "\",\"install_status\":\"2\"}]");

        sync(app);

        // The first app-list request carried the cplc set in sync's device info as its
        // X-client-cplc header.
        assertEquals("cplc-1", server.seen("/bank/getAppList.do").get(0).headers.get("X-client-cplc").get(0));
        try (Cursor c = app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?", new String[]{AID}, null)) {
            assertTrue(c.moveToFirst());
            // The name comes from the supported-card list, and card_status 1 is expected on the
            // restored row.
            assertEquals("City card", c.getString(c.getColumnIndexOrThrow("card_name")));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("card_status")));
        }
    }

    @Test
    public void busCardGoneFromTheWatchWithoutOrdersIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = new BusCardItem();
        // The card is stored with GONE_AID as both AID and reference id, so before the sync it
        // exists only on the phone.
        card.setCardAid(GONE_AID);
        card.setVirtualCardRefId(GONE_AID);
        card.setCardType(1);
        card.setCardName("Old city card");
        card.setCardStatus(1);
        card.setActivateStatus(2);
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        // The card is neither installed nor has orders: the installed list is empty and the order
        // records come back with an empty orders list.
        answerCards("[]");
        server.answer("/bus/v1.0/order/get-order-records.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"orders\":[]}}");

        sync(app);

        try (Cursor c = app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?", new String[]{GONE_AID}, null)) {
            // The sync deleted the row.
            assertEquals(0, c.getCount());
        }
    }

    private void answerCards(String installed) {
        // Reset comes first and both answers are set after it, so each test starts from these
        // answers alone.
        server.reset();
        server.answer("/bank/getAppList.do", 200, "{\"code\":200,\"message\":\"ok\",\"value\":{\"card_list\":["
                + "{\"instance_id\":\"" + AID + "\",\"card_type\":1,\"card_name\":\"City card\"}]}}");
        server.answer("/bus/v1.0/card/get-installed-cards.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\","
                + "\"data\":{\"card_list\":" + installed + "}}");
    }

    /** Starts the sync as the app does, with the watch's device info in the headers, and waits for it. */
    private static void sync(Application app) throws InterruptedException {
        SyncDeviceInfo watch = new SyncDeviceInfo();
        // This cplc is the value the installed-card test expects in the X-client-cplc header.
        watch.cplc = "cplc-1";
        watch.imei = "860000000000001";
        watch.model = "watch";
        RemoteManager.applyDeviceInfoHeaders(watch);
        // Both static flags are cleared so a finished sync from an earlier test is not counted as
        // this one's success.
        CardSyncService.syncing = false;
        CardSyncService.syncSuccess = false;

        // startSyncIfNeeded must return an Intent, which is then used to create and start the
        // service under Robolectric.
        Intent start = CardSyncService.startSyncIfNeeded(app);
        assertNotNull(start);
        Robolectric.buildService(CardSyncService.class, start).create().startCommand(0, 1);
        // Polls at most 400 times at 25 ms, about 10 seconds, and stops as soon as syncSuccess
        // turns true.
        for (int i = 0; i < 400 && !CardSyncService.syncSuccess; i++) {
            Thread.sleep(25);
        }
        assertTrue(CardSyncService.syncSuccess);
    }
}
