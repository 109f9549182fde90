/*
 * Tests EntranceCardHomeActivity against a canned LocalTsmServer answer for user_exist_card.do.
 * start resets the server, registers a JSON list built from card strings, applies device info and
 * opens the activity. store inserts rows into the card provider to act as cards already on the
 * watch. The tests wait until a label shows, then check which server cards are offered, and check
 * that at the card limit a tap shows the over-limit toast and starts nothing.
 */
package com.meizu.wear.meizupay.ui.entrance.home;

import static com.meizu.wear.meizupay.ui.entrance.EntranceRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.entrance.utils.EntranceCardUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import com.meizu.wear.meizupay.PayState;

/** The entrance-card home lists the user's cards that the pay server keeps, above the copy and blank actions. */
@RunWith(RobolectricTestRunner.class)
public class EntranceCardHomeActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void listsTheServersCards() throws InterruptedException {
        // A single server card whose label must appear above the copy and blank actions.
        EntranceCardHomeActivity activity = start(card("r1", "U1", "Office door", 0));
        EntranceRun.until(() -> texts(activity.getWindow().getDecorView()).contains("Office door"));
        String shown = texts(activity.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains(activity.getString(R.string.copy_real_entrance_card)));
        assertTrue(shown, shown.contains(activity.getString(R.string.add_blank_entrance_card)));
    }

    /** A server card already on the watch is left out, and of two with one UID the more used one stays. */
    @Test
    public void storedAndRepeatedCardsAreNotOffered() throws InterruptedException {
        // The stored UID U2 matches card r2, so "Stored door" must be left out.
        store("A000000151000010", "U2");
        // r1 and r3 share UID U1, and r3 has useCount 5 against 1, so "Used door" stays and "Old
        // door" is dropped.
        EntranceCardHomeActivity activity = start(card("r1", "U1", "Old door", 1) + "," + card("r2", "U2", "Stored door", 1)
                + "," + card("r3", "U1", "Used door", 5));
        EntranceRun.until(() -> texts(activity.getWindow().getDecorView()).contains("Used door"));
        String shown = texts(activity.getWindow().getDecorView()).toString();
        assertFalse(shown, shown.contains("Old door"));
        assertFalse(shown, shown.contains("Stored door"));
    }

    /** With as many entrance cards as the limit allows, adding one is refused. */
    @Test
    public void atTheLimitNoCardIsAdded() throws InterruptedException {
        // Fills the store with exactly getCardLimit cards, each with a distinct aid and UID L0, L1
        // and so on.
        for (int i = 0; i < EntranceCardUtils.getCardLimit(); i++) {
            store("A00000015100002" + i, "L" + i);
        }
        EntranceCardHomeActivity activity = start(card("r1", "U1", "Office door", 0));
        // The card list reloads at most every 500 ms: the clock moves on while the screen loads.
        EntranceRun.until(() -> {
            // Each poll moves the main clock 100 ms, so after five polls the 500 ms reload window
            // has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waiting on both the label and entranceCardCount makes sure the stored count has
            // loaded before the tap, or the limit check could still see a smaller count.
            return texts(activity.getWindow().getDecorView()).contains("Office door")
                    && activity.entranceCardCount == EntranceCardUtils.getCardLimit();
        });
        // Position 3 is tapped as the server card's row, which follows the rows ahead of it.
        activity.recyclerView.performItemClick(activity.recyclerView.getChildAt(3), 3);

        EntranceRun.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast text is the over-limit string formatted with the same limit.
        assertEquals(activity.getString(R.string.entranceCard_opened_over_limit, EntranceCardUtils.getCardLimit()),
                toast.getText().toString());
        // Null means the refused tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static EntranceCardHomeActivity start(String cards) {
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        server.reset();
        // The body holds code 200 and a value array of the given cards, separated by commas.
        server.answer("/entrancecard/v1.0/user_exist_card.do", 200, "{\"code\":200,\"value\":[" + cards + "]}");
        EntranceRun.deviceInfo();
        return Robolectric.buildActivity(EntranceCardHomeActivity.class).setup().get();
    }

    /**
     * Builds one server card as JSON. For example, card("r1","U1","Office door",0) gives id r1,
     * cardUID U1, the label run through AuthInfo.encodeStored, model M9, cardType 3001 and
     * useCount 0.
     */
    private static String card(String id, String uid, String label, int useCount) {
        return "{\"id\":\"" + id + "\",\"cardUID\":\"" + uid + "\",\"cardLabel\":\"" + AuthInfo.encodeStored(label)
                + "\",\"model\":\"M9\",\"cardType\":3001,\"useCount\":" + useCount + "}";
    }

    private static void store(String aid, String uid) {
        EntranceCardItem card = new EntranceCardItem();
        card.setCardAid(aid);
        card.setCardUid(uid);
        // The aid doubles as the name, so each stored card has a distinct name.
        card.setCardName(aid);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Provider.CARD_ITEM_URI, card.toContentValues());
    }
}
