/*
 * Builds a CustomPeriodCombinedChart with period 1 around a few bar entries and checks where its
 * visible window starts and what its display data sums to, first on today and then after paging
 * back. X values are local minutes from MzUtils.toLocalMinutes, turned back with minutesToMillis
 * so that a window start can be compared to startOfDay of a timestamp.
 */
package com.meizu.wearable.health.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wearable.health.ui.utils.MzUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Paging the period charts: the window snaps to whole days (or months) and the summary the
 * screens show is computed from the entries inside it only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPeriodCombinedChartTest {

    /**
     * Gives today at the given time with seconds and milliseconds zeroed.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The period is set before the data is handed over, and the entries go in as one bar data set
     * with no label.
     */
    private static CustomPeriodCombinedChart chart(int period, List<BarEntry> entries) {
        CustomPeriodCombinedChart chart = new CustomPeriodCombinedChart(RuntimeEnvironment.getApplication(), null);
        chart.setupChart(period);
        CombinedData data = new CombinedData();
        data.setData(new BarData(new BarDataSet(entries, null)));
        chart.setDataAndCalculateXAxisDisplay(data);
        return chart;
    }

    /**
     * The main looper is idled after asyncGetDisplayData so that the display data read next
     * belongs to the current window; an empty window sums to 0.
     */
    private static float sum(CustomPeriodCombinedChart chart) {
        chart.asyncGetDisplayData();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        float total = 0;
        List<Entry> entries = chart.getCurrentDisplayData().getAllEntry();
        for (Entry e : entries) {
            total += e.getY();
        }
        return total;
    }

    @Test
    public void dayPagesSplitAtMidnight() {
        // 23:50 today minus 86,400,000 ms is 23:50 yesterday: twenty minutes before the 00:10
        // entry, but on the other side of midnight.
        long lateYesterday = today(23, 50) - 86400000L;
        long earlyToday = today(0, 10);
        CustomPeriodCombinedChart chart = chart(1, new ArrayList<>(Arrays.asList(
                new BarEntry(MzUtils.toLocalMinutes(lateYesterday), 300),
                new BarEntry(MzUtils.toLocalMinutes(earlyToday), 200))));

        // The chart opens on today: only today's bar counts.
        assertEquals(MzUtils.startOfDay(earlyToday), MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()));
        assertEquals(200f, sum(chart), 0f);

        // Paging back to the day of the late bar shows that day alone.
        chart.setVisibleRangeAndMove(chart.getXAxis().getAxisMinimum(), MzUtils.toLocalMinutes(lateYesterday));
        // Moving to the minute of the 23:50 entry puts the window start at that day's midnight, so
        // the 300 is counted alone.
        assertEquals(MzUtils.startOfDay(lateYesterday), MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()));
        assertEquals(300f, sum(chart), 0f);
    }

    @Test
    public void emptyDayShowsNothing() {
        long twoDaysAgo = today(12, 0) - 2 * 86400000L;
        CustomPeriodCombinedChart chart = chart(1, new ArrayList<>(Arrays.asList(
                new BarEntry(MzUtils.toLocalMinutes(twoDaysAgo), 500))));
        // The one entry is at noon two days ago; the window moves to the day after it, yesterday,
        // which holds no entry.
        chart.setVisibleRangeAndMove(chart.getXAxis().getAxisMinimum(), MzUtils.toLocalMinutes(twoDaysAgo + 86400000L));
        assertEquals(0f, sum(chart), 0f);
    }
}
