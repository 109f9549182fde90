/*
 * Robolectric check of the fitness tab. The shared database is emptied, then one run and today's
 * calorie record are stored through their repositories on a background thread. The tab is opened
 * inside HealthBaseActivity from a HealthLaunchUtils intent, and the test reads the calorie text
 * and the first row of the exercise list.
 */
package com.meizu.wearable.health.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.fragment.health.HealthMainFragmentTest;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;

import com.meizu.wearable.health.data.HealthRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * The fitness tab shows today's calories against the target and the recent exercise records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FitnessMainFragmentTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // get() blocks until the tables are cleared and rethrows any failure from the clear, so
        // leftovers from another test cannot change the counts.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    @Test
    public void showsTodayAndRecentExercises() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        // The run starts an hour ago and ends 30 minutes ago, so its 1800000 ms duration matches
        // the two times.
        long now = System.currentTimeMillis();
        ExerciseRecord run = new ExerciseRecord();
        run.setExerciseRecordColTypeId((byte) 0);
        run.setExerciseRecordDistance(5230f);
        run.setExerciseRecordStartTime(now - 3600000L);
        run.setExerciseRecordEndTime(now - 1800000L);
        run.setExerciseRecordTime(1800000L);
        // Both inserts share one executor task, and get() waits for both before the screen is
        // built.
        Executors.newSingleThreadExecutor().submit(() -> {
            ExerciseRecordRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(run));
            return CaloriesConsumptionRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new CalorieConsumption(0, 120f, (short) 250, now - 60000L, (byte) 0, 120f, "SN1")));
        }).get();

        // The intent names FitnessMainFragment as the fragment that HealthBaseActivity should
        // host.
        Intent intent = new HealthLaunchUtils(app).setFragment(FitnessMainFragment.class.getName()).buildIntent();
        HealthBaseActivity activity = Robolectric.buildActivity(HealthBaseActivity.class, intent).setup().visible().get();
        HealthMainFragmentTest.settle(activity);

        // "120.0" is the float 120f printed with its decimal, and "250" is the short second value.
        assertEquals("120.0/250", ((TextView) activity.findViewById(R.id.calorie)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only one exercise record was stored, so the list holds exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView summary = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.summary);
        // The 5230f distance reads as 5230 / 1000 = 5.23 km.
        assertEquals("5.23 km", summary.getText().toString());
    }
}
