/*
 * Checks MeizuPayHomeAdapter without an activity. Items are set directly, and bind creates a
 * holder for the view type at each position and binds it inside a themed FrameLayout. The list
 * holds a header followed by two OpenedCardItems wrapping bus cards, one with card status 1 and
 * activate status 2, the other with 100 and 5. The test reads the header text, the card name and
 * the description shown for each state.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.wear.meizupay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The pay home lists the watch's cards: a header, then each card with its name and state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeizuPayHomeAdapterTest {
    /**
     * Rows are inflated against this parent, so they take R.style.PayTheme from its context.
     */
    private final FrameLayout parent = new FrameLayout(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PayTheme));

    private BusCardItem busCard(int cardStatus, int activateStatus) {
        BusCardItem card = new BusCardItem();
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardStatus(cardStatus);
        card.setActivateStatus(activateStatus);
        // The balance is in cents: 1234 is shown as ¥12.34 at 445.
        card.setCardBalance(1234);
        return card;
    }

    private BaseViewHolder bind(MeizuPayHomeAdapter adapter, int position) {
        // The view type comes from the position, so each row gets its own holder class, which the
        // casts at 442 to 446 rely on.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void listsHeaderAndCardsWithTheirState() {
        GroupHeadVH.GroupHeadItem head = new GroupHeadVH.GroupHeadItem();
        head.text = "Cards on the watch";
        OpenedCardVH.OpenedCardItem active = new OpenedCardVH.OpenedCardItem();
        active.cardItem = busCard(1, 2);
        OpenedCardVH.OpenedCardItem failed = new OpenedCardVH.OpenedCardItem();
        failed.cardItem = busCard(100, 5);
        MeizuPayHomeAdapter adapter = new MeizuPayHomeAdapter();
        adapter.setItems(Arrays.asList(head, active, failed));

        assertEquals(3, adapter.getItemCount());
        assertEquals("Cards on the watch", ((GroupHeadVH) bind(adapter, 0)).headerView.getText().toString());
        OpenedCardVH activeRow = (OpenedCardVH) bind(adapter, 1);
        assertEquals("City card", activeRow.cardNameView.getText().toString());
        // Status 1 with activate status 2 shows the balance, 1234 / 100 = 12.34.
        assertEquals("Balance ¥12.34", activeRow.cardDescView.getText().toString());
        TextView failedDesc = ((OpenedCardVH) bind(adapter, 2)).cardDescView;
        // Status 100 with activate status 5 shows the activate-fail text instead of a balance.
        assertEquals(parent.getContext().getString(R.string.card_status_activate_fail), failedDesc.getText().toString());
    }
}
