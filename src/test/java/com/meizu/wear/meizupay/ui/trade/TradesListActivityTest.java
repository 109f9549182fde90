/*
 * Tests TradesListActivity against the content provider. Each test inserts a bus card and one
 * trade dated now for that card's aid, opens the activity with newIntent(app, null), then pumps
 * the main looper and collects the visible texts. The first test checks that the default view
 * lists the trade with card name, kind and amount. The second sets a one-day range of today in the
 * filter and checks that the trade's amount still shows.
 */
package com.meizu.wear.meizupay.ui.trade;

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
import com.meizu.wear.meizupay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The trade list shows this month's trades of the cards on the watch: card, kind and amount. */
@RunWith(RobolectricTestRunner.class)
public class TradesListActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void listsThisMonthsTrade() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        // The date is now, so the trade falls in the current month. The aid matches the card's,
        // which ties the trade to "City card". The amount 200 is shown as "-2", that is 200 / 100
        // with a minus sign.
        TradeItem trade = new TradeItem(DateTimeUtils.formatDateTime(new Date()), "Bus ride", 200, "1000",
                "O1", "0000", "A00000063201010503");
        app.getContentResolver().insert(Provider.TRADE_URI, trade.toContentValues(null));

        TradesListActivity activity = Robolectric.buildActivity(TradesListActivity.class,
                TradesListActivity.newIntent(app, null)).setup().get();
        // Twenty rounds of a 50 ms sleep and a looper idle give background loading about a second
        // to post its results. No condition is checked, so a slower load fails the assertions.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("City card"));
        // The kind text is the consume string.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.trade_desc_consume_type_consume)));
        assertTrue(texts.toString(), texts.contains("-2"));
    }

    @Test
    public void customRangeOfOneDayListsThatDaysTrade() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
        app.getContentResolver().insert(Provider.TRADE_URI, new TradeItem(DateTimeUtils.formatDateTime(new Date()),
                "Bus ride", 200, "1000", "O1", "0000", "A00000063201010503").toContentValues(null));

        TradesListActivity activity = Robolectric.buildActivity(TradesListActivity.class,
                TradesListActivity.newIntent(app, null)).setup().get();
        // The user opens the filter, picks today as both the start and the end day, and confirms.
        activity.findViewById(R.id.filterView).performClick();
        // The same date as start and end makes a range of one day, today.
        activity.filterDialog.filterView.dateFilterView.onTimeChanged(new Date(), new Date());
        // Confirming applies the range and reloads the list.
        activity.findViewById(R.id.btn_ok).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("-2"));
    }

    private static void collect(View view, List<String> texts) {
        // Only shown TextViews are added, so hidden text never satisfies an assertion. The search
        // is depth-first and keeps child order.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
