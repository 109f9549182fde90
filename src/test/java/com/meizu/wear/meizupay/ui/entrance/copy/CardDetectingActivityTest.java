/*
 * Robolectric tests of the detecting screen. On setup, the screen asks the watch to read a card by
 * sending /wear/copyEntranceCard with an empty card id. In the first test, a check event from the
 * watch brings up the detecting progress dialog. The watch's answer with a card id then shows
 * DetectingFinishFragment, the main button leads to AuthenticatingFragment, and authenticating
 * finishes the screen with CardCopyActivity started for that id. In the second test, an answer
 * with code 4 shows a retry dialog, and retrying sends a new read request.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.CopyEntranceCardResult;
import com.meizu.mznfcpay.message.response.NotifyEvent;
import com.meizu.wear.meizupay.DataProto$CopyEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;
import com.meizu.wear.meizupay.ui.entrance.auth.AuthenticatingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.PayState;

/** The watch reads a physical card; after the user is authenticated, the copy of that card starts. */
@RunWith(RobolectricTestRunner.class)
public class CardDetectingActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void cardReadByTheWatchGoesOnToTheCopy() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();

        CardDetectingActivity activity = Robolectric.buildActivity(CardDetectingActivity.class,
                new Intent(run.linked.app, CardDetectingActivity.class)).setup().get();
        PduProtos$Pdu read = run.await("/wear/copyEntranceCard");
        // An empty card id marks this request as a read of whatever card is held to the watch,
        // unlike the copy screen's request, which names a card.
        assertEquals("", DataProto$CopyEntranceCard.Response.parseFrom(read.getData().getValue()).getCardId());
        // The event arrives while the read request is still unanswered, as it does while the watch
        // reads.
        run.notifyEvent(NotifyEvent.ACTION_ENTRANCECARD_CHECK);
        EntranceRun.until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.entranceCard_copy_detecting),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The id in the watch's result is the card id carried to the copy screen at the end.
        run.reply(read, DataProto$CopyEntranceCard.Request.parseFrom(EntranceRun.withData(
                new BaseResponse<>(0, "", new CopyEntranceCardResult("C0FFEE01")))));
        EntranceRun.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DetectingFinishFragment);

        activity.findViewById(R.id.main_button).performClick();
        // Idling lets the fragment change from the button click take effect before the container's
        // fragment is read.
        EntranceRun.idle();
        // The password matches the account added above, since authenticate checks it at the local
        // account server.
        EntranceRun.authenticate((AuthenticatingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container), "secret-12");

        EntranceRun.until(activity::isFinishing);
        Intent next = shadowOf(run.linked.app).getNextStartedActivity();
        assertEquals(CardCopyActivity.class.getName(), next.getComponent().getClassName());
        // The copy screen receives the read card's id under this extra key.
        assertEquals("C0FFEE01", next.getStringExtra("INTENT_KEY_CARD_ID"));
    }

    /** When the watch finds no card in time, the user is asked to retry, and retrying reads again. */
    @Test
    public void watchReadTimeoutOffersARetry() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();

        CardDetectingActivity activity = Robolectric.buildActivity(CardDetectingActivity.class,
                new Intent(run.linked.app, CardDetectingActivity.class)).setup().get();
        // Code 4 with no data is the answer taken here as the watch finding no card in time.
        run.reply(run.await("/wear/copyEntranceCard"), DataProto$CopyEntranceCard.Request.parseFrom(
                EntranceRun.withData(new BaseResponse<>(4, "", null))));

        EntranceRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's shown texts must include this fixed message.
        assertTrue(EntranceRun.texts(dialog.getWindow().getDecorView()).contains("\u672a\u68c0\u6d4b\u5230\u6709\u6548\u95e8\u7981\u5361\uff0c\u8bf7\u91cd\u8bd5"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run.await skips requests it has already returned, so this only passes if retrying sends
        // a new read request.
        run.await("/wear/copyEntranceCard");
        // No card id is kept from the failed read.
        assertTrue(activity.cardId == null);
    }
}
