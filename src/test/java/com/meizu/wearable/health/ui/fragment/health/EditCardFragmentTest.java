/*
 * Robolectric check of the card edit page. The database is emptied, the edit activity is built,
 * and the test taps the status area of the "Step count" row. It then reads the card list that was
 * stored as JSON in shared preferences and checks where the tapped card ended up.
 */
package com.meizu.wearable.health.ui.fragment.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CardBean;
import com.meizu.wearable.health.ui.activity.health.EditCardActivity;
import com.meizu.wearable.health.ui.utils.SharedPreferencesUtils;

import com.meizu.wearable.health.data.HealthRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The edit page lists the cards under "shown" and moves a tapped card to "not shown", storing the
 * order that the health tab reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditCardFragmentTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // get() blocks until the tables are cleared, and rethrows any failure from the clear.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    @Test
    public void tappingACardHidesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        EditCardActivity activity = Robolectric.buildActivity(EditCardActivity.class,
                new Intent(app, EditCardActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);

        RecyclerView list = activity.findViewById(R.id.mzRecyclerview);
        // The adapter is expected to hold 10 items.
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("Step count", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        // The tap goes to card_status_layout, not to the whole row.
        first.itemView.findViewById(R.id.card_status_layout).performClick();

        // Reads the JSON string from the file "health_main_card_file" under the key
        // "health_main_card". The empty-string default is returned if nothing was stored.
        String stored = (String) new SharedPreferencesUtils(app, "health_main_card_file").getPreference("health_main_card", "");
        // The anonymous TypeToken subclass keeps the generic type List<CardBean> so Gson can build
        // typed elements.
        List<CardBean> cards = new Gson().fromJson(stored, new TypeToken<List<CardBean>>() { }.getType());
        // The stored list needs at least 11 entries. The entry with id -2 is at index 9, and the
        // tapped card, id 0, follows it at index 10 with showCard false.
        assertEquals(-2, cards.get(9).mCardId);
        assertEquals(0, cards.get(10).mCardId);
        assertFalse(cards.get(10).showCard);
    }
}
