package com.meizu.wearable.health.ui.activity.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.widget.TextView;

import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.ui.fragment.health.HealthMainFragmentTest;
import com.meizu.wearable.health.ui.widget.WeeklyCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * The fitness calendar opens on today with the day's steps and walked distance, and its week shows
 * each day's rings under the day's number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FitnessCalendarActivityTest {

    @Test
    public void todayShowsStepsAndDistance() throws Exception {
        // The calendar reads the time through android.icu, which Robolectric runs on its own clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        long now = System.currentTimeMillis();
        Executors.newSingleThreadExecutor().submit(() -> {
            HealthRoomDatabase.getDatabase(app).clearAllTables();
            StepCountRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new StepCountRecord(0, 5000, 8000, now - 60000L, (byte) 0, 5000, "SN1")));
            return CaloriesConsumptionRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Collections.singletonList(
                    new CalorieConsumption(0, 120f, (short) 250, now - 60000L, (byte) 0, 120f, "SN1")));
        }).get();

        FitnessCalendarActivity activity = Robolectric.buildActivity(FitnessCalendarActivity.class,
                new Intent(app, FitnessCalendarActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);

        // The calendar lays its pagers and details out itself: the week and the day's summary show.
        assertTrue(activity.findViewById(R.id.weekly_calerdar_pager).getGlobalVisibleRect(new Rect()));
        assertTrue(activity.findViewById(R.id.step_count).getGlobalVisibleRect(new Rect()));
        assertEquals("5000", ((TextView) activity.findViewById(R.id.step_count)).getText().toString());
        // 5000 steps of 0.68 m, in kilometres.
        assertEquals("3.40", ((TextView) activity.findViewById(R.id.distance)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void weekRingsStandUnderTheirDays() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        FitnessCalendarActivity activity = Robolectric.buildActivity(FitnessCalendarActivity.class,
                new Intent(app, FitnessCalendarActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);

        WeeklyCalendarView week = activity.findViewById(R.id.week_view);
        Bitmap bitmap = Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888);
        week.draw(new Canvas(bitmap));
        // drawDays sets the calories track's top-left corner at (middle - 19, 59): its 12 px
        // stroke crosses the column's centre line from y 59 to 71. Alpha and red tell its colour
        // (green and blue round at its alpha of 0x33) from the other tracks'.
        for (int i = 0; i < 7; i++) {
            int middle = week.getPaddingLeft() + week.cellWidth * i + week.cellWidth / 2;
            int pixel = bitmap.getPixel(middle, week.getPaddingTop() + 65);
            assertEquals("day " + i, week.caloriesTrackColor >>> 16, pixel >>> 16);
        }
    }
}
