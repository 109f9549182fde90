/*
 * Shows breathe time per hour as a bar chart whose x axis is local minutes. After the base class
 * finds the first and last records, onRecordsReady moves the visible range to cover them and asks
 * the chart for display data. The display-data listener then refreshes the summary and right-axis
 * maximum and asks the view model for hourly records around the visible window. Those records come
 * back through observeRecords, become bars, and start another display-data pass. Tapping a bar
 * grays the rest and redraws that bar in the main colour; clearing the selection restores the
 * range summary.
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

import java.util.ArrayList;
import java.util.List;

public class BreatheDayFragment extends BreatheBaseFragment {
    public TextView durationText, dateText;
    public CustomPeriodCombinedChart chart;

    @Override
    public void onRecordsReady(BreatheRecord firstRecord, BreatheRecord lastRecord) {
        // The chart range is left unchanged when either record is missing.
        if (firstRecord == null || lastRecord == null) {
            return;
        }

        // Both ends use the records' start times, converted to the chart's minute-based x units.
        float firstRecordMinutes = MzUtils.toLocalMinutes(firstRecord.getStartTime());
        float lastRecordMinutes = MzUtils.toLocalMinutes(lastRecord.getStartTime());

        chart.setVisibleRangeAndMove(firstRecordMinutes, lastRecordMinutes);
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
     * Sums the minutes of every entry in the visible data and shows the visible time span as the
     * date text.
     */
    public final void updateSummary(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
        if (barLineScatterCandleBubbleData ==  null) {
            return;
        }
        List<Entry> entries = barLineScatterCandleBubbleData.getAllEntry();

        long sumDuration = 0;
        for (Entry item : entries) {
            // The compound assignment narrows each sum back to long, so fractional minutes are
            // dropped at every step: 1.5 then 2.5 gives 1, then 3.
            sumDuration += item.getY();
        }

        durationText.setText(((sumDuration == 0) ? "--" : sumDuration) + "分钟");

        // The visible x bounds are in minutes and are converted back to milliseconds for date
        // formatting.
        long startTime = MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay());
        long endTime = MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay());

        String dateRangeText = MzUtils.formatDateRange(getContext(), startTime, endTime, 5);
        dateText.setText(dateRangeText);
    }

    public final void updateSelection(Entry entry) {
        // The selected bar's minutes are truncated to an int for the label.
        durationText.setText(getString(R.string.several_minute, (int) entry.getY()));
        dateText.setText(MzUtils.formatDateTimeByType(getContext(),
                MzUtils.minutesToMillis(entry.getX()),
                10));
    }

    public final void initViews(View view) {
        durationText = view.findViewById(R.id.breathe_duration);
        dateText = view.findViewById(R.id.breathe_date);

        chart = view.findViewById(R.id.breathe_chart);

        chart.setupChart(2);
        // The right axis starts at 0 to 2 with exactly three labels. It is rescaled later once
        // data is shown.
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
                // Chart callbacks can arrive after the fragment has left its activity; getString
                // and getResources would fail then.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Any earlier selection overlay is dropped so the summary and colours match the
                // unselected range.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();

                updateSummary(displayData);

                List<Entry> dayEntries = displayData.getAllEntry();
                if (dayEntries.size() > 0) {
                    float minMaxValue = 2;
                    float maxValue = displayData.getYMax();
                    // The maximum is rounded up to an even value of at least 2, so the middle of
                    // the three labels is a whole minute. For example 5 becomes 6 (labels 0, 3,
                    // 6), 4 stays 4, and 1 becomes 2.
                    maxValue = (displayData.getYMax() % 2 == 0) ?
                            displayData.getYMax() : displayData.getYMax() + 1;
                    maxValue = (maxValue < minMaxValue) ? minMaxValue : maxValue;
                    chart.animateRightAxisMax(maxValue);
                }
                chart.notifyDataSetChanged();

                // Hourly records are requested for the x bounds from getPreviousTwoVisibleRangeX
                // and getNextTwoVisibleRangeX, converted from minutes to milliseconds. The result
                // arrives through observeRecords.
                viewModel.loadHourRecords(MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                        MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX()));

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
                // The selected entry is copied into its own "filter" data set and drawn in the
                // main colour over the grayed data.
                chart.clearAllFilterDataSet();
                updateSelection(e);

                chart.setAllDataSetGray();
                List<BarEntry> entries = new ArrayList<>();
                entries.add((BarEntry) e);
                DayBreatheBarDataSet barDataSet = new DayBreatheBarDataSet(entries, "filter");
                chart.getBarData().addDataSet(barDataSet);
                chart.notifyDataSetChanged();
            }
        });
    }

    public final void observeRecords() {
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, because the fragment may outlive its view.
        viewModel.getHourRecords().observe(getViewLifecycleOwner(), new Observer<List<BreatheRecord>>() {
            @Override
            public void onChanged(List<BreatheRecord> dayRecords) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                if (dayRecords != null && dayRecords.size() > 0) {
                    List<BarEntry> dayEntries = new ArrayList<>();
                    for (BreatheRecord breatheRecord : dayRecords) {
                        // 开始时间按整点对齐，时长换算成分钟
                        dayEntries.add(new BarEntry(MzUtils.toLocalMinutes((int)(breatheRecord.getStartTime() / 3600000L) * 3600000L), breatheRecord.getDuration() / 60000));
                    }

                    DayBreatheBarDataSet dayBreatheBarDataSet = new DayBreatheBarDataSet(dayEntries, null);

                    BarData barData = new BarData();
                    barData.addDataSet(dayBreatheBarDataSet);

                    // The width is in x units, which are minutes here, so each bar spans half an
                    // hour.
                    barData.setBarWidth(30f);

                    // The first delivery creates the combined data. Later deliveries swap in the
                    // new bar data and rebuild the renderers and their buffers so they match the
                    // replaced data set.
                    if (chart.getData() == null) {
                        CombinedData combinedData = new CombinedData();
                        combinedData.setData(barData);
                        chart.setData(combinedData);
                    } else {
                        chart.getData().setData(barData);
                        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                        chart.getRenderer().initBuffers();
                    }

                    chart.invalidate();
                    // Recomputing the display data fires the display-data listener, which
                    // refreshes the summary and the axis.
                    chart.asyncGetDisplayData();
                }

            }
        });
    }

    /**
     * Bar set with value labels hidden and every bar in the breathe main colour. It reads the
     * fragment's resources, so it can only be built while the fragment is attached.
     */
    public class DayBreatheBarDataSet extends BarDataSet {
        public DayBreatheBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setHighLightAlpha(1);
            setColors(new int[]{getResources().getColor(R.color.breathe_main_color)});
        }
    }
}
