/*
 * Shows a month view of blood-oxygen readings as one stacked bar per day, with summary cards and
 * date and range labels above the chart. When the chart's display data changes, loadVisibleData
 * and loadSleepData query the view model on an IO thread and deliver results on the main thread.
 * Those results rebuild the bars through drawIntervals, fill the card texts, and refresh
 * highlights and labels. The checked filter card is shared state: updateHighlights grays the bars
 * and adds either extremum icons or a sleep overlay, and updateLabels picks which card's text
 * fills the range label. The sleep intervals field caches the last sleep query so the sleep
 * overlay can be redrawn without a new query.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.LimitLine;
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
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.ui.activity.health.BloodOxygenAboutActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The four view fields are null until initViews runs from onCreateView, so every method that
 * touches them depends on the view having been created.
 */
public class BloodOxygenMonthFragment extends BloodOxygenBaseFragment {
    public TextView rangeText;
    public TextView dateText;
    public FilterCardGridLayout cardLayout;
    public CustomPeriodCombinedChart chart;

    /**
     * Holds the sleep-time intervals from the latest loadSleepData result, and updateHighlights
     * draws them as the overlay when the sleep card is checked.
     */
    public List<BloodOxygenInterval> intervals = new ArrayList<>();

    /**
     * Each day becomes a three-part stack: {transparent base up to the minimum, part below 90,
     * part above 90}, in the colour order set by MonthHeartRateBarDataSet. For example, min 85 and
     * max 95 gives {85, 5, 5}, a bar spanning 85–95 that turns from the negative colour to the
     * main colour at 90. The start time is stored as the entry's data so a tap can show its date.
     * With isFiltered false the chart's bar data is replaced; with true a second data set is added
     * on top of the current one.
     */
    public final void drawIntervals(List<BloodOxygenInterval> bloodOxygenIntervals, boolean isFiltered) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (BloodOxygenInterval interval : bloodOxygenIntervals) {
            long startTime = interval.getStartTime();
            // Bars sit at a per-day x index, which is the same unit the chart's visible-range
            // getters report and that MzUtils.dayToMillis converts back.
            float index = MzUtils.toLocalDayIndex(startTime);
            float maxBloodOxygen = interval.getMaxBloodOxygen();
            float minBloodOxygen = interval.getMinBloodOxygen();
            float diff = maxBloodOxygen - minBloodOxygen;
            // The unadjusted difference is kept so the equal-reading cases below can still be
            // detected after diff has been padded.
            float rawDiff = diff;
            // When min equals max, the bar would have zero height, so it is drawn 0.5 tall. The
            // base is lowered by 0.5 so the top still lands on the reading: 88 gives {87.5, 0.5,
            // 0}.
            if (rawDiff == 0f) {
                diff = 0.5f;
            }
            // If even the maximum is under 90, the whole visible part goes in the below-90
            // segment.
            if (maxBloodOxygen < 90f) { // 血氧全过低
                if (rawDiff == 0f) {
                    barEntries.add(new BarEntry(index,
                            new float[]{minBloodOxygen - 0.5f, 0.5f, 0f}, startTime));
                } else {
                    barEntries.add(new BarEntry(index,
                            new float[]{minBloodOxygen, diff, 0f}, startTime));
                }
            } else if (maxBloodOxygen >= 90f && minBloodOxygen >= 90f) {
                if (rawDiff == 0f) {
                    barEntries.add(new BarEntry(index,
                            new float[]{minBloodOxygen - 0.5f, 0f, 0.5f}, startTime));
                } else {
                    barEntries.add(new BarEntry(index,
                            new float[]{minBloodOxygen, 0f, diff}, startTime));
                }
            } else {
                barEntries.add(new BarEntry(index,
                        new float[]{minBloodOxygen, 90f - minBloodOxygen, maxBloodOxygen - 90f}, startTime));
            }
        }
        // MPAndroidChart searches entries by x and expects them in ascending order, and the query
        // results are not sorted here.
        Collections.sort(barEntries, new EntryXComparator());

        BarDataSet barDataSet = new MonthHeartRateBarDataSet(barEntries, isFiltered ? "filter" : null);
        // Unfiltered bars get highlight alpha 0, so a tap does not tint them. The tapped bar is
        // instead emphasised by the filter data set added in onValueSelected.
        if (!isFiltered) {
            barDataSet.setHighLightAlpha(0);
        }

        // Filtered drawing needs the chart to already hold bar data; otherwise getBarData has
        // nothing to add the overlay to.
        BarData barData = isFiltered ? chart.getBarData() : new BarData();
        barData.addDataSet(barDataSet);
        barData.setBarWidth(0.5f);

        // When the combined data already exists, only its bar part is swapped. The renderers and
        // their buffers are then rebuilt so they match the new number of data sets before the next
        // draw.
        if (chart.getData() != null) {
            chart.getData().setData(barData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        } else {
            CombinedData combinedData = new CombinedData();
            combinedData.setData(barData);
            chart.setData(combinedData);
        }
    }

    /**
     * Runs two independent queries. The bars cover two visible ranges before and after the current
     * window, so nearby days are already drawn when the user scrolls. The range card uses a single
     * min/max interval over exactly the visible days.
     */
    public final void loadVisibleData() {
        viewModel.getIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BloodOxygenInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<BloodOxygenInterval> value) {
                        // The result arrives asynchronously and may come after the fragment has
                        // left its activity, when getString and the views must not be used.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Highlights are reapplied after every redraw because the new BarData
                        // discards the previous icons and overlay state.
                        drawIntervals(value, false);
                        updateHighlights();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        viewModel.getIntervalSingle(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval minMaxBloodOxygenInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(
                                R.id.blood_oxygen_content_range_card,
                                minMaxBloodOxygenInterval.getMinBloodOxygen(),
                                minMaxBloodOxygenInterval.getMaxBloodOxygen(),
                                getString(R.string.percent_unit),
                                false
                        );
                        // The label is refreshed only when it currently shows the range card's
                        // text, which happens when no card or the range card is checked.
                        if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
                            updateLabels();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Mirrors loadVisibleData for readings taken during sleep. The wide-range list is cached for
     * the overlay rather than drawn directly, and the visible-range summary fills the sleep card.
     */
    public final void loadSleepData() {
        viewModel.getSleepIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BloodOxygenInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<BloodOxygenInterval> value) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The cache is replaced even when the sleep card is unchecked, so checking
                        // it later draws current data.
                        intervals = value;
                        if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            updateHighlights();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        viewModel.getSleepIntervalSingle(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval sleepBloodOxygenInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(
                                R.id.blood_oxygen_content_sleep_card,
                                sleepBloodOxygenInterval.getMinBloodOxygen(),
                                sleepBloodOxygenInterval.getMaxBloodOxygen(),
                                getString(R.string.percent_unit),
                                false
                        );
                        if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            updateLabels();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Binds the views and configures the chart. It also wires the card, chart and about-page
     * listeners that drive every later reload and redraw.
     */
    public final void initViews(View rootView) {
        rangeText = rootView.findViewById(R.id.blood_oxygen_range);
        dateText = rootView.findViewById(R.id.blood_oxygen_date);

        cardLayout = rootView.findViewById(R.id.blood_oxygen_content_card_layout);
        // Both callbacks do the same work: any change in the checked card recomputes the chart
        // emphasis and the labels.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                updateHighlights();
                updateLabels();
            }

            @Override
            public void onCardChecked(int cardId) {
                updateHighlights();
                updateLabels();
            }
        });

        chart = rootView.findViewById(R.id.blood_oxygen_chart);
        // The right axis spans 70–100 with 4 evenly spaced labels. Readings below 70 fall outside
        // the drawn area.
        chart.setupChart(4);
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMinimum(70);
        chart.getAxisRight().setAxisMaximum(100);
        // 用LimitLine绘制阈值线
        LimitLine ll = new LimitLine(90f);
        ll.enableDashedLine(5f, 5f, 0f);
        ll.setLineColor(getResources().getColor(R.color.blood_oxygen_main_color));
        chart.getAxisRight().addLimitLine(ll);
        chart.setNoDataText(getString(R.string.spo2_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are truncated to integers before the percent unit is added, so 82.5
                // is shown as "82%".
                return (int) value + getString(R.string.percent_unit);
            }
        });
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Loading is skipped while the chart is still scrolling, which avoids one pair of
                // queries per scroll step.
                if (chart.isScrolling()) {
                    return;
                }
                loadVisibleData();
                loadSleepData();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry data is the start time that drawIntervals stored as a long, and format
                // type 2 matches the one updateLabels uses for ranges.
                dateText.setText(MzUtils.formatDateTimeByType(
                        getContext(),
                        (long) e.getData(),
                        2
                ));
                // In unfiltered mode, the bars are grayed and a filter data set holding only the
                // tapped entry is drawn in full colour over it.
                if (cardLayout.isNoneChecked()) {
                    chart.setAllDataSetGray();
                    chart.clearAllFilterDataSet();
                    List<BarEntry> barEntries = new ArrayList<>();
                    barEntries.add((BarEntry) e);
                    BarDataSet barDataSet = new MonthHeartRateBarDataSet(barEntries,
                            "filter");
                    chart.getBarData().addDataSet(barDataSet);
                    chart.notifyDataSetChanged();
                }
                if (e instanceof BarEntry) {
                    // yVals[0] is the bar's base, which is the minimum, and getY is the stack top,
                    // which is the maximum. For min 85 and max 95 the label reads "85-95%". Equal
                    // readings were drawn 0.5 tall, so 97/97 gives low 96.5 and high 97 and shows
                    // only "97%".
                    float low = ((BarEntry) e).getYVals()[0];
                    float high = e.getY();
                    if (high - low > 0.5f) {
                        rangeText.setText((int) low + "-" + (int) high + getString(R.string.percent_unit));
                    } else {
                        rangeText.setText((int) high + getString(R.string.percent_unit));
                    }
                } else {
                    rangeText.setText((int) e.getY() + getString(R.string.percent_unit));
                }

            }

            @Override
            public void onNothingSelected() {
                // Deselecting undoes the tap emphasis only in unfiltered mode, because in a
                // card-filter mode the graying belongs to the filter.
                if (cardLayout.isNoneChecked()) {
                    chart.restoreAllDataSetColor();
                    chart.clearAllFilterDataSet();
                }
                updateLabels();
            }
        });
        rootView.findViewById(R.id.blood_oxygen_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BloodOxygenAboutActivity.class);
                // The extra is a flag passed to the about activity; this class does not read it.
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets the tap highlight, overlay and extremum icons first, so switching between filters
     * never leaves marks from the previous one. Tap highlighting is allowed only when no card is
     * checked.
     */
    public final void updateHighlights() {
        chart.highlightValue(null);
        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();
        if (cardLayout.isNoneChecked()) {
            chart.restoreAllDataSetColor();
            chart.getData().setHighlightEnabled(true);
        } else {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            if (cardLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
                // The range filter marks the day with the highest top and the day with the lowest
                // base, taken from the data currently displayed.
                BarEntry maxBarEntry = ((CombinedData) chart.getCurrentDisplayData())
                        .getBarData().getHighestYStackBarEntry();
                if (maxBarEntry != null) {
                    // The high icon is green when the maximum is at or above 90 and orange
                    // otherwise.
                    maxBarEntry.setStackHighIcon(getResources().getDrawable(
                            maxBarEntry.getY() >= 90 ? R.drawable.blood_oxygen_chart_extremum_green_point
                                    : R.drawable.blood_oxygen_chart_extremum_orange_point));
                    BarEntry minBarEntry = ((CombinedData) chart.getCurrentDisplayData())
                            .getBarData().getLowestYStackBarEntry();
                    // 极值相同只显示一个点
                    if (minBarEntry != null && maxBarEntry.getY() - minBarEntry.getYVals()[0] >= 1) {
                        minBarEntry.setStackLowIcon(getResources().getDrawable(
                                minBarEntry.getYVals()[1] == 0 ? R.drawable.blood_oxygen_chart_extremum_green_point
                                        : R.drawable.blood_oxygen_chart_extremum_orange_point));
                    }
                }
            } else if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                // The sleep filter redraws the cached sleep intervals as a coloured overlay on the
                // grayed month bars.
                drawIntervals(intervals, true);
            }
        }
        chart.invalidate();
    }

    public final void updateLabels() {
        // The date label spans the first to the last visible day. The range label shows the range
        // card's text by default, or the checked card's text when one is checked.
        long start = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), start, end,
                2));
        if (cardLayout.isNoneChecked()) {
            rangeText.setText(cardLayout.getContentTextById(R.id.blood_oxygen_content_range_card));
        } else {
            rangeText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class call is kept for any setup it does, but the view it returns is discarded
        // in favour of this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bloodoxygen_content, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onRecordsLoaded(BloodOxygenRecord first, BloodOxygenRecord last) {
        // Once the oldest and newest records are known, the visible window is set from their day
        // indices and moved. Display data is then requested, so nothing loads until at least one
        // record exists on each end.
        if (first != null && last != null) {
            float firstX = MzUtils.toLocalDayIndex(first.getBloodOxygenRecordTime());
            float lastX = MzUtils.toLocalDayIndex(last.getBloodOxygenRecordTime());
            chart.setVisibleRangeAndMove(firstX, lastX);
            chart.asyncGetDisplayData();
        }
    }

    /**
     * Builds the shared data set for both the normal bars and the filter overlays. It turns off
     * value text and assigns the three colours in stack order: a transparent base, the negative
     * colour below 90, and the main colour above.
     */
    public class MonthHeartRateBarDataSet extends BarDataSet {
        public MonthHeartRateBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setColors(Color.TRANSPARENT
                    , getResources().getColor(R.color.blood_oxygen_negative_color)
                    , getResources().getColor(R.color.blood_oxygen_main_color));
        }
    }
}
