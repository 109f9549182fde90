/*
 * Checks that a tap in the card detail, with more than one trade stored, leads to a list of only
 * this card's trades. Three trades are inserted, two for the card and one under a different card
 * id. The activity named in the started intent is built by reflection, so the test works whichever
 * list class the detail starts.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.ui.basecard.BaseCardDetailActivity;
import com.meizu.wear.meizupay.ui.cards.CardRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.meizu.wear.meizupay.PayState;

/**
 * With several trades, a tap in the card detail opens the card's trade list (BusCardTradeListActivity.createIntent
 * hands it to the merged list): its trades, no other card's.
 */
@RunWith(RobolectricTestRunner.class)
public class BusCardTradeListActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void listsThisCardsTradesOnly() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = BusCardDetailActivityTest.insertCard(app);
        String now = DateTimeUtils.formatDateTime(new Date());
        app.getContentResolver().insert(Provider.TRADE_URI,
                new TradeItem(now, "Ride", 200, "1000", "O1", "0000", card.getCardAid()).toContentValues(null));
        app.getContentResolver().insert(Provider.TRADE_URI,
                new TradeItem(now, "Ride", 300, "1000", "O2", "0000", card.getCardAid()).toContentValues(null));
        // The third trade has another card id. Its 700 would show as -7 if the list did not filter
        // by card.
        app.getContentResolver().insert(Provider.TRADE_URI,
                new TradeItem(now, "Ride", 700, "1000", "O3", "0000", "A00000000000000001").toContentValues(null));

        BusCardDetailActivity detail = Robolectric.buildActivity(BusCardDetailActivity.class,
                CardRouter.createIntent(app, card)).setup().get();
        BusCardDetailActivityTest.settle();
        // Same tap as in the trade detail test, but with two trades stored for the card.
        BaseCardDetailActivity.dispatchTradeItemClick(detail, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();

        // The class comes from the intent's component, so the activity the detail chose is the one
        // built.
        Activity list = Robolectric.buildActivity(
                activityClass(next), next).setup().get();
        BusCardDetailActivityTest.settle();
        List<String> texts = new ArrayList<>();
        BusCardDetailActivityTest.collect(list.getWindow().getDecorView(), texts);
        // 200 and 300 in hundredths are shown as -2 and -3.
        assertTrue(texts.toString(), texts.contains("-2"));
        assertTrue(texts.toString(), texts.contains("-3"));
        assertFalse(texts.toString(), texts.contains("-7"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
