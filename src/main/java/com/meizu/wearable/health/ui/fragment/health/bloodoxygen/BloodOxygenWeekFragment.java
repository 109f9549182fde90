/*
 * Shows blood oxygen readings as a week-scale stacked bar chart, with filter cards that switch
 * between the full range, a range-extremes view and a sleep overlay. onCreateView calls initViews,
 * which wires the chart, cards and listeners; initViews must run first because every other method
 * dereferences chart, cardLayout, rangeText or dateText. When the chart reports a display-data
 * change, loadRangeData and loadSleepData query the view model on the io scheduler and deliver on
 * the main thread. Their results feed updateBarData, the card range texts, updateHighlightIcons
 * and updateRangeLabel. The sleep list is kept in intervals so the sleep overlay can be redrawn
 * whenever its card is checked.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class BloodOxygenWeekFragment extends BloodOxygenBaseFragment {

    public CustomPeriodCombinedChart chart;
    public FilterCardGridLayout cardLayout;
    public TextView rangeText;
    public TextView dateText;

    /**
     * Sleep intervals from the latest loadSleepData result, reused by updateHighlightIcons to draw
     * the sleep filter set; until that load succeeds it is empty, so the overlay adds an empty
     * set.
     */
    public List<BloodOxygenInterval> intervals = new ArrayList<>();

    /**
     * The three colors map to the three stack slots built in updateBarData: a transparent base up
     * to the minimum, then the segment below 90%, then the segment at or above 90%.
     */
    public class WeekBloodOxygenBarDataSet extends BarDataSet {

        public WeekBloodOxygenBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setColors(Color.TRANSPARENT, getResources().getColor(R.color.blood_oxygen_negative_color),
                    getResources().getColor(R.color.blood_oxygen_main_color));
        }
    }

    /**
     * Builds one stacked bar per interval at its local day ordinal, storing startTime as entry
     * data for the selection listener. With filter false the bars replace the chart's bar data;
     * with filter true they are added on top of the existing bar data as a set labelled "filter".
     * Example: min 85, max 95 takes the last branch and gives {85, 5, 5}, a transparent base to
     * 85, 5 points below 90 and 5 points above.
     */
    public final void updateBarData(List<BloodOxygenInterval> ivs, boolean filter) {
        List<BarEntry> entryList = new ArrayList<>();
        for (BloodOxygenInterval interval : ivs) {
            long startTime = interval.getStartTime();
            float x = MzUtils.toLocalDayOrdinal(startTime);
            float max = interval.getMaxBloodOxygen();
            float min = interval.getMinBloodOxygen();
            float yail = max - min;
            if (yail == 0.0f) {
                yail = 0.5f;
            }
            // Stack layout: transparent base, part below 90%, part at or above 90%
            if (max >= 90 && min >= 90) {
                // A flat day (max equals min, e.g. 95) gets {94.5, 0, 0.5}, so a half-point bar
                // still shows and its top lands exactly on the reading.
                if (max - min == 0) {
                    entryList.add(new BarEntry(x, new float[]{min - 0.5f, 0.0f, 0.5f}, startTime));
                } else {
                    entryList.add(new BarEntry(x, new float[]{min, 0.0f, yail}, startTime));
                }
            } else if (max < 90) {
                if (max - min == 0) {
                    // Same half-point trick below 90, but the visible slice goes into the below-90
                    // slot, e.g. 88 gives {87.5, 0.5, 0}.
                    entryList.add(new BarEntry(x, new float[]{min - 0.5f, 0.5f, 0.0f}, startTime));
                } else {
                    entryList.add(new BarEntry(x, new float[]{min, yail, 0.0f}, startTime));
                }
            } else {
                entryList.add(new BarEntry(x, new float[]{min, 90.0f - min, max - 90},
                        startTime));
            }
        }
        // Entries are sorted by x because MPAndroidChart searches entries by x and expects them in
        // ascending order.
        Collections.sort(entryList, new EntryXComparator());
        BarDataSet dataSet = new WeekBloodOxygenBarDataSet(entryList, filter ? "filter" : null);
        // The base set gets highlight alpha 0 so a selection shades nothing; the selected bar is
        // instead shown through a colored filter set in the selection listener.
        if (!filter) {
            dataSet.setHighLightAlpha(0);
        }
        BarData barData;
        if (filter) {
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.addDataSet(dataSet);
        barData.setBarWidth(0.2f);
        // When combined data already exists, only its bar part is swapped, and the renderers and
        // buffers are rebuilt so they match the new number of data sets.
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
     * Issues two independent queries: per-day intervals for the day span between
     * getPreviousTwoVisibleRangeX and getNextTwoVisibleRangeX, which become the base bars, and one
     * aggregate interval for the visible days, which fills the range card.
     */
    public final void loadRangeData() {
        viewModel.getIntervalsByDay(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BloodOxygenInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BloodOxygenInterval> intervals) {
                        // Callbacks arrive after the async query, when the fragment may no longer
                        // be attached; getString and getResources need an attached fragment, so
                        // results are dropped then.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        updateBarData(intervals, false);
                        updateHighlightIcons();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // The end bound is the start of the day after the highest visible day, so readings taken
        // on that last day are included.
        viewModel.getIntervalSingle(MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval interval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.blood_oxygen_content_range_card,
                                interval.getMinBloodOxygen(), interval.getMaxBloodOxygen(),
                                getString(R.string.percent_unit), false);
                        // The range label shows the range card's text both with no card checked
                        // and with the range card checked, so it is refreshed in both cases.
                        if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
                            updateRangeLabel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Mirrors loadRangeData for sleep readings, but the per-day list is only stored, not drawn; it
     * becomes visible only through the sleep filter set in updateHighlightIcons.
     */
    public final void loadSleepData() {
        viewModel.getSleepIntervalsByDay(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BloodOxygenInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BloodOxygenInterval> list) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        intervals = list;
                        // The overlay is redrawn only while the sleep card is checked; otherwise
                        // the stored list waits until that card is chosen.
                        if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            updateHighlightIcons();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        viewModel.getSleepIntervalSingle(MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval interval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The sleep card text is always updated, but the label only follows it
                        // while the sleep card is the checked one.
                        cardLayout.setRangeText(R.id.blood_oxygen_content_sleep_card,
                                interval.getMinBloodOxygen(), interval.getMaxBloodOxygen(),
                                getString(R.string.percent_unit), false);
                        if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            updateRangeLabel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Binds the views and configures the chart's right axis, limit line and listeners; the
     * listeners drive all later loading and redrawing.
     */
    public final void initViews(View rootView) {
        rangeText = rootView.findViewById(R.id.blood_oxygen_range);
        dateText = rootView.findViewById(R.id.blood_oxygen_date);
        cardLayout = rootView.findViewById(R.id.blood_oxygen_content_card_layout);
        // Checking a card or clearing all cards both rebuild the chart overlays and the range
        // label for the new filter mode.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                updateHighlightIcons();
                updateRangeLabel();
            }

            @Override
            public void onCardChecked(int cardId) {
                updateHighlightIcons();
                updateRangeLabel();
            }
        });
        chart = rootView.findViewById(R.id.blood_oxygen_chart);
        chart.setupChart(3);
        // Four forced labels spread over the fixed 70 to 100 range give labels at 70, 80, 90 and
        // 100.
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMinimum(70);
        chart.getAxisRight().setAxisMaximum(100);
        // Dashed reference line at 90%
        LimitLine otherValueLine = new LimitLine(90);
        otherValueLine.enableDashedLine(5, 5, 0);
        otherValueLine.setLineColor(getResources().getColor(R.color.blood_oxygen_main_color));
        chart.getAxisRight().addLimitLine(otherValueLine);
        chart.setNoDataText(getString(R.string.spo2_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the axis value to an int before appending the percent unit, so 90.0
                // becomes "90" plus the unit.
                return (int) value + getString(R.string.percent_unit);
            }
        });
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData lineData) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Each display-data change, such as a scroll to other days, reloads both the bars
                // and the card summaries for the new window.
                loadRangeData();
                loadSleepData();
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry e, Highlight h) {
                // e.getData() is the startTime stored on each BarEntry in updateBarData, formatted
                // here with type 3.
                dateText.setText(MzUtils.formatDateTimeByType(getContext(), (Long) e.getData(), 3));
                // Only in the unfiltered mode does selection gray out all sets and add a
                // single-entry filter set, so the tapped bar alone keeps its colors.
                if (cardLayout.isNoneChecked()) {
                    chart.setAllDataSetGray();
                    chart.clearAllFilterDataSet();
                    List<BarEntry> entryList = new ArrayList<>();
                    entryList.add((BarEntry) e);
                    BarDataSet dataSet = new WeekBloodOxygenBarDataSet(entryList, "filter");
                    chart.getBarData().addDataSet(dataSet);
                    chart.notifyDataSetChanged();
                }
                if (e instanceof BarEntry) {
                    // getYVals()[0] is the transparent base, i.e. the minimum (or minimum minus
                    // 0.5 for a flat day), and getY() of a stacked entry is the stack sum, i.e.
                    // the maximum. Example {85, 5, 5} gives "85-95" plus the unit; {94.5, 0, 0.5}
                    // has a gap of exactly 0.5, so only "95" plus the unit is shown.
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
                // Colors are restored only in the unfiltered mode, because in a card mode the gray
                // base and filter sets belong to updateHighlightIcons; the label always goes back
                // to the visible-range summary.
                if (cardLayout.isNoneChecked()) {
                    chart.restoreAllDataSetColor();
                    chart.clearAllFilterDataSet();
                }
                updateRangeLabel();
            }
        });

        rootView.findViewById(R.id.blood_oxygen_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the about screen, passing a boolean extra under the key that screen reads.
                Intent intent = new Intent();
                intent.setClass(getActivity(), BloodOxygenAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts by clearing the selection, the filter sets and the extreme icons, so each mode is
     * drawn from a clean chart. With no card checked the bars get their colors back and can be
     * selected. With a card checked they are grayed and selection is disabled. The range card
     * marks the highest and lowest bars, and the sleep card overlays the stored sleep intervals.
     */
    public final void updateHighlightIcons() {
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
                BarEntry highEntry = ((CombinedData) chart.getCurrentDisplayData())
                        .getBarData().getHighestYStackBarEntry();
                if (highEntry != null) {
                    // The high marker is green when the highest bar's top is at or above 90 and
                    // orange otherwise.
                    Drawable highDrawable = getResources().getDrawable(highEntry.getY()
                            >= 90 ? R.drawable.blood_oxygen_chart_extremum_green_point :
                            R.drawable.blood_oxygen_chart_extremum_orange_point);
                    highEntry.setStackHighIcon(highDrawable);

                    BarEntry lowEntry = ((CombinedData) chart.getCurrentDisplayData())
                            .getBarData().getLowestYStackBarEntry();
                    if (lowEntry != null) {
                        // The low marker is drawn only when the highest top and the lowest base
                        // are at least one point apart, so a near-flat week gets a single marker.
                        // Its color is green when the lowest bar's below-90 slot is 0, meaning
                        // that bar lies entirely at or above 90.
                        if (highEntry.getY() - lowEntry.getYVals()[0] >= 1) {
                            Drawable lowDrawable = getResources().getDrawable(lowEntry
                                    .getYVals()[1] == 0 ? R.drawable.blood_oxygen_chart_extremum_green_point :
                                    R.drawable.blood_oxygen_chart_extremum_orange_point);
                            lowEntry.setStackLowIcon(lowDrawable);
                        }
                    }
                }

            } else if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                updateBarData(intervals, true);
            }
        }
        // Redraws after the data sets, colors and icons have changed.
        chart.invalidate();
    }

    /**
     * Shows the visible day span in dateText and, in rangeText, the text of the range card when no
     * card is checked, or of the checked card otherwise.
     */
    public final void updateRangeLabel() {
        long start = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), start, end, 3));
        if (cardLayout.isNoneChecked()) {
            rangeText.setText(cardLayout.getContentTextById(R.id.blood_oxygen_content_range_card));
        } else {
            rangeText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bloodoxygen_content, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onRecordsLoaded(BloodOxygenRecord first, BloodOxygenRecord last) {
        if (first == null || last == null) {
            return;
        }
        float start = MzUtils.toLocalDayOrdinal(first.getBloodOxygenRecordTime());
        float end = MzUtils.toLocalDayOrdinal(last.getBloodOxygenRecordTime());
        chart.setVisibleRangeAndMove(start, end);
        chart.asyncGetDisplayData();
    }

}
