/*
 * Checks the bus card detail page against rows stored in the pay provider. It also supplies
 * helpers the other bus tests reuse: insertCard stores one opened card, settle gives background
 * loading time to reach the main thread, and collect gathers every shown text. One test stores a
 * card and one trade and looks for the balance and the trade amount among the page's texts. The
 * other rebinds the page's card view with changed statuses and checks whether the retry button or
 * the loading view is visible.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;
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

/** An opened bus card's detail shows its balance and its trades. */
@RunWith(RobolectricTestRunner.class)
public class BusCardDetailActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void showsBalanceAndTrades() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = insertCard(app);
        // The amount 200 is in hundredths and the ride is shown as -2. The trade's card id is the
        // one insertCard uses, so it belongs to that card.
        TradeItem trade = new TradeItem(DateTimeUtils.formatDateTime(new Date()), "Bus ride", 200, "1000",
                "O1", "0000", "A00000063201010503");
        app.getContentResolver().insert(Provider.TRADE_URI, trade.toContentValues(null));

        BusCardDetailActivity activity = Robolectric.buildActivity(BusCardDetailActivity.class,
                CardRouter.createIntent(app, card)).setup().get();
        // The page loads from the provider after setup, so settle runs before the texts are read.
        settle();
        List<String> texts = new ArrayList<>();
        // Starts at the decor view, so text from any nested layout counts.
        collect(activity.getWindow().getDecorView(), texts);
        // The collected list is the failure message, so a failing run prints every text found.
        assertTrue(texts.toString(), texts.contains("Balance ¥12.5"));
        assertTrue(texts.toString(), texts.contains("-2"));
    }

    @Test
    public void failedActivationOffersRetryAndRetryShowsProgress() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = insertCard(app);
        // Set before the intent is made from the card.
        card.setActivateStatus(3); // activating
        BusCardDetailActivity activity = Robolectric.buildActivity(BusCardDetailActivity.class,
                CardRouter.createIntent(app, card)).setup().get();
        settle();

        card.setCardStatus(100); // the activation failed
        // bindData is called directly on the page's card view, so only the view's reaction to the
        // status is tested, with no provider change.
        activity.cardView.bindData(card);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_btn).getVisibility());
        card.setCardStatus(1); // retried: activating again
        activity.cardView.bindData(card);
        // With status 1 the loading view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    /** An opened bus card on the watch, as the card sync stores it. */
    static BusCardItem insertCard(Application app) {
        GetAppListModel.App info = new GetAppListModel.App();
        info.cardName = "City card";
        info.deleteEnabled = 1;
        // 1250 is the balance the tests expect to see as ¥12.5. The same object is returned so
        // callers can build intents from it.
        BusCardItem card = new BusCardItem("A00000063201010503", 1, 2, "31000001", 1250, info);
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        return card;
    }

    /**
     * Alternates 50 ms real sleeps with draining the main looper, 20 times, about one second in
     * all. Work done on other threads can post results that the next idle then runs.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first walk that adds the text of each shown TextView. isShown needs the view and all
     * its ancestors to be visible, so texts in hidden branches are left out.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
