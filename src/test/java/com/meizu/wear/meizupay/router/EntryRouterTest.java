/*
 * Stores one bus card with a balance, routes the telecom-meizupay entry from a plain activity and
 * checks that the route starts the pay home. It then starts that home with the routed intent and
 * collects every visible text in its list rows. The rows must show the card's name, its balance
 * formatted from the stored value, and the add-bus-card label. findList and collect walk the view
 * tree depth first.
 */
package com.meizu.wear.meizupay.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.MeizuPayHomeActivity;
import com.meizu.wear.meizupay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The telecom-meizupay route opens the pay home, which lists the cards added to the watch. */
@RunWith(RobolectricTestRunner.class)
public class EntryRouterTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void routeOpensHomeListingTheWatchCards() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardStatus(1);
        card.setActivateStatus(2);
        // The balance 2050 is expected below as "Balance ¥20.5", so it is shown divided by 100
        // without trailing zeros.
        card.setCardBalance(2050);
        app.getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());

        Activity caller = Robolectric.setupActivity(Activity.class);
        // distribution only starts an activity here; the home is then built from the intent it
        // started, so its extras come from the route.
        new EntryRouter().distribution(caller, "telecom-meizupay", "node-1");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MeizuPayHomeActivity.class.getName(), started.getComponent().getClassName());

        MeizuPayHomeActivity home = Robolectric.buildActivity(MeizuPayHomeActivity.class, started).setup().get();
        // Real sleeps let background loading finish, and idling the main looper around them runs
        // what that loading posts back.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        MzRecyclerView list = findList(home.getWindow().getDecorView());
        assertNotNull(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        // Passing the texts as the message shows what the rows did hold when an assertion fails.
        assertTrue(texts.toString(), texts.contains("City card"));
        assertTrue(texts.toString(), texts.contains("Balance ¥20.5"));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.add_card_type_bus)));
    }

    /**
     * Returns the first MzRecyclerView in depth-first order, or null if the tree has none.
     */
    private static MzRecyclerView findList(View view) {
        if (view instanceof MzRecyclerView) return (MzRecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MzRecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
