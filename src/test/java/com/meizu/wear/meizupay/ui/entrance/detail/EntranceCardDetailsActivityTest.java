/*
 * Robolectric tests for EntranceCardDetailsActivity. Each test signs in, links the watch, inserts
 * an EntranceCardItem into the card provider, and opens the detail through CardRouter.createIntent
 * for that card. The rename test clicks the name row, types into the dialog, answers the watch's
 * update message, and waits for the new name to show and to be stored. The delete test picks the
 * first option of the menu's dialog, answers the remove message, and checks that the activity
 * finishes and the row is gone. find locates the dialog's ListView with a depth-first search.
 */
package com.meizu.wear.meizupay.ui.entrance.detail;

import static com.meizu.wear.meizupay.ui.entrance.EntranceRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.wear.meizupay.DataProto$DeleteEntranceCard;
import com.meizu.wear.meizupay.DataProto$UpdateEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.basecard.BaseCardDetailActivity;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.PayState;

/** The card detail shows the card's name and no recharge row; editing it renames the card on the watch and in the store. */
@RunWith(RobolectricTestRunner.class)
public class EntranceCardDetailsActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void editedNameRenamesTheCard() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();
        EntranceCardItem card = new EntranceCardItem();
        card.setCardAid("A000000151000005");
        card.setCardName("Home");
        card.setType(0);
        run.linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());

        EntranceCardDetailsActivity activity = Robolectric.buildActivity(EntranceCardDetailsActivity.class,
                CardRouter.createIntent(run.linked.app, card)).setup().get();
        // Lets the activity finish loading the card before its views are read.
        EntranceRun.idle();
        // The collected texts are the failure message, so a failed run shows what was actually
        // displayed.
        assertTrue(texts(activity.nameContainer).toString(), texts(activity.nameContainer).contains("Home"));
        assertEquals(View.GONE, activity.chargeLayout.getVisibility());
        // On a device the card's re-query after a change answers on the main thread (AsyncQueryHandler);
        // Robolectric's handler answers on the changing thread, so the observer is moved to the main thread.
        activity.getContentResolver().unregisterContentObserver(activity.cardObserver);
        // The activity's own observer is unregistered first, so only one observer reacts. The
        // replacement reuses contentChangedCallback, so the same refresh runs, only on the main
        // looper.
        activity.getContentResolver().registerContentObserver(Provider.CARD_URI, true, new BaseCardDetailActivity.AimCardContentObserver(
                new Handler(Looper.getMainLooper()), activity.contentChangedCallback));
        activity.nameContainer.performClick();
        // The name row's click opened this dialog, and its R.id.value field takes the new name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.value)).setText("Garage");
        // Confirming sends the rename to the watch, which 173 then awaits.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PduProtos$Pdu rename = run.await("/wear/updateEntranceCard");
        assertEquals("Garage", DataProto$UpdateEntranceCard.Response.parseFrom(rename.getData().getValue()).getName());
        // Code 0 with null data is a successful answer, after which the activity writes the new
        // name.
        run.reply(rename, DataProto$UpdateEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", null))));
        // This wait depends on the observer swap at 166, which delivers the refresh to the main
        // looper.
        EntranceRun.until(() -> texts(activity.nameContainer).contains("Garage"));
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000005"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Garage", c.getString(c.getColumnIndexOrThrow("card_name")));
        }
    }

    /** Deleting from the detail removes the card on the watch and from the store, and closes the detail. */
    @Test
    public void deletedCardLeavesTheWatchAndTheStore() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();
        EntranceCardItem card = new EntranceCardItem();
        card.setCardAid("A000000151000006");
        card.setVirtualCardRefId("A000000151000006");
        card.setCardName("Home");
        run.linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());

        EntranceCardDetailsActivity activity = Robolectric.buildActivity(EntranceCardDetailsActivity.class,
                CardRouter.createIntent(run.linked.app, card)).setup().get();
        EntranceRun.idle();
        // Menu item 1 opens a dialog of options, and its ListView is found by walking the dialog's
        // decor view.
        activity.onMenuItemSelected(activity.customMenu.findItem(1L));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 0 is the option that starts removal on the watch, as the awaited path at 203
        // shows.
        options.performItemClick(options.getChildAt(0), 0, 0);

        PduProtos$Pdu delete = run.await("/wear/removeEntranceCard");
        // The remove message names the card by the aid that was stored at 191.
        assertEquals("A000000151000006", DataProto$DeleteEntranceCard.Response.parseFrom(delete.getData().getValue()).getAid());
        run.reply(delete, DataProto$DeleteEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", null))));
        EntranceRun.until(activity::isFinishing);
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000006"}, null)) {
            // A false moveToFirst means no row with that aid is left.
            assertFalse(c.moveToFirst());
        }
    }

    /**
     * Returns the view itself if it is a ListView. Otherwise it searches the children in order and
     * depth-first, returns the first match, and returns null when the tree holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
