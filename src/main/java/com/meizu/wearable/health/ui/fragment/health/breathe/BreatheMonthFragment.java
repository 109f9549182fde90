/*
 * Shows breathe time per day as a bar chart whose x axis is a local day index, with an
 * average-per-day summary. As on the day chart, the first and last records set the initial visible
 * range. The display-data listener then updates the summary and axis and loads daily records
 * around the window, but only when adjustDayRange returns false. Loaded records become half-width
 * bars that replace the chart's bar data. Tapping a bar grays the rest and overlays that bar;
 * clearing the selection restores the average.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BreatheMonthFragment extends BreatheBaseFragment {
    public TextView durationText, dateText;
    public CustomPeriodCombinedChart chart;

    @Override
    public void onRecordsReady(BreatheRecord firstRecord, BreatheRecord lastRecord) {
        if (firstRecord == null || lastRecord == null) {
            return;
        }

        // Both ends use the records' start times, converted to day indexes to match the x axis.
        float firstRecordDay = MzUtils.toLocalDayIndex(firstRecord.getStartTime());
        float lastRecordDay = MzUtils.toLocalDayIndex(lastRecord.getStartTime());

        chart.setVisibleRangeAndMove(firstRecordDay, lastRecordDay);
        chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_breathe_content, container, false);

        initViews(view);
        observeRecords();

        return view;
    }

    /**
     * Shows the mean minutes per visible entry and the visible day range, rather than a plain
     * total.
     */
    public final void updateSummary(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
        if (barLineScatterCandleBubbleData == null) {
            return;
        }

        List<Entry> entries = barLineScatterCandleBubbleData.getAllEntry();
        long sumDuration = 0;
        for (Entry item : entries) {
            sumDuration += item.getY();
        }

        double avgDuration = 0;
        if (sumDuration > 0) {
            // The sum is divided by the entry count, zero-minute entries included. For example, 10
            // minutes over 3 entries gives 3.333…, shown as "3.33" with at most two decimals.
            avgDuration = (float)sumDuration / barLineScatterCandleBubbleData.getEntryCount();
        }
        DecimalFormat f = new DecimalFormat("#.##");

        // A zero total shows "--" instead of an average.
        durationText.setText(getContext().getString(R.string.string_minute, (sumDuration == 0) ? "--" : f.format(avgDuration)));

        // The visible x bounds are day indexes and are converted to milliseconds for date
        // formatting.
        long startTimeCode = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long endTimeCode = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());

        String dateText = MzUtils.formatDateRange(getContext(), startTimeCode, endTimeCode, 2);
        // The range text is placed inside the everyday_value_text string.
        this.dateText.setText(getString(R.string.everyday_value_text, dateText));
    }

    public final void updateSelection(Entry entry) {
        durationText.setText(getString(R.string.several_minute, (int) entry.getY()));
        // The selected bar's day index is converted to milliseconds for its date label.
        dateText.setText(MzUtils.formatDateTimeByType(getContext(),
                MzUtils.dayToMillis(entry.getX()),
                2));
    }

    public final void initViews(View view) {
        durationText = view.findViewById(R.id.breathe_duration);
        dateText = view.findViewById(R.id.breathe_date);

        chart = view.findViewById(R.id.breathe_chart);
        chart.setupChart(4);
        // The right axis starts at 0 to 2 with three labels and is animated to fit the data later.
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setAxisMaximum(2);
        chart.setNoDataText(getString(R.string.breathe_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getString(R.string.several_minute, (int) value);
            }
        });

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData displayData) {
                // Callbacks can arrive after detachment, when resources can no longer be read.
                if (isDetached() || !isAdded()) {
                    return;
                }
                // If adjustDayRange returns true, this pass is skipped entirely, including the
                // record load.
                if (!chart.adjustDayRange()) {
                    chart.clearAllFilterDataSet();
                    chart.restoreAllDataSetColor();

                    updateSummary(displayData);

                    List<Entry> dayEntries = displayData.getAllEntry();
                    if (dayEntries.size() > 0) {
                        float minMaxValue = 2;
                        // The maximum is rounded up to an even value of at least 2, so the middle
                        // label is a whole minute. For example 3 becomes 4 (labels 0, 2, 4).
                        float maxValue = (displayData.getYMax() % 2 == 0) ?
                                displayData.getYMax() : displayData.getYMax() + 1;
                        maxValue = (maxValue < minMaxValue) ? minMaxValue : maxValue;
                        chart.animateRightAxisMax(maxValue);
                    }

                    // Daily records are requested for the x bounds from
                    // getPreviousTwoVisibleRangeX and getNextTwoVisibleRangeX, converted from day
                    // indexes to milliseconds.
                    viewModel.loadDayRecords(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                            MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()));
                }
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                updateSummary(chart.getCurrentDisplayData());
            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Earlier filter sets are cleared before the selected entry is added as a new
                // "filter" set over the grayed data.
                chart.clearAllFilterDataSet();
                updateSelection(e);

                chart.setAllDataSetGray();
                List<BarEntry> entries = new ArrayList<>();
                entries.add((BarEntry) e);
                MonthBreatheBarDataSet barDataSet = new MonthBreatheBarDataSet(entries, "filter");
                chart.getBarData().addDataSet(barDataSet);
                chart.notifyDataSetChanged();
            }
        });
    }

    public final void observeRecords() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.getDayRecords().observe(getViewLifecycleOwner(), new Observer<List<BreatheRecord>>() {
            @Override
            public void onChanged(List<BreatheRecord> dayRecords) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                if (dayRecords != null && dayRecords.size() > 0) {
                    List<BarEntry> dayEntries = new ArrayList<>();
                    for (BreatheRecord breatheRecord : dayRecords) {
                        // Each record becomes one bar at its start day, with the duration divided
                        // by 60,000 to give minutes.
                        dayEntries.add(new BarEntry(MzUtils.toLocalDayIndex(breatheRecord.getStartTime()), breatheRecord.getDuration() / 60000));
                    }
                    MonthBreatheBarDataSet monthBreatheBarDataSet = new MonthBreatheBarDataSet(dayEntries, null);

                    BarData barData = new BarData();
                    barData.addDataSet(monthBreatheBarDataSet);

                    // The width is in day units, so each bar fills half a day slot.
                    barData.setBarWidth(0.5f);

                    // The first delivery creates the combined data. Later ones replace the bar
                    // data and rebuild the renderers and buffers to match it.
                    if (chart.getData() == null) {
                        CombinedData combinedData = new CombinedData();
                        combinedData.setData(barData);
                        chart.setData(combinedData);
                    } else {
                        chart.getData().setData(barData);
                        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                        chart.getRenderer().initBuffers();
                    }

                    // This triggers the display-data listener, which refreshes the summary and the
                    // axis.
                    chart.asyncGetDisplayData();
                }
            }
        });
    }

    /**
     * Bar set with value labels hidden and every bar in the breathe main colour. It needs the
     * fragment attached, since it reads its resources.
     */
    public class MonthBreatheBarDataSet extends BarDataSet {
        public MonthBreatheBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setHighLightAlpha(1);
            setColors(new int[]{getResources().getColor(R.color.breathe_main_color)});
        }
    }
}
