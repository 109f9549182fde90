/*
 * Shows a year-scale sleep chart in which each x value is a month index. A row of filter cards
 * switches the chart between stacked sleep-stage bars, a total-duration line, a quality-score
 * line, and an average fall-asleep or wake-up limit line. Once onStatsReady positions the visible
 * months, each display-data change (while the fragment is attached) starts asynchronous loads on
 * the io scheduler. Their results arrive on the main thread and fill durationStats, qualityStats,
 * the three averages, the card texts and the rhythm view. updateChart redraws from those fields
 * according to the checked card, and updateAxis rescales the right axis. Sleep start times are
 * shifted by four hours (14400000 ms), which moves a start at 20:00 or later past midnight into
 * the next day, and so into the next month on a month's last day.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SleepYearFragment extends SleepBaseFragment {
    /**
     * Holds one CombinedData with at most a bar layer and a line layer; updateChart empties
     * whichever layer the checked card does not use.
     */
    public CustomPeriodCombinedChart chart;
    /**
     * Average quality score of the visible months, or -1 when the summed score was not positive;
     * only the first query in loadSummary updates it.
     */
    public int averageQuality;
    /**
     * Average fall-asleep time in minutes after 20:00 over the visible months, -1 when the period
     * has no night sleeps; it drives both the card text and the limit line.
     */
    public int fallAsleepMinutes;
    public int wakeUpMinutes;
    public TextView dateText;
    public TextView valueText;
    public FilterCardGridLayout cardLayout;
    /**
     * Per-month averages from two visible ranges before to two after, replaced wholesale on each
     * load; they feed the bars, the total line and the value lookup when a bar is selected.
     */
    public List<SleepStat> durationStats = new ArrayList<>();
    /**
     * Night sleeps over the same wide window, plotted only as quality scores.
     */
    public List<SleepStat> qualityStats = new ArrayList<>();
    public SleepRhythmView rhythmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before the base class's onCreateView, so chart and cardLayout already
        // exist for any base-class callback such as onStatsReady.
        View view = inflater.inflate(R.layout.fragment_sleep_content, container, false);
        initViews(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public final void initViews(View view) {
        valueText = view.findViewById(R.id.sleep_content_value);
        dateText = view.findViewById(R.id.sleep_content_date);
        rhythmView = view.findViewById(R.id.sleep_rhythm_view);
        cardLayout = view.findViewById(R.id.sleep_content_card_layout);

        view.findViewById(R.id.sleep_about_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAboutPage();
                    }
                });
        // Checking or clearing a card only switches the chart mode and header using data already
        // loaded; nothing is fetched again.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onCardChecked(int checkedResId) {
                updateChart();
                updateHeaderText();
            }

            @Override
            public void onNoneChecked() {
                updateChart();
                updateHeaderText();
            }
        });

        chart = view.findViewById(R.id.sleep_content_chart);
        chart.setupChart(5);
        // Highlights are drawn behind the bars, and the right axis is forced to exactly three
        // labels, including the bottom one.
        chart.getRenderer().setDrawHighlightBehindData(true);
        chart.getXAxis().setDrawFullXAxisLineEnabled(false);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawBottomYLabelEntry(true);
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData displayData) {
                // The loads below call getString and getContext in their callbacks, so nothing is
                // started once the fragment has left its activity.
                if (isDetached() || !isAdded()) {
                    return;
                }

                loadDurationStats();
                loadDurationCards();
                loadSummary();
                loadRhythm();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The header date becomes the selected entry's month, converted back from its
                // month index.
                dateText.setText(getString(R.string.everyday_value_text,
                        MzUtils.formatDateByType(getContext(), MzUtils.monthIndexToMillis(e.getX()), 1)));
                if (isDurationCardChecked()) {
                    for (SleepStat sleepStat : durationStats) {
                        // Uses the same four-hour shift as drawDurationBars, so the stat's month
                        // index equals the bar's x. The loop does not break, so the last matching
                        // stat sets the text, and a month with no stat leaves the previous text.
                        if (e.getX() == MzUtils.toLocalMonthIndex(sleepStat.getStartTime() + 14400000L)) {
                            // Converts milliseconds to minutes, e.g. 27000000 ms gives 450
                            // minutes.
                            long duration = getSelectedDuration(sleepStat) / 60000L;
                            valueText.setText(MzUtils.formatDurationText(getContext(), duration));
                        }
                    }
                } else if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
                    // The score is truncated, e.g. y = 82.6 shows 82 followed by the unit.
                    valueText.setText((int) e.getY() + getString(R.string.sleep_score_unit));
                } else {
                    // Covers no card, the total card and both time cards; for the time cards
                    // getSelectedDuration returns 0.
                    for (SleepStat sleepStat : durationStats) {
                        if (e.getX() == MzUtils.toLocalMonthIndex(sleepStat.getStartTime() + 14400000L)) {
                            long duration = getSelectedDuration(sleepStat) / 60000L;
                            valueText.setText(MzUtils.formatDurationText(getContext(), duration));
                        }
                    }
                    // Spotlights the selected month when no card is checked: all bars turn grey
                    // and coloured copies of the chosen month's sets are laid on top.
                    if (cardLayout.isNoneChecked()) {
                        // Restoring the colours first makes the copies carry the original stage
                        // colours rather than grey left over from an earlier selection.
                        chart.restoreAllDataSetColor();
                        List<IBarDataSet> origin = new ArrayList<>();
                        for (IBarDataSet item : chart.getBarData().getDataSets()) {
                            if (item instanceof BarDataSet) {
                                // The copies are taken before setAllDataSetGray, because that call
                                // recolours the sets held by the chart itself.
                                origin.add((IBarDataSet) ((BarDataSet) item).copy());
                            }
                        }
                        chart.setAllDataSetGray();
                        chart.clearAllFilterDataSet();
                        // Only copies containing an entry at the selected x are re-added, labelled
                        // "filter"; clearAllFilterDataSet runs beforehand so the earlier spotlight
                        // is not stacked with the new one.
                        for (IBarDataSet iBarDataSet : origin) {
                            for (BarEntry entry : iBarDataSet.getAllEntries()) {
                                if (entry.getX() == e.getX()) {
                                    iBarDataSet.setLabel("filter");
                                    chart.getBarData().addDataSet(iBarDataSet);
                                    break;
                                }
                            }
                        }
                    }
                }
                chart.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection redraws the current mode and restores the range header in
                // place of the single month.
                updateChart();
                updateHeaderText();
            }
        });

        updateChart();
    }

    /**
     * Builds one BarDataSet per stat, each holding a single stacked entry of four segments in
     * hours: deep, light, REM and awake.
     */
    public final void drawDurationBars(List<SleepStat> sleepStats) {
        BarData barData = new BarData();
        barData.setBarWidth(0.4F);
        for (SleepStat sleepStat : sleepStats) {
            // Divides by 3.6E06 ms per hour, e.g. a deep duration of 5400000 ms becomes 1.5.
            float[] durations = {sleepStat.getDeepSleepDuration() / 3.6E06F,
                    sleepStat.getLightSleepDuration() / 3.6E06F,
                    sleepStat.getREMDuration() / 3.6E06F,
                    sleepStat.getAwakeDuration() / 3.6E06F};
            int[] colors = {getContext().getColor(R.color.sleep_deepsleep_color),
                    getContext().getColor(R.color.sleep_lightsleep_color),
                    getContext().getColor(R.color.sleep_eyemovement_color),
                    getContext().getColor(R.color.sleep_wideawake_color)};
            float x = MzUtils.toLocalMonthIndex(sleepStat.getStartTime() + 14400000L);
            List<BarEntry> entries = new ArrayList<>();
            entries.add(new BarEntry(x, durations));
            BarDataSet dataSet = new BarDataSet(entries, null);
            dataSet.setDrawValues(false);
            dataSet.setColors(colors);
            // Each stack segment gets a type number in segment order; updateChart passes these
            // same numbers to setHighlightType to single out one stage.
            dataSet.setTypes(new int[]{4, 3, 2, 0});
            // Alpha 0 hides the default highlight overlay, so the selection shows only through the
            // grey-and-colour spotlight.
            dataSet.setHighLightAlpha(0);
            barData.addDataSet(dataSet);
        }
        // When data already exists, only the bar layer is replaced, and the renderers and their
        // buffers are rebuilt so they match the new sets.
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
     * Plots each night's quality score against its month index as one line set; updateAxis fixes
     * the axis at 0 to 100 for this mode.
     */
    public final void drawQualityLine(List<SleepStat> nightSleepStatList) {
        LineData lineData = new LineData();
        List<Entry> entries = new ArrayList<>();
        for (SleepStat sleepStat : nightSleepStatList) {
            float x = MzUtils.toLocalMonthIndex(sleepStat.getStartTime() + 14400000L);
            entries.add(new Entry(x, sleepStat.getMeizuSQI()));
        }
        lineData.addDataSet(new SleepBaseFragment.SleepLineDataSet(entries, null));
        if (chart.getData() != null) {
            chart.getData().setData(lineData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        } else {
            CombinedData combinedData = new CombinedData();
            combinedData.setData(lineData);
            chart.setData(combinedData);
        }
    }

    /**
     * Plots each month's total duration in hours, e.g. 28800000 ms gives 8.0, as one line set.
     */
    public final void drawTotalLine(List<SleepStat> sleepStats) {
        LineData lineData = new LineData();
        List<Entry> entries = new ArrayList<>();
        for (SleepStat sleepStat : sleepStats) {
            float x = MzUtils.toLocalMonthIndex(sleepStat.getStartTime() + 14400000L);
            entries.add(new Entry(x, sleepStat.getTotalDuration() / 3.6E06F));
        }
        lineData.addDataSet(new SleepBaseFragment.SleepLineDataSet(entries, null));
        if (chart.getData() != null) {
            chart.getData().setData(lineData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        } else {
            CombinedData combinedData = new CombinedData();
            combinedData.setData(lineData);
            chart.setData(combinedData);
        }
    }

    /**
     * Runs two independent queries. The first fills the quality and time cards from the visible
     * months. The second loads quality points for the wider window.
     */
    public final void loadSummary() {
        // The bounds run from four hours before the first visible month to four hours before the
        // day oneMonthAfterPreviousDay gives for the last one, matching the four-hour shift of
        // start times.
        viewModel.getNightSleepsByMonth(
                MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L,
                MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay())) - 14400000L
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepLogList) {
                        if (isDetached() || !isAdded() || sleepLogList == null) {
                            return;
                        }
                        // Resetting to -1 before summing makes an empty period show the defect
                        // text and skip the limit lines.
                        averageQuality = -1;
                        fallAsleepMinutes = -1;
                        wakeUpMinutes = -1;
                        long sumQuality = 0;
                        long sumFallAsleep = 0;
                        long sumWakeUp = 0;
                        for (SleepStat sleepStat : sleepLogList) {
                            sumQuality += sleepStat.getMeizuSQI();
                            sumFallAsleep += MzUtils.minutesSinceEightPm(sleepStat.getStartTime());
                            sumWakeUp += MzUtils.minutesSinceEightPm(sleepStat.getEndTime());
                        }
                        // The average score is only computed when the summed score is positive,
                        // and the times only for a non-empty list. Both avoid dividing by zero on
                        // an empty list.
                        if (sumQuality > 0) {
                            // Integer division truncates, e.g. scores 80 and 85 give 165 / 2 = 82.
                            averageQuality = (int) (sumQuality / sleepLogList.size());
                        }
                        if (!sleepLogList.isEmpty()) {
                            fallAsleepMinutes = (int) (sumFallAsleep / sleepLogList.size());
                            wakeUpMinutes = (int) (sumWakeUp / sleepLogList.size());
                        }
                        // The same value is passed for both ends of the range.
                        cardLayout.setRangeText(
                                R.id.sleep_content_quality_card,
                                averageQuality,
                                averageQuality,
                                getString(R.string.sleep_score_unit),
                                false
                        );
                        // the average minutes are added to a 20:00 base
                        if (fallAsleepMinutes >= 0) {
                            // For example, 210 minutes gives 12600000 + 72000000 = 84600000 ms,
                            // which is 23.5 hours, that is 23:30.
                            long deltaTime = fallAsleepMinutes * 60000L;
                            long fallAsleepTime = deltaTime + 72000000L;
                            cardLayout.setCardText(
                                    R.id.sleep_content_fall_asleep_card,
                                    MzUtils.formatClockTime(fallAsleepTime, true)
                            );
                        } else {
                            cardLayout.setCardText(R.id.sleep_content_fall_asleep_card,
                                    getString(R.string.sleep_time_defect));
                        }
                        if (wakeUpMinutes >= 0) {
                            long deltaTime = wakeUpMinutes * 60000L;
                            // For example, 660 minutes gives 39600000 + 72000000 = 111600000 ms,
                            // which is 31 hours, that is 07:00 on the next day.
                            long wakeUpTime = deltaTime + 72000000L;
                            cardLayout.setCardText(
                                    R.id.sleep_content_wake_up_card,
                                    MzUtils.formatClockTime(wakeUpTime, true)
                            );
                        } else {
                            cardLayout.setCardText(R.id.sleep_content_wake_up_card,
                                    getString(R.string.sleep_time_defect));
                        }
                        // This callback does not redraw the chart: the limit lines pick up the new
                        // averages at the next updateChart, such as from the other loads. The
                        // header is refreshed only when it shows one of these cards' texts.
                        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card) || cardLayout
                                .isCardChecked(R.id.sleep_content_fall_asleep_card) || cardLayout
                                .isCardChecked(R.id.sleep_content_wake_up_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null returns at the guard, so a failed query leaves the previous
                        // values and card texts in place.
                        onSuccess(null);
                    }
                });
        // Covers two visible ranges on each side, shifted by four hours, so that panning has
        // quality points ready beyond the visible months.
        viewModel.getNightSleepsByMonth(
                MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()) - 14400000L,
                MzUtils.startOfNextDay(MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())) - 14400000L
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepLogList) {
                        if (isDetached() || !isAdded() || sleepLogList == null) {
                            return;
                        }
                        // The list is replaced, not merged, and the chart is redrawn so that
                        // quality mode shows it at once.
                        qualityStats = sleepLogList;
                        updateChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Fetches one averaged SleepStat for the visible months and writes each of its five durations,
     * in minutes, onto the duration cards.
     */
    public final void loadDurationCards() {
        viewModel.getSleepAverageDurationByDay(
                MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L,
                MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay())) - 14400000L
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SleepStat>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SleepStat sumSleepStat) {
                        if (isDetached() || !isAdded() || sumSleepStat == null) {
                            return;
                        }
                        cardLayout.setCardText(R.id.sleep_content_total_duration_card,
                                MzUtils
                                        .formatDurationText(getContext(), sumSleepStat.getTotalDuration() / 60000L));
                        cardLayout.setCardText(R.id.sleep_content_deep_duration_card,
                                MzUtils
                                        .formatDurationText(getContext(), sumSleepStat.getDeepSleepDuration() / 60000L));
                        cardLayout.setCardText(R.id.sleep_content_light_duration_card,
                                MzUtils
                                        .formatDurationText(getContext(), sumSleepStat.getLightSleepDuration() / 60000L));
                        cardLayout.setCardText(R.id.sleep_content_rem_duration_card,
                                MzUtils
                                        .formatDurationText(getContext(), sumSleepStat.getREMDuration() / 60000L));
                        cardLayout.setCardText(R.id.sleep_content_awake_duration_card,
                                MzUtils
                                        .formatDurationText(getContext(), sumSleepStat.getAwakeDuration() / 60000L));
                        // Redraws the chart, then refreshes the header only when the header reads
                        // a duration card, including the total card shown when none is checked.
                        updateChart();
                        if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)
                                || isDurationCardChecked()
                                || cardLayout.isNoneChecked()) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Picks the duration of the checked stage card, checked in order deep, light, REM, awake, then
     * total or none. It returns 0 for a null stat or when only the quality or a time card is
     * checked.
     */
    public final long getSelectedDuration(SleepStat sleepStat) {
        if (sleepStat == null) {
            return 0;
        }
        if (cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)) {
            return sleepStat.getDeepSleepDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)) {
            return sleepStat.getLightSleepDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)) {
            return sleepStat.getREMDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card)) {
            return sleepStat.getAwakeDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card) || cardLayout.isNoneChecked()) {
            return sleepStat.getTotalDuration();
        } else {
            return 0;
        }
    }

    /**
     * Loads per-month average durations over two visible ranges on each side. Unlike the
     * night-sleep queries, these bounds are not shifted by four hours.
     */
    public final void loadDurationStats() {
        viewModel.getSleepAverageDurationByMonth(
                MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.startOfNextDay(MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX()))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepLogList) {
                        if (isDetached() || !isAdded() || sleepLogList == null) {
                            return;
                        }
                        durationStats = sleepLogList;
                        updateChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Covers only the four stage cards; the total card is tested separately wherever it matters.
     */
    public final boolean isDurationCardChecked() {
        return cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card);
    }

    public final void loadRhythm() {
        // Adding 1.0 to the month index selects the month after the last visible one.
        long selectedTime = MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay() + 1.0F);
        // Adds 72000000 ms, which is 20 hours, so the window ends at 20:00 on that day.
        long endTime = selectedTime + 72000000L;
        // 730 days back from the end time
        long startTime = endTime - 63072000000L;
        viewModel.getNightSleepsByMonth(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        // Unlike the other loads there is no attach check here, and an error hands
                        // null straight to setData.
                        rhythmView.setData(sleepStatList, 2, selectedTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Redraws from the stored fields for whichever card is checked: quality line, total line, a
     * time limit line, or stacked bars for no card and the stage cards.
     */
    public final void updateChart() {
        // Clears any selection first, since a highlighted entry from the previous mode may not
        // exist in the new data.
        chart.highlightValue(null);
        chart.getAxisRight().removeAllLimitLines();
        // Resets the no-data message on each redraw because the time modes blank it.
        chart.setNoDataText(getString(R.string.sleep_no_data_text));
        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            chart.getData().setData(new BarData());
            drawQualityLine(qualityStats);
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)) {
            chart.getData().setData(new BarData());
            drawTotalLine(durationStats);
        } else if (cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card) || cardLayout
                .isCardChecked(R.id.sleep_content_wake_up_card)) {
            // Both layers are emptied in the time modes, so the chart shows only the limit line.
            chart.getData().setData(new BarData());
            chart.getData().setData(new LineData());
            if (cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card)) {
                if (fallAsleepMinutes >= 0) {
                    // The value is in minutes after 20:00, on the same scale as the 0–1440 axis
                    // set in updateAxis.
                    drawLimitLine(chart, fallAsleepMinutes);
                    chart.setNoDataText("");
                }
            } else if (cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                if (wakeUpMinutes >= 0) {
                    drawLimitLine(chart, wakeUpMinutes);
                    chart.setNoDataText("");
                }
            }
        } else {
            chart.getData().setData(new LineData());
            drawDurationBars(durationStats);
            // The numbers match the segment types set in drawDurationBars; -1 highlights no single
            // stage.
            if (cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)) {
                setHighlightType(chart, 4);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)) {
                setHighlightType(chart, 3);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)) {
                setHighlightType(chart, 2);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card)) {
                setHighlightType(chart, 0);
            } else {
                setHighlightType(chart, -1);
            }
        }
        updateAxis();
    }

    /**
     * The header shows the visible month range and the text of the checked card, or of the total
     * card when none is checked, so it relies on the loads having filled the card texts.
     */
    public final void updateHeaderText() {
        long start = MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(),
                start, end, 1)));
        if (cardLayout.isNoneChecked()) {
            valueText.setText(cardLayout.getContentTextById(R.id.sleep_content_total_duration_card));
        } else {
            valueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    public final void updateAxis() {
        YAxis yAxis = chart.getAxisRight();
        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            yAxis.setAxisMinimum(0);
            yAxis.setAxisMaximum(100);
            yAxis.setInverted(false);
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
        } else if (cardLayout.isNoneChecked() || isDurationCardChecked() || cardLayout
                .isCardChecked(R.id.sleep_content_total_duration_card)) {
            yAxis.setAxisMinimum(0);
            // The maximum comes from computeAxisMax applied to the largest y value currently
            // displayed, which is in hours for these modes.
            yAxis.setAxisMaximum(computeAxisMax(chart.getCurrentDisplayData().getYMax()));
            yAxis.setInverted(false);
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
        } else {
            yAxis.setAxisMinimum(0);
            // The 1440 minutes span one day starting at 20:00. The axis is inverted so that 20:00
            // sits at the top and later times fall lower.
            yAxis.setAxisMaximum(1440.0F);
            yAxis.setInverted(true);
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Turns minutes back into a clock time, e.g. 600 gives 72000000 + 36000000 =
                    // 108000000 ms, which is 30 hours, that is 06:00 on the next day.
                    return MzUtils.formatClockTime(72000000L + (long) (value * 60000.0F),
                            true);
                }
            });
        }
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    @Override
    public void onStatsReady(SleepStat first, SleepStat last) {
        // Does nothing unless both the first and the last stat are present.
        if (first != null && last != null) {
            // The visible range spans the months of the first and last start times, taken here
            // without the four-hour shift.
            float start = MzUtils.toLocalMonthIndex(first.getStartTime());
            float end = MzUtils.toLocalMonthIndex(last.getStartTime());
            chart.setVisibleRangeAndMove(start, end);
            // Requests display data; the onChanged listener set in initViews then starts the
            // loads.
            chart.asyncGetDisplayData();
        }
    }
}
