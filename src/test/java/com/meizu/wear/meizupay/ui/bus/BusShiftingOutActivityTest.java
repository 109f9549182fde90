/*
 * Drives the shift-out page against a simulated linked watch and checks the request it sends, the
 * status text it shows and whether the card row survives. open() signs in, links the watch,
 * inserts the card row, builds the page with that card and answers the device-info check. Each
 * test then waits for the shift-out request, replies through answer() with a code and a message,
 * and inspects the row through storedCard(). open() replaces the linked field, so answer() and
 * storedCard() are usable only after it.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.DataProto$BusCardShiftOut;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import com.meizu.wear.meizupay.PayState;

/**
 * Moving a card out: the watch gives it up with its balance and the card leaves the phone's list;
 * when the watch refuses, its reason shows and the card stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class BusShiftingOutActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    private LinkedWatch linked;
    /**
     * The 1250 passed here is the balance the page must forward to the watch, checked in
     * watchGivesTheCardUp.
     */
    private final BusCardItem card = new BusCardItem("A00000063201010503", 1, 2, "", 1250, new GetAppListModel.App());

    @Test
    public void watchGivesTheCardUp() throws Exception {
        BusShiftingOutActivity activity = open();
        PduProtos$Pdu request = PayWatch.awaitSession(linked, "/wear/shiftOutBusCard");
        DataProto$BusCardShiftOut.Response sent = DataProto$BusCardShiftOut.Response.parser().parseFrom(request.getData().getValue());
        assertEquals(card.getCardAid(), sent.getAid());
        // The request carries the card's aid and its balance, 1250, taken from the card the page
        // was opened with.
        assertEquals(1250, sent.getCardBalance());
        answer(request, 0, "");

        TextView status = activity.findViewById(R.id.tv_shift_card_status);
        // Polls until the status text is shown with the success string, since the reply is handled
        // asynchronously.
        LinkedWatch.await(() -> status.isShown() && status.getText().toString().equals(activity.getString(R.string.shift_out_success)));
        try (Cursor c = storedCard()) {
            // An empty cursor means the page deleted the card's row once the watch gave the card
            // up.
            assertFalse(c.moveToFirst());
        }
    }

    @Test
    public void watchRefusalKeepsTheCard() throws Exception {
        BusShiftingOutActivity activity = open();
        answer(PayWatch.awaitSession(linked, "/wear/shiftOutBusCard"),
                WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getCode(), "busy");

        TextView status = activity.findViewById(R.id.tv_shift_card_status);
        LinkedWatch.await(() -> status.isShown() && status.getText().toString().equals(activity.getString(R.string.shift_out_failed)));
        // The description shows the result code's own description, not the "busy" message sent in
        // the reply.
        assertEquals(WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getDesp(), ((TextView) activity.findViewById(R.id.tv_shift_card_desc)).getText().toString());
        try (Cursor c = storedCard()) {
            assertTrue(c.moveToFirst());
            // The row remains, and its card_status still reads 1.
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("card_status")));
        }
    }

    /** Signs in, links the watch, stores the card and opens the page, which asks the watch to move it out. */
    private BusShiftingOutActivity open() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        linked = PayWatch.link();
        // The row must exist before the page opens, so that the success test can see it removed.
        linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        BusShiftingOutActivity activity = Robolectric.buildActivity(BusShiftingOutActivity.class,
                BusShiftingOutActivity.createIntent(linked.app, card, false)).setup().get();
        PayWatch.answerDeviceInfo(linked);
        return activity;
    }

    /**
     * Code and message go into a BaseResponse with no payload, packed into the shift-out Request
     * that the page reads as the watch's answer.
     */
    private void answer(PduProtos$Pdu request, int code, String message) {
        PayWatch.reply(linked, request, DataProto$BusCardShiftOut.Request.newBuilder()
                .setData(AnyUtils.packSerializable(new BaseResponse<Serializable>(code, message, null))).build());
    }

    /**
     * Returns an open cursor; each caller closes it with try-with-resources.
     */
    private Cursor storedCard() {
        return linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?", new String[]{card.getCardAid()}, null);
    }
}
