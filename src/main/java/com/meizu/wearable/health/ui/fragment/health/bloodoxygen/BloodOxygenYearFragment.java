/*
 * Shows a year of blood oxygen readings as one stacked bar per month and keeps the card texts,
 * date line and highlights in step with what the chart displays. The chart's display-data listener
 * drives loading: loadChartData rebuilds the bars and the range card, and loadCardStats fills the
 * sleep card and stores the sleep intervals. Ticking a card in the FilterCardGridLayout switches
 * the chart between three modes. With no card ticked, a tap selects a bar. With the range card
 * ticked, the extreme bars are marked, and with the sleep card ticked, sleep bars are laid over
 * gray base bars. initViews must run before any other method, since every view field is set there.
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

public class BloodOxygenYearFragment extends BloodOxygenBaseFragment {

    public CustomPeriodCombinedChart chart;
    public TextView rangeText;
    public TextView dateText;
    public FilterCardGridLayout cardLayout;

    /**
     * Latest sleep intervals from loadCardStats, kept so that refreshHighlights can redraw the
     * sleep overlay whenever the sleep card is ticked, without fetching again; starts empty.
     */
    public List<BloodOxygenInterval> intervals = new ArrayList<>();

    /**
     * Rebuilding with isFilter false replaces all bar data and drops any overlay, so the highlight
     * mode for the ticked card is applied again afterwards.
     */
    private void handleIntervals(List<BloodOxygenInterval> list) throws Exception {
        updateBarChart(list, false);
        refreshHighlights();
    }

    /**
     * The date and range lines are only refreshed when the range card is what they show, that is
     * when it is ticked or no card is ticked (see updateDateText).
     */
    private void updateRangeCard(BloodOxygenInterval bloodOxygenInterval) throws Exception {
        cardLayout.setRangeText(R.id.blood_oxygen_content_range_card, bloodOxygenInterval.getMinBloodOxygen(), bloodOxygenInterval.getMaxBloodOxygen(), getString(R.string.percent_unit), false);
        if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
            updateDateText();
        }
    }

    /**
     * Each entry is a three-value stack, and the three colors are applied to its segments in
     * order.
     */
    public class YearHeartRateBarDataSet extends BarDataSet {

        public YearHeartRateBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            // Stack colors: invisible base offset, part below 90%, part at or above 90%
            setColors(Color.TRANSPARENT, getResources().getColor(R.color.blood_oxygen_negative_color), getResources().getColor(R.color.blood_oxygen_main_color));
        }
    }

    /**
     * Turns each interval into a stack of {base, part below 90, part at or above 90} whose sum is
     * the month's maximum. For example, min 92 and max 97 give {92, 0, 5}, min 85 and max 88 give
     * {85, 3, 0}, and min 86 and max 95 give {86, 4, 5}. A single value of 95 gives {94.5, 0,
     * 0.5}, and 88 gives {87.5, 0.5, 0}, so the bar still tops out at the reading.
     */
    public final void updateBarChart(List<BloodOxygenInterval> intervals, boolean isFilter) {
        List<BarEntry> entries = new ArrayList<>();
        for (BloodOxygenInterval interval : intervals) {
            long time = interval.getStartTime();
            // The interval start time becomes the month index on the x axis and is also stored as
            // the entry's data, for the date shown on selection.
            float x = MzUtils.toLocalMonthIndex(time);
            float max = interval.getMaxBloodOxygen();
            float min = interval.getMinBloodOxygen();
            float diff = max - min;
            boolean gray = false;
            // A single value still gets a visible bar of height 0.5
            if (diff == 0) {
                gray = true;
                diff = 0.5f;
            }
            if (max >= 90 && min >= 90) {
                if (gray) {
                    entries.add(new BarEntry(x, new float[]{min - 0.5f, 0, diff}, time));
                } else {
                    entries.add(new BarEntry(x, new float[]{min, 0, diff}, time));
                }
            } else if (max < 90) {
                if (gray) {
                    entries.add(new BarEntry(x, new float[]{min - 0.5f, 0.5f, 0}, time));
                } else {
                    entries.add(new BarEntry(x, new float[]{min, diff, 0}, time));
                }
            } else {
                // Mixed case, where min is below 90 and max is at least 90: the bar is split at
                // the 90 line, so min 86 and max 95 becomes {86, 4, 5}.
                entries.add(new BarEntry(x, new float[]{min, 90 - min, max - 90}, time));
            }
        }
        // Intervals may arrive in any order, so entries are sorted by x, as the chart's entry
        // lookups expect.
        Collections.sort(entries, new EntryXComparator());
        YearHeartRateBarDataSet barDataSet = new YearHeartRateBarDataSet(entries, isFilter ? "filter" : null);
        // Base bars draw no highlight overlay when selected; onValueSelected shows a selection by
        // graying everything and adding a one-entry "filter" set instead.
        if (!isFilter) {
            barDataSet.setHighLightAlpha(0);
        }
        BarData barData;
        // A filter set is appended to the chart's current bar data, so the base bars stay
        // underneath; otherwise a fresh BarData replaces everything.
        if (isFilter) {
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.addDataSet(barDataSet);
        barData.setBarWidth(0.4f);
        // With existing combined data, only the bar part is swapped, and the renderers and buffers
        // are rebuilt so they match the new data set count; the first call wraps the bars in new
        // CombinedData.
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
     * The bar query spans the bounds from getPreviousTwoVisibleRangeX to getNextTwoVisibleRangeX,
     * while the range card query covers only the displayed months, up to oneMonthAfterPreviousDay
     * of the last visible month. Both run on the io scheduler, deliver on the main thread and are
     * handed to autoDispose.
     */
    public final void loadChartData() {
        autoDispose(viewModel.getIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> handleIntervals(list), e -> onIntervalError(e)));

        autoDispose(viewModel.getIntervalSingle(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(interval -> updateRangeCard(interval), e -> onRangeError(e)));
    }

    /**
     * Errors from the bar query are dropped, so the chart keeps what it last showed.
     */
    public static void onIntervalError(Throwable e) throws Exception {

    }

    /**
     * Errors from the range card query are dropped, so the card keeps its previous text.
     */
    public static void onRangeError(Throwable e) throws Exception {

    }

    /**
     * Mirrors loadChartData for sleep data over the same two spans: the first query feeds the
     * sleep overlay and the second feeds the sleep card text.
     */
    public final void loadCardStats() {
        viewModel.getSleepIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<BloodOxygenInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {
                autoDispose(d);
            }

            @Override
            public void onSuccess(List<BloodOxygenInterval> intervals) {
                // Results that arrive after the fragment has left its activity are ignored, so
                // views that are no longer shown are not touched.
                if (isDetached() || !isAdded()) {
                    return;
                }
                BloodOxygenYearFragment bloodOxygenYearFragment = BloodOxygenYearFragment.this;
                // The list is stored even when the sleep card is not ticked, so that ticking it
                // later can draw straight from this field.
                bloodOxygenYearFragment.intervals = intervals;
                if (bloodOxygenYearFragment.cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                    refreshHighlights();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        viewModel.getSleepIntervalSingle(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BloodOxygenInterval>() {
            @Override
            public void onSubscribe(Disposable d) {
                autoDispose(d);
            }

            @Override
            public void onSuccess(BloodOxygenInterval sleepBloodOxygenInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The card text is always updated, but the date and range lines only change when
                // the sleep card is the ticked one.
                cardLayout.setRangeText(R.id.blood_oxygen_content_sleep_card, sleepBloodOxygenInterval.getMinBloodOxygen(), sleepBloodOxygenInterval.getMaxBloodOxygen(), getString(R.string.percent_unit), false);
                if (BloodOxygenYearFragment.this.cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                    updateDateText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public final void initViews(View rootView) {
        rangeText = rootView.findViewById(R.id.blood_oxygen_range);
        dateText = rootView.findViewById(R.id.blood_oxygen_date);
        cardLayout = rootView.findViewById(R.id.blood_oxygen_content_card_layout);
        // Ticking or unticking a card changes the chart mode, so the highlights and the lines that
        // mirror the card text are both redone.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshHighlights();
                updateDateText();
            }
            @Override
            public void onCardChecked(int cardId) {
                refreshHighlights();
                updateDateText();
            }
        });

        chart = rootView.findViewById(R.id.blood_oxygen_chart);
        // The right axis is fixed at 70 to 100 with exactly four labels (70, 80, 90, 100), and a
        // dashed line marks 90, the same threshold updateBarChart uses to split the colors.
        chart.setupChart(5);
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMinimum(70);
        chart.getAxisRight().setAxisMaximum(100);
        LimitLine limitLine = new LimitLine(90);
        limitLine.enableDashedLine(5f, 5f, 0f);
        limitLine.setLineColor(this.getResources().getColor(R.color.blood_oxygen_main_color));
        chart.getAxisRight().addLimitLine(limitLine);
        chart.setNoDataText(getString(R.string.spo2_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are truncated to whole numbers, so 90.0 shows as "90" followed by the
                // percent unit.
                return (int) value + getString(R.string.percent_unit);
            }
        });
        // Every change in the displayed data, such as a scroll or zoom, reloads both the bars and
        // the card statistics for the new window.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData lineScatterCandleBubbleData) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                loadChartData();
                loadCardStats();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
                // The gray state and the overlay are only cleared when no card is ticked, because
                // a ticked card owns them and refreshHighlights would otherwise have to redo them.
                if (cardLayout.isNoneChecked()) {
                    chart.restoreAllDataSetColor();
                    chart.clearAllFilterDataSet();
                }
                updateDateText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                dateText.setText(MzUtils.formatDateByType(getContext(), (long) e.getData(), 1));
                // When no card is ticked, the selection is shown by graying every set and
                // re-adding only the chosen entry as a "filter" set in normal colors.
                if (cardLayout.isNoneChecked()) {
                    chart.setAllDataSetGray();
                    chart.clearAllFilterDataSet();
                    List<BarEntry> tempEntry = new ArrayList<>();
                    tempEntry.add((BarEntry) e);
                    YearHeartRateBarDataSet yearHeartRateBarDataSet = new YearHeartRateBarDataSet(tempEntry, "filter");
                    chart.getBarData().addDataSet(yearHeartRateBarDataSet);
                    chart.notifyDataSetChanged();
                }
                if (e instanceof BarEntry) {
                    // For a stacked entry, yVals[0] is the transparent base (the minimum) and getY
                    // is the stack sum (the maximum). So {92, 0, 5} shows "92-97%", while a single
                    // value {94.5, 0, 0.5} has a gap of only 0.5 and shows "95%".
                    float min = ((BarEntry) e).getYVals()[0];
                    float max = e.getY();
                    if (max - min > 0.5f) {
                        rangeText.setText((int) min + "-" + (int) max + getString(R.string.percent_unit));
                    } else {
                        rangeText.setText((int) max + getString(R.string.percent_unit));
                    }
                } else {
                    rangeText.setText((int) e.getY() + getString(R.string.percent_unit));
                }
            }
        });

        View aboutLayout = rootView.findViewById(R.id.blood_oxygen_about_layout);
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BloodOxygenAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });
    }

    public final void refreshHighlights() {
        // Selection, overlays and extreme icons are cleared first, so each mode starts from plain
        // bars. Highlighting is turned off while a card is ticked, so taps cannot select.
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
                // The highest displayed bar gets a top icon, green when its top is 90 or more and
                // orange otherwise. The lowest bar gets a bottom icon only when the gap is at
                // least 1, so all-single-value data at 95 (top 95, base 94.5) is marked once. The
                // bottom icon is green when the bar has no part below 90.
                BarEntry maxEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getHighestYStackBarEntry();
                if(null != maxEntry) {
                    maxEntry.setStackHighIcon(getResources().getDrawable(maxEntry.getY() >= 90 ? R.drawable.blood_oxygen_chart_extremum_green_point : R.drawable.blood_oxygen_chart_extremum_orange_point));
                    BarEntry minEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getLowestYStackBarEntry();
                    if (null != minEntry && maxEntry.getY() - minEntry.getYVals()[0] >= 1) {
                        minEntry.setStackLowIcon(getResources().getDrawable(minEntry.getYVals()[1] == 0 ? R.drawable.blood_oxygen_chart_extremum_green_point : R.drawable.blood_oxygen_chart_extremum_orange_point));
                    }
                }
            } else if (cardLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                // Lays the stored sleep intervals over the gray base bars as a filter set.
                updateBarChart(intervals, true);
            }
        }
        chart.invalidate();
    }

    /**
     * The date line spans the displayed months. The range line copies the range card's text when
     * no card is ticked, and the ticked card's text otherwise.
     */
    public final void updateDateText() {
        long start = MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), start, end, 1));
        if (cardLayout.isNoneChecked()) {
            rangeText.setText(cardLayout.getContentTextById(R.id.blood_oxygen_content_range_card));
        } else {
            rangeText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    @Override
    public void onRecordsLoaded(BloodOxygenRecord minRecord, BloodOxygenRecord maxRecord) {
        // Without both a first and a last record there is no span to show, so the chart stays as
        // it is.
        if (minRecord == null || maxRecord == null) {
            return;
        }
        float begin = MzUtils.toLocalMonthIndex(minRecord.getBloodOxygenRecordTime());
        float end = MzUtils.toLocalMonthIndex(maxRecord.getBloodOxygenRecordTime());
        // Moves the window to span from the earliest to the latest record month. The actual
        // loading happens in the display-data listener set in initViews.
        chart.setVisibleRangeAndMove(begin, end);
        chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view from super is discarded; this layout is inflated, and initViews wires it up
        // before it is returned.
        View rootView = inflater.inflate(R.layout.fragment_bloodoxygen_content, container, false);

        initViews(rootView);

        return rootView;
    }
}
