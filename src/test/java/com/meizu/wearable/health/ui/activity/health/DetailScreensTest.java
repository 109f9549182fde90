/*
 * Checks each measure's detail screen against one day of records. Before each test it starts the
 * app through HealthMainFragmentTest.startApp, clears the tables and inserts records at 01:00
 * today through every repository on a worker thread. shown() builds a screen, lets
 * HealthMainFragmentTest.settle finish loading, and reads one TextView. The last test replaces the
 * data with one night on the 15th and reads the year fragment's cards.
 */
package com.meizu.wearable.health.ui.activity.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatDetail;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.data.repository.BloodOxygenRecordRepository;
import com.meizu.wearable.health.data.repository.BreatheRecordRepository;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.data.repository.ExerciseDurationRepository;
import com.meizu.wearable.health.data.repository.HeartRateRecordRepository;
import com.meizu.wearable.health.data.repository.SleepStatDetailRepository;
import com.meizu.wearable.health.data.repository.SleepStatRepository;
import com.meizu.wearable.health.data.repository.StandingActivityRepository;
import com.meizu.wearable.health.data.repository.StressRepository;
import com.meizu.wearable.health.ui.fragment.health.HealthMainFragmentTest;
import com.meizu.wearable.health.ui.fragment.health.sleep.SleepYearFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Calendar;
import java.util.concurrent.Executors;

/**
 * Each measure's detail screen opens on today and shows the figure computed from the day's
 * records; the about screens show their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailScreensTest {
    private Application app;
    /**
     * 01:00 today, the base time of every record inserted in records().
     */
    private long oneAm;

    @Before
    public void records() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app is started before any screen is built.
        HealthMainFragmentTest.startApp(app);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 1);
        c.set(Calendar.MINUTE, 0);
        // Minutes are set to zero, but seconds and milliseconds keep their current values.
        oneAm = c.getTimeInMillis();
        long t = oneAm;
        // All inserts run in one callable on a worker thread, and get() waits for them; the
        // callable returns null only because Callable needs a value.
        Executors.newSingleThreadExecutor().submit(() -> {
            HealthRoomDatabase.getDatabase(app).clearAllTables();
            CaloriesConsumptionRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new CalorieConsumption(0, 120f, (short) 250, t, (byte) 0, 120f, "SN1")));
            StandingActivityRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new StandingActivity(0, 120000, (short) 12, t, 120000, "SN1")));
            ExerciseDurationRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new ExerciseDuration(0, 1800000, (short) 30, t, (byte) 0, 1800000, "SN1")));
            // Two readings ten minutes apart, 62 and 80, which the heart-rate screen shows as the
            // range "62-80bpm".
            HeartRateRecordRepository.getInstance(app).insertOrReplaceAndReturnIdsList(java.util.Arrays.asList(
                    new HeartRateRecord(0, (short) 62, t, (byte) 0, "SN1"),
                    new HeartRateRecord(0, (short) 80, t + 600000L, (byte) 0, "SN1")));
            BloodOxygenRecordRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new BloodOxygenRecord(0, (byte) 97, t, "SN1")));
            StressRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new StressRecord(0, (byte) 9, t, "SN1")));
            BreatheRecordRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new BreatheRecord(0, t, t + 60000L, 60000, (short) 66, "SN1")));
            // The night runs from t - 3 h (22:00 yesterday) to t + 4 h (05:00), and 25200000 ms is
            // the 7 h the sleep screen shows. Its generated id links the detail rows below.
            long night = SleepStatRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new SleepStat(0, (byte) 1, t - 3 * 3600000L, t + 4 * 3600000L, (byte) 80, 25200000,
                            7200000, 14400000, 3600000, 0, 2, 3, 1, 0, 0))).get(0);
            // Four stage rows for that night, at 22:00, 00:00, 02:00 and 03:00.
            SleepStatDetailRepository.getInstance(app).insertOrReplaceAndReturnIdsList(java.util.Arrays.asList(
                    new SleepStatDetail((int) night, 3, t - 3 * 3600000L),
                    new SleepStatDetail((int) night, 4, t - 3600000L),
                    new SleepStatDetail((int) night, 2, t + 3600000L),
                    new SleepStatDetail((int) night, 3, t + 2 * 3600000L)));
            return null;
        }).get();
    }

    private String shown(Class<? extends Activity> screen, int id) throws Exception {
        // The screen is built with its own explicit intent, then set up and made visible. The cast
        // fails if the view is not a TextView.
        Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activityScreensShowTodaysFigures() throws Exception {
        // Each figure is read from the single record inserted for that measure.
        assertEquals("120 kcal", shown(CalorieConsumptionDetailActivity.class, R.id.calorie_consumption_content_duration));
        assertEquals("1 h", shown(StandingActivityDetailActivity.class, R.id.standing_activity_content_info));
        assertEquals("30 min", shown(ExerciseDurationDetailActivity.class, R.id.exercise_duration_content_duration));
        // Only the leading digit of the breathe duration is checked.
        assertTrue(shown(BreatheDetailActivity.class, R.id.breathe_duration).startsWith("1"));
    }

    @Test
    public void vitalScreensShowTodaysFigures() throws Exception {
        assertEquals("62-80bpm", shown(HeartRateDetailActivity.class, R.id.heart_rate_content_value));
        assertEquals("97%", shown(BloodOxygenDetailActivity.class, R.id.blood_oxygen_range));
        assertEquals("9", shown(StressDetailActivity.class, R.id.stress_average));
        assertEquals("7h", shown(SleepDetailActivity.class, R.id.last_night_total_duration));
    }

    @Test
    public void aboutScreensShowTheirText() throws Exception {
        // Each about screen's title comes from its own string resource.
        assertEquals("About heart rate", shown(HeartRateAboutActivity.class, R.id.title));
        assertEquals("About blood oxygen", shown(BloodOxygenAboutActivity.class, R.id.title));
        assertEquals("About sleep", shown(SleepAboutActivity.class, R.id.title));
        assertEquals("About stress", shown(StressAboutActivity.class, R.id.title));
    }

    @Test
    public void sleepYearSummarisesTheNightsOfThisMonth() throws Exception {
        // The 15th of this month at 22:00, so the night falls within the current month and year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.set(Calendar.HOUR_OF_DAY, 22);
        long t = c.getTimeInMillis();
        // The tables are cleared again, so this night is the only sleep record, 28800000 ms or 8 h
        // long.
        Executors.newSingleThreadExecutor().submit(() -> {
            HealthRoomDatabase.getDatabase(app).clearAllTables();
            return SleepStatRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new SleepStat(0, (byte) 1, t, t + 8 * 3600000L, (byte) 80, 28800000,
                            7200000, 18000000, 3600000, 0, 2, 3, 1, 0, 0)));
        }).get();
        FragmentActivity activity = Robolectric.buildActivity(SleepDetailActivity.class,
                new Intent(app, SleepDetailActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);
        SleepYearFragment year = null;
        // Walks the child fragments of the activity's first fragment and keeps the last
        // SleepYearFragment it finds; year stays null if none is there.
        for (Fragment period : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            year = period instanceof SleepYearFragment ? (SleepYearFragment) period : year;
        }
        assertEquals("89points", year.cardLayout.getContentTextById(R.id.sleep_content_quality_card));
        // The year card shows the single night's 8 h total.
        assertEquals("8h", year.cardLayout.getContentTextById(R.id.sleep_content_total_duration_card));
    }
}
