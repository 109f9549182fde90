/*
 * Inserts step and breathe records through their repositories and checks the aggregate queries by
 * day, hour and exercise type. Every database call goes through worker because Room refuses the
 * main thread. at() builds local-time timestamps relative to today, and steps() builds a step
 * record with goal 8000 and serial "SN1".
 */
package com.meizu.wearable.health.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;

import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.BreatheRecordRepository;
import com.meizu.wearable.health.data.repository.StepCountRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records stored the way the sync path stores them (insertOrReplaceAndReturnIdsList) come back
 * from the repositories' queries by day, hour and exercise type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthRoomDatabaseTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // clearAllTables runs on a new single-thread executor, and get() blocks until it is done.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    /**
     * Goes back daysAgo days from now in the default time zone and sets the hour and minute with
     * zero seconds and milliseconds. For example, at(1, 9, 20) is yesterday at 09:20.
     */
    private static long at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Room refuses the main thread, so the test talks to it from a worker as the app does. */
    private static <T> T worker(Callable<T> call) throws Exception {
        // Each call gets its own executor, which is shut down once the result or failure is in.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // A failure inside the call reaches the test wrapped in an ExecutionException.
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    private static StepCountRecord steps(int total, long time, int type, int increment) {
        // Constructor arguments in order: id 0, running total, goal 8000, time, exercise type as a
        // byte, increment, serial.
        return new StepCountRecord(0, total, 8000, time, (byte) type, increment, "SN1");
    }

    @Test
    public void stepTotalsByDayHourAndType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StepCountRepository repository = StepCountRepository.getInstance(app);
        // The four records are: two days ago at 23:59 with a total of 8000, yesterday at 08:10
        // with 500 (type 0), at 09:20 with 1200 (type 4) and at 09:50 with 1500 (type 4).
        List<Long> ids = worker(() -> repository.insertOrReplaceAndReturnIdsList(Arrays.asList(
                steps(8000, at(2, 23, 59), 0, 300),
                steps(500, at(1, 8, 10), 0, 500),
                steps(1200, at(1, 9, 20), 4, 700),
                steps(1500, at(1, 9, 50), 4, 300))));
        // One id comes back per inserted record.
        assertEquals(4, ids.size());

        // A day's total is its largest running total: (8000 + 1500) / 2.
        assertEquals(4750, (int) worker(() -> repository.getAverageStepCount(at(2, 0, 0), at(0, 0, 0)).blockingGet()));
        // The weekly query gives one figure per day in the range, oldest first: 8000 for two days
        // ago and 1500 for yesterday.
        assertEquals(Arrays.asList(8000f, 1500f), worker(() -> repository.getWeeklyStepCount(at(2, 0, 0), at(0, 0, 0)).blockingGet()));

        // Only yesterday's records, grouped by exercise type.
        List<StepCountRecord> byType = worker(() -> repository.getStepCountListGroupByTypeSingle(at(1, 0, 0), at(0, 0, 0)).blockingGet());
        assertEquals(2, byType.size());
        // Group order is not fixed, so the index of the type 4 group is found first.
        int walking = byType.get(0).getExerciseTypeId() == 4 ? 0 : 1;
        // Type 4 increments add up to 700 + 300 = 1000, and the one type 0 increment is 500.
        assertEquals(1000, byType.get(walking).getStepCount());
        assertEquals(500, byType.get(1 - walking).getStepCount());

        // Yesterday's latest record is the one at 09:50, whose total is 1500.
        assertEquals(1500, worker(() -> repository.getLatestDailyStepCountRecord(at(1, 0, 0), at(0, 0, 0))).getStepCount());
    }

    @Test
    public void emptyRangeEndsInEmptyResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StepCountRepository repository = StepCountRepository.getInstance(app);
        // A range with no records makes the Single fail with EmptyResultSetException. materialize
        // turns that failure into a notification, so blockingGet returns the error instead of
        // throwing it.
        Throwable error = worker(() -> repository.getAverageStepCount(at(30, 0, 0), at(29, 0, 0)).materialize().blockingGet().getError());
        assertTrue(String.valueOf(error), error instanceof EmptyResultSetException);
        // The list query over the same empty range returns an empty list rather than failing.
        assertTrue(worker(() -> repository.getWeeklyStepCount(at(30, 0, 0), at(29, 0, 0)).blockingGet()).isEmpty());
    }

    @Test
    public void breatheSessionsSplitAtMidnight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BreatheRecordRepository repository = BreatheRecordRepository.getInstance(app);
        // One session yesterday at 23:58 and two today just after midnight.
        worker(() -> repository.insertOrReplaceAndReturnIdsList(Arrays.asList(
                new BreatheRecord(0, at(1, 23, 58), at(1, 23, 59), 60000, (short) 70, "SN1"),
                new BreatheRecord(0, at(0, 0, 0), at(0, 0, 2), 120000, (short) 68, "SN1"),
                new BreatheRecord(0, at(0, 0, 5), at(0, 0, 6), 60000, (short) 66, "SN1"))));
        // The range runs from yesterday 00:00 to today 23:59, giving one group per day, oldest
        // first.
        List<BreatheRecord> days = worker(() -> repository.getBreatheRecordGroupByDay(at(1, 0, 0), at(0, 23, 59)).blockingGet());
        assertEquals(2, days.size());
        assertEquals(60000, days.get(0).getDuration());
        // Today's sessions add up to 120000 + 60000 = 180000.
        assertEquals(180000, days.get(1).getDuration());
        // (60000 + 180000) / 2 = 120000 is the average over the two days.
        assertEquals(120000L, (long) worker(() -> repository.getDailyAverageBreatheDuration(at(1, 0, 0), at(0, 23, 59)).blockingGet()));
    }
}
