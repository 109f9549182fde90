/*
 * Links a watch, clears the sync flags and the services started so far, then has the watch send a
 * PDU on the remove-bus-card path. It waits until some service has been started and expects that
 * service to be the card sync service.
 */
package com.meizu.wear.meizupay.mwear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.CardSyncService;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** A card removed on the watch itself, told to the phone over the link, starts the card sync. */
@RunWith(RobolectricTestRunner.class)
public class MyMWearReceiverTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void cardRemovedOnTheWatchStartsTheCardSync() throws Exception {
        LinkedWatch linked = new LinkedWatch();
        CardSyncService.syncSuccess = false;
        CardSyncService.syncing = false;
        // Drops any service the link set-up started, so the next service peeked is the one the PDU
        // caused.
        shadowOf(linked.app).clearStartedServices();

        linked.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath("/wear/removeBusCard").build());

        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it peeked, and await polls until one
        // appears.
        LinkedWatch.await(() -> (started[0] = shadowOf(linked.app).peekNextStartedService()) != null);
        assertEquals(CardSyncService.class.getName(), started[0].getComponent().getClassName());
    }
}
