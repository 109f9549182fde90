/*
 * Goes from the card detail page to one trade's detail. With a single trade stored for the card, a
 * tap at list position 1 starts BusCardTradeDetailActivity. The test builds that page from the
 * exact started intent and searches its texts for the order id and the signed amount.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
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
import java.util.List;
import com.meizu.wear.meizupay.PayState;

/** A card's only trade, tapped in the card detail, opens that trade's detail with its order and amount. */
@RunWith(RobolectricTestRunner.class)
public class BusCardTradeDetailActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void tappedTradeShowsItsDetail() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = BusCardDetailActivityTest.insertCard(app);
        // 5000 in hundredths is shown as +50 for this top-up. The trade is tied to the card
        // through card.getCardAid().
        app.getContentResolver().insert(Provider.TRADE_URI, new TradeItem("2026-12-01 10:00:00", "Top-up", 5000, "2",
                "O42", "1000", card.getCardAid()).toContentValues(null));

        BusCardDetailActivity detail = Robolectric.buildActivity(BusCardDetailActivity.class,
                CardRouter.createIntent(app, card)).setup().get();
        BusCardDetailActivityTest.settle();
        // Position 1 is where the test expects the only trade in the detail list.
        BaseCardDetailActivity.dispatchTradeItemClick(detail, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BusCardTradeDetailActivity.class.getName(), next.getComponent().getClassName());

        // Building from the started intent hands the trade detail page every extra the card detail
        // put in it.
        BusCardTradeDetailActivity activity = Robolectric.buildActivity(BusCardTradeDetailActivity.class, next).setup().get();
        // settle gives the new page time to fill its views before the texts are collected.
        BusCardDetailActivityTest.settle();
        List<String> texts = new ArrayList<>();
        BusCardDetailActivityTest.collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("O42"));
        assertTrue(texts.toString(), texts.contains("+50"));
    }
}
