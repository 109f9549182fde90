/*
 * Shows breathing sessions as one bar per month on a scrollable combined chart, with an average
 * line and a date range above it. The flow follows the daily chart, but X values are month indices
 * and the average is not taken from the bars. Each display-data change starts an asynchronous
 * query for the daily average over the visible months. The result is cached in averageText and
 * shown by updateSummary, which also sets the visible date range. Selecting a bar shows that
 * month's minutes until the selection is cleared.
 */
package com.meizu.wearable.health.ui.fragment.health.breathe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BreatheYearFragment
        extends BreatheBaseFragment {
    /**
     * The last formatted average; it stays null until the first query finishes, so updateSummary
     * shows empty text before then.
     */
    public String averageText;
    public TextView durationText;
    public TextView dateText;
    public CustomPeriodCombinedChart chart;

    @Override
    public void onRecordsReady(BreatheRecord firstRecord, BreatheRecord lastRecord) {
        if (firstRecord != null
                && lastRecord != null) {
            // Month indices, the same unit as the bar X values in observeRecords.
            float minX = MzUtils.toLocalMonthIndex(firstRecord.getStartTime());
            float maxX = MzUtils.toLocalMonthIndex(lastRecord.getStartTime());
            chart.setVisibleRangeAndMove(minX, maxX);
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_breathe_content, container, false);
        initViews(root);
        observeRecords();
        return root;
    }

    public final void loadAverage(long startTime, long endTime) {
        // The query runs on an io thread and its result is delivered on the main thread, where the
        // TextViews can be updated.
        viewModel.getDailyAverageDuration(startTime, endTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Long duration) {
                // The result can arrive after the fragment is gone, when getContext() would return
                // null.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Converts milliseconds to minutes in floating point: 150000 ms gives 2.5, shown
                // as "2.5"; a zero average shows "--".
                double durationInMinutes = (duration / (1000F * 60));
                DecimalFormat df = new DecimalFormat("#.##");
                averageText = getContext().getString(
                        R.string.string_minute,
                        durationInMinutes == 0 ? "--" : df.format(durationInMinutes));

                // Also refreshes the date range, which may have moved while the query ran.
                updateSummary();
            }

            @Override
            public void onError(Throwable e) {
                // A failed query counts as a zero average, so the text shows "--" instead of an
                // older value.
                onSuccess(0L);
            }
        });
    }

    /**
     * Uses the cached averageText rather than the chart data, so it can run before the next
     * average arrives.
     */
    public final void updateSummary() {
        durationText.setText(averageText);
        float start = chart.getLowestVisibleXForDisplay();
        float end = chart.getHighestVisibleXForDisplay();
        // The visible X span is converted from month indices to milliseconds and formatted with
        // type 1, where the daily chart uses 3.
        long startMillis = MzUtils.monthIndexToMillis(start);
        long endMillis = MzUtils.monthIndexToMillis(end);
        dateText.setText(getString(R.string.everyday_value_text, MzUtils
                .formatDateRange(getContext(), startMillis, endMillis, 1)));
    }

    public final void showSelectedEntry(Entry e) {
        // The selected month's minutes, truncated to an int like the axis labels.
        durationText.setText(getString(R.string.several_minute, (int) e.getY()));
        dateText.setText(MzUtils
                .formatDateTimeByType(getContext(), MzUtils.monthIndexToMillis(e.getX()), 1));
    }

    public final void initViews(View root) {
        durationText = root.findViewById(R.id.breathe_duration);
        dateText = root.findViewById(R.id.breathe_date);
        chart = root.findViewById(R.id.breathe_chart);
        chart.setupChart(5);
        // The axis uses the same scale rules as the daily chart: ticks at 0, max/2 and max, with a
        // 0..2 range until data arrives.
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMaximum(2f);
        chart.setNoDataText(getString(R.string.breathe_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BreatheYearFragment.this.getString(R.string.several_minute, (int) value);
            }
        });

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                // Skips the update once the fragment is detached, when getContext() is null.
                if (isDetached() || !isAdded()) {
                    return;
                }

                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                // Unlike the daily chart, the summary is not updated here; loadAverage refreshes
                // it when its query returns.
                if (data.getAllEntry().size() > 0) {
                    // Raise a maximum that is not a multiple of 2 by one, and keep it at least 2.
                    float currentMaximum = data.getYMax();
                    // For example, a tallest month of 7 minutes becomes 8, with ticks 0, 4 and 8.
                    float max =
                            (currentMaximum % 2 == 0) ? currentMaximum : data.getYMax() + 1;
                    if (max < 2f) {
                        max = 2f;
                    }

                    chart.animateRightAxisMax(max);
                }

                // Prefetches month records around the visible window; they arrive through the
                // getMonthRecords observer.
                viewModel.loadMonthRecords(MzUtils.monthIndexToMillis(
                        chart.getPreviousTwoVisibleRangeX()),
                        MzUtils.monthIndexToMillis(
                                chart.getNextTwoVisibleRangeX()));

                // The average covers the visible months, up to the end of the last one.
                long startX = MzUtils.monthIndexToMillis(
                        (int) chart.getLowestVisibleXForDisplay());
                // The int casts drop the fractional part of the visible edges, so edges at 12.6
                // and 15.3 select months 12 and 15.
                long endX = MzUtils.oneMonthAfterPreviousDay(
                        MzUtils.monthIndexToMillis(
                                (int) chart.getHighestVisibleXForDisplay()));
                // Each display change starts a new query, and the summary changes only when a
                // query completes.
                loadAverage(startX, endX);
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same emphasis as the daily chart: the earlier filter set is removed, all sets
                // are grayed, and the selected bar is redrawn in the main color on top.
                chart.clearAllFilterDataSet();
                showSelectedEntry(e);
                chart.setAllDataSetGray();
                List<BarEntry> values = new ArrayList<>();
                // The cast holds because the chart's bar data is built from BarEntry objects in
                // observeRecords.
                values.add((BarEntry) e);
                YearBreatheBarDataSet set = new YearBreatheBarDataSet(values, "filter");
                BarData data = chart.getBarData();
                data.addDataSet(set);
                // The chart must recompute its bounds after the set is added.
                chart.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // Restores the colors and shows the cached average again without a new query.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                updateSummary();
            }
        });
    }

    public final void observeRecords() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getMonthRecords().observe(getViewLifecycleOwner(), new Observer<List<BreatheRecord>>() {
            @Override
            public void onChanged(List<BreatheRecord> records) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Null or empty lists leave the current bars in place.
                if (records != null && records.size() > 0) {
                    List<BarEntry> barEntryList = new ArrayList<>();
                    for (BreatheRecord r : records) {
                        // X is the local month index; Y is the duration divided by 60000,
                        // milliseconds to minutes.
                        BarEntry barEntry = new BarEntry(MzUtils.toLocalMonthIndex(r.getStartTime()),
                                r.getDuration() / (1000 * 60));
                        barEntryList.add(barEntry);
                    }
                    BarDataSet set1 = new YearBreatheBarDataSet(barEntryList, null);
                    BarData data = new BarData();
                    data.addDataSet(set1);
                    // Twice the daily width: 0.4 of one month slot.
                    data.setBarWidth(0.4f);
                    // The same first-load and swap branches as the daily chart; after a swap, the
                    // renderers and buffers are rebuilt to match the new data.
                    if (chart.getData() == null) {
                        CombinedData combinedData = new CombinedData();
                        combinedData.setData(data);
                        chart.setData(combinedData);
                    } else {
                        chart.getData().setData(data);
                        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                        chart.getRenderer().initBuffers();
                    }
                    chart.invalidate();
                    // This fires the display-data listener, which rescales the axis and requests a
                    // new average.
                    chart.asyncGetDisplayData();
                }
            }
        });
    }

    /**
     * An inner class so it can read the fragment's resources; highlight alpha 1 of 255 leaves the
     * emphasis to the filter set.
     */
    public class YearBreatheBarDataSet extends BarDataSet {
        public YearBreatheBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setHighLightAlpha(1);
            setColors(getResources().getColor(R.color.breathe_main_color));
        }
    }
}
