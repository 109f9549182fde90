/*
 * Robolectric tests of the finish screen shown after a card is created. openWithCard signs in at
 * the local account server, links the watch, inserts a card row through the app's content resolver
 * and starts the activity with that card. Each test then triggers a rename and takes the phone's
 * /wear/updateEntranceCard request with run.await, which first answers any pending device-info
 * request. Next it replies with a success BaseResponse and checks the screen, the stored row and
 * the next started activity. The request has to be awaited before it is replied to, and the reply
 * has to come before the test waits on its effects.
 */
package com.meizu.wear.meizupay.ui.entrance.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.wear.meizupay.DataProto$UpdateEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.CardLabelEditLayout;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;
import com.meizu.wear.meizupay.ui.entrance.detail.EntranceCardDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.meizu.wear.meizupay.PayState;

/** On the finish screen the user picks another label: the watch renames the card, it is stored, and Done opens the card. */
@RunWith(RobolectricTestRunner.class)
public class CreatingEntranceCardFinishActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    /** Signs in, links the watch, stores a new entrance card with this name and opens its finish page. */
    private CreatingEntranceCardFinishActivity openWithCard(String name) throws Exception {
        // The account must exist at the local account server before signIn can use this phone
        // number and password.
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();
        EntranceCardItem card = new EntranceCardItem();
        card.setCardAid("A000000151000004");
        card.setCardName(name);
        card.setType(0);
        // The row goes into the same provider the test queries later, keyed by card_aid, so the
        // rename can be checked in storage.
        run.linked.app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test clicks them.
        return Robolectric.buildActivity(CreatingEntranceCardFinishActivity.class,
                CreatingEntranceCardFinishActivity.newIntent(run.linked.app, card)).setup().get();
    }

    @Test
    public void chosenLabelRenamesTheCard() throws Exception {
        CreatingEntranceCardFinishActivity activity = openWithCard("Home");
        CardLabelEditLayout labels = activity.findViewById(R.id.name_editor);
        // Going by the asserts below, the label at child index 1 is "Office" with card type 1, and
        // picking it sends both the name and the type to the watch.
        labels.getChildAt(1).performClick();

        PduProtos$Pdu rename = run.await("/wear/updateEntranceCard");
        // The request body is parsed as UpdateEntranceCard.Response; the type names are used as
        // they stand.
        DataProto$UpdateEntranceCard.Response sent = DataProto$UpdateEntranceCard.Response.parseFrom(rename.getData().getValue());
        assertEquals("Office", sent.getName());
        assertEquals(1, sent.getCardType());
        // Code 0 with an empty message and no data is a success. reply copies the request's path
        // and session_id, so the phone can match the answer to its request.
        run.reply(rename, DataProto$UpdateEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", null))));
        // The name view only reads "Office" once the phone has handled the reply, so the test runs
        // the looper until it does.
        EntranceRun.until(() -> ((TextView) activity.findViewById(R.id.name)).getText().toString().equals("Office"));
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000004"}, null)) {
            assertTrue(c.moveToFirst());
            // The stored card_name has to match the new label, not the "Home" the row was inserted
            // with.
            assertEquals("Office", c.getString(c.getColumnIndexOrThrow("card_name")));
        }

        // After the rename is done, Done starts the details screen and finishes right away, so no
        // waiting is needed before the asserts.
        activity.findViewById(R.id.main_button).performClick();
        Intent next = shadowOf(run.linked.app).getNextStartedActivity();
        assertEquals(EntranceCardDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneNamesTheCardAsShownAndOpensIt() throws Exception {
        CreatingEntranceCardFinishActivity activity = openWithCard("Door");
        // Here Done itself sends the rename, carrying whatever name the screen shows for a card
        // stored as "Door".
        activity.findViewById(R.id.main_button).performClick();

        PduProtos$Pdu rename = run.await("/wear/updateEntranceCard");
        assertEquals(activity.nameView.getText().toString(),
                DataProto$UpdateEntranceCard.Response.parseFrom(rename.getData().getValue()).getName());
        run.reply(rename, DataProto$UpdateEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", null))));
        // Finishing waits on the watch's answer to the rename, so the test runs the looper until
        // the activity is finishing.
        EntranceRun.until(activity::isFinishing);
        assertEquals(EntranceCardDetailsActivity.class.getName(),
                shadowOf(run.linked.app).getNextStartedActivity().getComponent().getClassName());
    }
}
