/*
 * Robolectric checks of the step detail screen. Before each test the shared Room database is
 * emptied on a background thread. A test seeds step records through the repository, builds the
 * activity through its lifecycle and calls the shared settle helper before it reads any view. One
 * test checks the total shown for today. The other moves the pager to page 2, recreates the
 * activity and checks that the page is still selected.
 */
package com.meizu.wearable.health.ui.activity.health;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.ui.fragment.health.HealthMainFragmentTest;

import com.meizu.wearable.health.data.HealthRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Executors;

/**
 * The step detail screen opens on today and sums the steps of the hours shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepDetailActivityTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // The clear runs on its own single-thread executor, and get() blocks until it has
        // finished, so every test body starts on empty tables. get() also rethrows any failure
        // from the clear.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    @Test
    public void dayPageSumsTodaysSteps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        // Builds 00:30 local time today. The three records fall at 23:30 yesterday, 00:30 today
        // and 01:30 today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 30);
        long early = c.getTimeInMillis();
        // The insert also runs on an executor, and get() waits for it, so the rows exist before
        // the activity first queries.
        Executors.newSingleThreadExecutor().submit(() -> StepCountRepository.getInstance(app)
                .insertOrReplaceAndReturnIdsList(Arrays.asList(
                        new StepCountRecord(0, 9000, 8000, early - 3600000L, (byte) 0, 100, "SN1"),
                        new StepCountRecord(0, 800, 8000, early, (byte) 0, 800, "SN1"),
                        new StepCountRecord(0, 1300, 8000, early + 3600000L, (byte) 4, 500, "SN1")))).get();

        // setup() drives create, start and resume, and visible() attaches the window so views get
        // laid out.
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class,
                new Intent(app, StepDetailActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);

        TextView info = activity.findViewById(R.id.step_count_content_info);
        // 1300 is 800 + 500, the sixth arguments of today's two records. Counting yesterday's
        // record as well would give 1400.
        assertEquals("1300 steps", info.getText().toString());
    }

    /** A rotation keeps the period the user chose: the restored page is not replaced. */
    @Test
    public void recreatingKeepsTheChosenPeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        ActivityController<StepDetailActivity> controller = Robolectric.buildActivity(StepDetailActivity.class,
                new Intent(app, StepDetailActivity.class)).setup().visible();
        HealthMainFragmentTest.settle(controller.get());
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        HealthMainFragmentTest.settle(controller.get());

        // recreate() destroys the activity and rebuilds it from its saved state. After this call
        // controller.get() returns the new instance, so the pager is looked up again.
        controller.recreate();
        HealthMainFragmentTest.settle(controller.get());
        // This passes only if the restored pager page 2 is not reset to the page the screen opens
        // on.
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
