/*
 * Runs the health tab end to end under Robolectric: a test starts the app's parts by hand, writes
 * records through the repositories, opens HealthBaseActivity on HealthMainFragment with a launch
 * intent, lets background work settle and then reads the card views. Database clears and inserts
 * run on a separate thread and are awaited with get(), while the UI runs on the main looper, which
 * settle pumps.
 */
package com.meizu.wearable.health.ui.fragment.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.BreatheRecordRepository;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;

import com.meizu.wearable.health.data.HealthRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * The health tab lists one card per measure, each with the latest figure from the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthMainFragmentTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // clearAllTables runs on a thread of its own and get() blocks until it ends, so the tables
        // are empty before the test body starts; an exception there fails setup, wrapped in an
        // ExecutionException.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    /** What WearApp does at start for this part, until WearApp is in the build: MMKV, then HealthApp. */
    public static void startApp(Application app) {
        // This is called by hand because @Config makes the test application a plain Application,
        // and that start runs none of this by itself.
        com.tencent.mmkv.MMKV.initialize(app);
        new HealthApp(app).onCreate();
    }

    /**
     * Idles the main looper twenty times with a 50 ms sleep between passes, about one second in
     * all, so results that background threads post after a database read get run; the final idle
     * runs whatever arrived during the last sleep.
     */
    public static void settle(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsShowTheLatestFigures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        long now = System.currentTimeMillis();
        // The row, dated one minute before now, is written and awaited before the activity starts,
        // so the first query already finds it.
        Executors.newSingleThreadExecutor().submit(() -> StepCountRepository.getInstance(app)
                .insertOrReplaceAndReturnIdsList(Collections.singletonList(
                        new StepCountRecord(0, 4321, 8000, now - 60000L, (byte) 0, 21, "SN1")))).get();

        Intent intent = new HealthLaunchUtils(app).setFragment(HealthMainFragment.class.getName()).buildIntent();
        // setup() takes the activity through create, start and resume until it is visible, and the
        // fragment name in the intent makes it show HealthMainFragment.
        HealthBaseActivity activity = Robolectric.buildActivity(HealthBaseActivity.class, intent).setup().get();
        settle(activity);

        ViewGroup cards = activity.findViewById(R.id.health_card_view_container);
        assertEquals(9, cards.getChildCount());
        // The steps card is the first of the nine and shows the inserted 4321 as plain text.
        TextView steps = cards.getChildAt(0).findViewById(R.id.total_value);
        assertEquals("4321", steps.getText().toString());
        assertTrue(activity.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void breatheCardShowsTheTimeOfTheLatestSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        // Today at 00:10, with seconds left as the clock had them; the second session starts
        // 1,800,000 ms = 30 minutes later, at 00:40, which is the time the card's text must end
        // with.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 10);
        long t = c.getTimeInMillis();
        Executors.newSingleThreadExecutor().submit(() -> BreatheRecordRepository.getInstance(app)
                .insertOrReplaceAndReturnIdsList(java.util.Arrays.asList(
                        new BreatheRecord(0, t, t + 60000L, 60000, (short) 66, "SN1"),
                        new BreatheRecord(0, t + 1800000L, t + 1860000L, 60000, (short) 66, "SN1")))).get();
        Intent intent = new HealthLaunchUtils(app).setFragment(HealthMainFragment.class.getName()).buildIntent();
        HealthBaseActivity activity = Robolectric.buildActivity(HealthBaseActivity.class, intent).setup().get();
        settle(activity);

        // The fragment is the first one in the activity's fragment manager, and its breatheCard
        // field is read directly from this package.
        View breathe = ((HealthMainFragment) activity.getSupportFragmentManager().getFragments().get(0)).breatheCard;
        assertTrue(((TextView) breathe.findViewById(R.id.time)).getText().toString().endsWith("00:40"));
    }

    @Test
    public void sleepCardShowsItsTitleAndWithNoDataItsEmptyText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        Intent intent = new HealthLaunchUtils(app).setFragment(HealthMainFragment.class.getName()).buildIntent();
        HealthBaseActivity activity = Robolectric.buildActivity(HealthBaseActivity.class, intent).setup().get();
        settle(activity);

        // Nothing is inserted in this test, so the sleep card falls back to its empty text.
        View sleep = ((HealthMainFragment) activity.getSupportFragmentManager().getFragments().get(0)).sleepCard;
        assertEquals("Sleep", ((TextView) sleep.findViewById(R.id.title)).getText().toString());
        TextView empty = sleep.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No sleep data", empty.getText().toString());
    }
}
