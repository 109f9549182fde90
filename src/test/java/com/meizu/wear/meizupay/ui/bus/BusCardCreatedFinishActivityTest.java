/*
 * Drives the page shown after a bus card open through its two phases. While no opened card is
 * stored, the main button is disabled, and back only raises a busy dialog. A stored, activated
 * card row and an end status from the open action then turn the page finished, with a toast, the
 * card's name and a button to the detail page. The pay database keeps its rows past a test in this
 * sandbox, so an @After step empties the card and trade tables.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.job.action.OpenBusCardAction;
import com.meizu.mznfcpay.db.MzNFCPayDatabaseHelper;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * The page after an open: busy (back is held) until the opened card is on the watch, then it names
 * the card and its button leads to the card's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BusCardCreatedFinishActivityTest {
    @Rule
    public final PayState payState = new PayState();

    /**
     * The same id goes into the App that opens the page and into the card row stored later, so the
     * stored row is the card this page was opened for.
     */
    private static final String AID = "A0000053425748544B";

    /** The pay database outlives a test in this sandbox: the cards and trades made here go. */
    @After
    public void forgetCards() {
        SQLiteDatabase db = MzNFCPayDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // A null where clause deletes every row, so each test starts with empty card and trade
        // tables.
        db.delete("card", null, null);
        db.delete("trade", null, null);
    }

    @Test
    public void staysBusyUntilTheCardIsReadyThenOpensItsDetail() {
        GetAppListModel.App app = new GetAppListModel.App();
        app.instanceId = AID;
        app.cardName = "City card";
        // setup() runs create, start and resume, so the page's first state is already drawn when
        // the asserts run.
        BusCardCreatedFinishActivity activity = Robolectric.buildActivity(BusCardCreatedFinishActivity.class,
                BusCardCreatedFinishActivity.createDefaultIntent(RuntimeEnvironment.getApplication(), app)).setup().get();
        TextView button = activity.findViewById(R.id.main_button);
        assertEquals("City card", activity.getTitle().toString());
        // No card row exists yet, so the button stays disabled.
        assertFalse(button.isEnabled());
        // Back during the open does not finish the page. Idling the main looper lets the busy
        // dialog's fragment transaction commit before the dialog is looked up by its tag.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OpenCardBusyDialog"));
        assertFalse(activity.isFinishing());

        // the open ends: the card is stored, available on the watch, and the open reports its end
        BusCardItem card = new BusCardItem();
        card.setCardAid(AID);
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardStatus(1);
        card.setActivateStatus(2);
        // The row goes in through the content resolver, the same path the other bus tests use for
        // stored cards.
        activity.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        // setValue must run on the main thread, which the Robolectric test body is on. The status
        // carries false and the text the page later shows as a toast.
        OpenBusCardAction.statusLiveData.setValue(new OpenBusCardAction.ActionStatus(false, "Card opened"));
        // Three seconds of looper time let delayed main-thread work posted by the page run before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The toast's text is read through android.R.id.message, the text view id of a default
        // toast layout.
        assertEquals("Card opened", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());

        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.finished), button.getText().toString());
        assertEquals(activity.getString(R.string.card_create_finish_tip_text, "City card"),
                ((TextView) activity.findViewById(R.id.card_name_tv)).getText().toString());
        // The click has two results, both checked: the detail page is the next started activity,
        // and this page is finishing.
        button.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
