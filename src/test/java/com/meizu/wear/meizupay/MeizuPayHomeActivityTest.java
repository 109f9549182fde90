/*
 * Inserts one default bus card into the pay provider, opens the pay home, waits for its list to
 * fill and lays it out, then reads and clicks rows. The list's last row is expected to be the
 * default-card row naming the stored card. Clicking the card's row starts the bus card detail
 * screen with the card as an extra, and clicking the last row starts the default-card screen and
 * nothing else.
 */
package com.meizu.wear.meizupay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.ui.bus.BusCardDetailActivity;
import com.meizu.wear.meizupay.ui.defaultcard.DefaultCardActivity;
import com.meizu.wear.meizupay.ui.home.adapter.SimpleVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import flyme.support.v7.widget.MzRecyclerView;
import org.junit.Rule;

/** On the pay home the default-card row names the watch's default card; rows open the card and the default-card screen. */
@RunWith(RobolectricTestRunner.class)
public class MeizuPayHomeActivityTest {
    /**
     * The rule empties the card table before each test, so the card inserted below is the only
     * card the home can list.
     */
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void rowsOpenCardAndDefaultCard() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardStatus(1);
        card.setActivateStatus(2);
        card.setDefaultCard(true);
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());

        MeizuPayHomeActivity home = Robolectric.buildActivity(MeizuPayHomeActivity.class).setup().get();
        MzRecyclerView list = (MzRecyclerView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // Polls up to 50 rounds, each a 50 ms real sleep for background loading plus 200 ms of
        // main looper time, until the adapter holds at least 9 items; if it never does, the loop
        // just ends and the test goes on with what is there.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 9; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // A fixed 480 by 4000 pixel layout gives every row room, so a view holder exists for the
        // last adapter position; findViewHolderForAdapterPosition returns null for rows that were
        // never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        int last = list.getAdapter().getItemCount() - 1;
        SimpleVH defaultRow = (SimpleVH) list.findViewHolderForAdapterPosition(last);
        assertEquals(home.getString(R.string.default_card), defaultRow.titleView.getText().toString());
        assertEquals("City card", defaultRow.subscriptionView.getText().toString());

        // Child 1 at position 1 is taken as the stored card's own row.
        list.performItemClick(list.getChildAt(1), 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BusCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("City card", ((BaseCardItem) detail.getParcelableExtra("card_item")).getCardName());

        list.performItemClick(defaultRow.itemView, last);
        assertEquals(DefaultCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so this null shows the two clicks
        // started exactly two screens.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
