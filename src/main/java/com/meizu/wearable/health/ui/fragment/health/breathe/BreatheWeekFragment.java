/*
 * Shows breathing sessions as one bar per day on a scrollable combined chart, with a summary line
 * above it. When the first and last records are known, the chart moves to their day range and asks
 * for its display data. Each display-data callback refreshes the summary, rescales the right axis
 * and asks the view model for day records around the visible window. Those records arrive through
 * the observed LiveData, become bars and go back into the chart, which computes display data
 * again. Selecting a bar grays the others and shows that day's minutes and date in place of the
 * average.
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

public class BreatheWeekFragment
        extends BreatheBaseFragment {
    public TextView durationText;
    public TextView dateText;
    public CustomPeriodCombinedChart chart;

    @Override
    public void onRecordsReady(
            BreatheRecord firstRecord,
            BreatheRecord lastRecord) {
        // Both records are needed to bound the range; if either is missing, the chart keeps its
        // current position.
        if (firstRecord != null
                && lastRecord != null) {
            // X values are day ordinals, the same unit observeRecords uses for bar positions, so
            // the range lines up with the bars.
            float minX = MzUtils.toLocalDayOrdinal(firstRecord.getStartTime());
            float maxX = MzUtils.toLocalDayOrdinal(lastRecord.getStartTime());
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
        // initViews must run before observeRecords because the observer writes into chart.
        View rootView = inflater.inflate(R.layout.fragment_breathe_content, container, false);
        initViews(rootView);
        observeRecords();
        return rootView;
    }

    /**
     * Shows the average minutes per displayed entry and the visible date range; null data leaves
     * both texts unchanged.
     */
    public final void updateSummary(BarLineScatterCandleBubbleData chartData) {
        if (chartData == null) {
            return;
        }

        long totalDuration = 0;
        List<Entry> data = chartData.getAllEntry();
        // The compound assignment casts back to long after every addition, so fractional minutes
        // are dropped from the running total.
        for (Entry entry : data) {
            totalDuration += entry.getY();
        }

        double estimatedAverageMinutes;
        // The total is divided by the number of entries, not by days in the range: bars of 3, 4
        // and 5 minutes give 12 / 3, shown as "4", and days without a record don't lower it.
        if (totalDuration > 0) {
            estimatedAverageMinutes = (float) totalDuration / (float) chartData.getEntryCount();
        } else {
            estimatedAverageMinutes = 0;
        }

        DecimalFormat df = new DecimalFormat("#.##");
        // A zero total shows "--" rather than "0".
        durationText.setText(
                getContext().getString(
                        R.string.string_minute,
                        totalDuration == 0 ? "--" : df.format(estimatedAverageMinutes)));
        // The date label covers the visible X span, converted from day ordinals back to
        // milliseconds.
        float startX = chart.getLowestVisibleXForDisplay();
        float endX = chart.getHighestVisibleXForDisplay();
        long startField = MzUtils.dayToMillis(startX);
        long endField = MzUtils.dayToMillis(endX);
        dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(),
                startField, endField, 3)));
    }

    /**
     * The bar's Y is truncated to whole minutes, so 4.8 shows as 4; its X day is formatted as a
     * single date.
     */
    public final void showSelectedEntry(Entry entry) {
        durationText.setText(getString(R.string.several_minute, (int) entry.getY()));
        dateText.setText(MzUtils.formatDateTimeByType(getContext(), MzUtils.dayToMillis(entry.getX()), 3));
    }

    public final void initViews(View root) {
        durationText = root.findViewById(R.id.breathe_duration);
        dateText = root.findViewById(R.id.breathe_date);
        chart = root.findViewById(R.id.breathe_chart);
        chart.setupChart(3);
        // With three forced labels starting at 0, the ticks sit at 0, max/2 and max; the 0..2
        // range holds until animateRightAxisMax sets a maximum from data.
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMaximum(2f);
        chart.setNoDataText(getString(R.string.breathe_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BreatheWeekFragment.this.getString(R.string.several_minute, (int) value);
            }
        });

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                // The callback can arrive after the fragment leaves its activity, when
                // getContext() returns null.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Any selection emphasis is dropped first, so the summary shows the average again.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                updateSummary(data);
                if (data.getAllEntry().size() > 0) {
                    // Raise a maximum that is not a multiple of 2 by one, and keep it at least 2.
                    float currentMaximum = data.getYMax();
                    // An even max makes the middle tick a whole number: a tallest bar of 5 gives 6
                    // and ticks 0, 3, 6, and a tallest bar of 1 is raised to 2.
                    float max =
                            (currentMaximum % 2 == 0) ? currentMaximum : data.getYMax() + 1;
                    if (max < 2f) {
                        max = 2f;
                    }

                    chart.animateRightAxisMax(max);
                }

                // Requests a window wider than the visible one; the records come back through the
                // observer in observeRecords.
                viewModel.loadDayRecords(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                        MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()));
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Removing the earlier filter set keeps only one bar emphasized.
                chart.clearAllFilterDataSet();
                showSelectedEntry(e);
                chart.setAllDataSetGray();
                List<BarEntry> values = new ArrayList<>();
                values.add((BarEntry) e);
                // A one-entry set in the main color, drawn over the grayed sets, picks out the
                // selected bar.
                WeekBreatheBarDataSet set = new WeekBreatheBarDataSet(values, "filter");
                BarData data = chart.getBarData();
                data.addDataSet(set);
                // The chart must recompute its bounds after a set is added.
                chart.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                updateSummary(chart.getCurrentDisplayData());
            }
        });
    }

    public final void observeRecords() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.getDayRecords().observe(getViewLifecycleOwner(), new Observer<List<BreatheRecord>>() {
            @Override
            public void onChanged(List<BreatheRecord> records) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Null or empty lists are ignored and the chart keeps its previous bars.
                if (records != null && records.size() > 0) {
                    List<BarEntry> barEntryList = new ArrayList<>();
                    for (BreatheRecord r : records) {
                        // X is the record's local day ordinal; Y is its duration divided by 60000,
                        // milliseconds to minutes.
                        BarEntry barEntry = new BarEntry(MzUtils.toLocalDayOrdinal(r.getStartTime()),
                                r.getDuration() / (1000 * 60));
                        barEntryList.add(barEntry);
                    }
                    BarDataSet set1 = new WeekBreatheBarDataSet(barEntryList, null);
                    BarData data = new BarData();
                    data.addDataSet(set1);
                    // The width is in X units, a fifth of a day.
                    data.setBarWidth(0.2f);
                    // The first load wraps the bars in a new CombinedData; later loads swap the
                    // bar data inside it and rebuild the renderers and buffers so they match the
                    // new set.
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
                    // This fires the display-data listener set in initViews, which refreshes the
                    // summary and the axis.
                    chart.asyncGetDisplayData();
                }
            }
        });
    }

    /**
     * An inner class, because its constructor reads the fragment's resources.
     */
    public class WeekBreatheBarDataSet extends BarDataSet {
        public WeekBreatheBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            // A highlight alpha of 1 out of 255 leaves the library's own highlight almost
            // invisible; the filter set shows the selection instead.
            setHighLightAlpha(1);
            setColors(getResources().getColor(R.color.breathe_main_color));
        }
    }
}
