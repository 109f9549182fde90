/*
 * Robolectric tests of the copy screen. The screen starts with a card id, sends
 * /wear/copyEntranceCard to the linked watch, and acts on the watch's answer. On success, the test
 * awaits the follow-up /wear/updateEntranceCard request, then checks that the finish screen starts
 * and that the row is stored under the returned aid. On a refused copy, it checks the failure
 * dialog, that confirming it closes the screen, and that the card table stays empty.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.CopyEntranceCardResult;
import com.meizu.wear.meizupay.DataProto$CopyEntranceCard;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;
import com.meizu.wear.meizupay.ui.entrance.common.CreatingEntranceCardFinishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.meizu.wear.meizupay.PayState;

/** The watch copies the card it read; the copy is stored as an entrance card and the finish screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CardCopyActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void watchCopiesTheReadCard() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();

        // The activity sends the copy request by itself once it is set up, so the test awaits it
        // directly without any click.
        CardCopyActivity activity = Robolectric.buildActivity(CardCopyActivity.class,
                CardCopyActivity.createIntent(run.linked.app, "C0FFEE01")).setup().get();
        PduProtos$Pdu copy = run.await("/wear/copyEntranceCard");
        // The watch is asked to copy exactly the card id the screen was started with.
        assertEquals("C0FFEE01", DataProto$CopyEntranceCard.Response.parseFrom(copy.getData().getValue()).getCardId());
        CopyEntranceCardResult copied = new CopyEntranceCardResult("C0FFEE01");
        // The aid the watch returns is the key the stored row is looked up by below.
        copied.aid = "A000000151000002";
        run.reply(copy, DataProto$CopyEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", copied))));

        // The phone then sends an update request; it is awaited so the flow has moved past the
        // copy, but it is not replied to before the screen finishes.
        run.await("/wear/updateEntranceCard");
        EntranceRun.until(activity::isFinishing);
        Intent next = shadowOf(run.linked.app).getNextStartedActivity();
        assertEquals(CreatingEntranceCardFinishActivity.class.getName(), next.getComponent().getClassName());
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000002"}, null)) {
            assertTrue(c.moveToFirst());
        }
    }

    /** A copy the watch refuses tells the user to retry later, stores nothing, and closes on confirm. */
    @Test
    public void refusedCopyStoresNothing() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();

        CardCopyActivity activity = Robolectric.buildActivity(CardCopyActivity.class,
                CardCopyActivity.createIntent(run.linked.app, "C0FFEE01")).setup().get();
        PduProtos$Pdu copy = run.await("/wear/copyEntranceCard");
        // A nonzero code (6, with message "busy") is what the watch returns when it refuses the
        // copy here.
        run.reply(copy, DataProto$CopyEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(6, "busy", null))));

        EntranceRun.until(() -> activity.dialog != null && activity.dialog.isShowing());
        // The dialog's shown texts must include this fixed failure message.
        assertTrue(EntranceRun.texts(activity.dialog.getWindow().getDecorView()).contains("\u590d\u5236\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"));
        // Confirming the dialog finishes the activity at once, as the next line checks without
        // running the looper.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // Querying with no selection reads the whole card table, so an empty cursor means nothing
        // at all was stored.
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
    }
}
