/*
 * Shows a week-style sleep chart with summary cards, filling a combined bar/line chart and a
 * rhythm view from asynchronous queries to the base class's view model. Whenever the chart reports
 * new display data, five loaders run. Each loader queries on the io scheduler and delivers on the
 * main thread. Each stores its result in a field (detailStats, totalStats, nightStats and the
 * averages) or writes card text, and several then call refreshChart. refreshChart reads which
 * filter card is checked and redraws one of three modes: quality line, total-duration line, or
 * stacked stage bars with optional highlight or limit line. configureRightAxis runs on each redraw
 * so the right axis scale and labels match the mode.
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
import com.meizu.wearable.health.data.bean.SleepStatDetail;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SleepWeekFragment extends SleepBaseFragment {
    public TextView valueText;
    public TextView dateText;
    public SleepRhythmView rhythmView;
    public FilterCardGridLayout cardLayout;
    public CustomPeriodCombinedChart chart;

    /**
     * Stacked-bar source for the stage chart, replaced wholesale by loadDetailBars; only entries
     * with a non-empty detail list are kept.
     */
    public List<SleepStatWithDetail> detailStats = new ArrayList<>();
    /**
     * Nights used for the total-duration line and for looking up the value of a tapped bar or
     * point; replaced by loadTotalDurationStats.
     */
    public List<SleepStat> totalStats = new ArrayList<>();
    /**
     * Nights used for the quality line; replaced by the second query in loadSummaryCards.
     */
    public List<SleepStat> nightStats = new ArrayList<>();

    /**
     * Average sleep score of the visible range, or -1 when unknown; passed to the quality card as
     * both ends of its range.
     */
    public int avgScore;
    /**
     * Average minutes after 20:00 at which sleep started or ended in the visible range, or -1 when
     * unknown; refreshChart draws a limit line at this y value only when it is non-negative.
     */
    public int fallAsleepOffset;
    public int wakeUpOffset;

    /**
     * Builds one stacked bar per night. Segment 0 is transparent and spans from 20:00 to the sleep
     * start, and each later segment spans from one detail's time to the next, taking the earlier
     * detail's stage type and color. Example: start 23:00, details at 23:00 (type 4) and 01:00
     * (type 3), end 06:00 give durations [180, 120, 300] and types [-1, 4, 3]. With isFilter the
     * sets are appended to the chart's current bar data and labelled "filter"; otherwise a fresh
     * BarData replaces the bar layer.
     */
    public final void drawDetailBars(List<SleepStatWithDetail> statWithDetailList, boolean isFilter) {
        BarData barData;
        if (isFilter) {
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.setBarWidth(0.2f);
        for (SleepStatWithDetail statWithDetail : statWithDetailList) {
            List<SleepStatDetail> details = statWithDetail.mSleepStatDetailList;
            // One slot more than the detail count, for the leading offset segment; a night with an
            // empty detail list yields just that offset.
            float[] durations = new float[details.size() + 1];
            int[] colors = new int[details.size() + 1];
            int[] types = new int[details.size() + 1];
            for (int index = 0; index < details.size() + 1; index++) {
                if (index == 0) {
                    // Transparent leading segment that offsets the bar to the sleep start
                    colors[index] = 0;
                    durations[index] = MzUtils.minutesSinceEightPm(statWithDetail.mSleepStat.getStartTime());
                    types[index] = -1;
                } else if (index == details.size()) {
                    SleepStatDetail lastDetail = details.get(index - 1);
                    colors[index] = lastDetail.getType() == 0
                            ? 0
                            : MzUtils.getSleepStageColor(getContext(), lastDetail.getType());
                    // Millisecond differences are truncated to whole minutes by long division
                    // before becoming float bar heights.
                    durations[index] = (statWithDetail.mSleepStat.getEndTime() - lastDetail.getTime()) / 60000L;
                    types[index] = lastDetail.getType() != 0 ? lastDetail.getType() : -1;
                } else {
                    SleepStatDetail previousDetail = details.get(index - 1);
                    colors[index] = MzUtils.getSleepStageColor(getContext(), previousDetail.getType());
                    durations[index] = (details.get(index).getTime() - previousDetail.getTime()) / 60000L;
                    types[index] = previousDetail.getType();
                }
            }
            // Shifting the start four hours forward before taking the day ordinal puts a 22:00
            // start on the same x as 02:00 the next morning, so an evening's sleep is plotted on
            // the following day. The same shift appears wherever this fragment maps a night to x.
            float x = MzUtils.toLocalDayOrdinal(statWithDetail.mSleepStat.getStartTime() + 14400000L);
            List<BarEntry> entries = new ArrayList<>();
            entries.add(new BarEntry(x, durations));
            // One data set per night, so each bar carries its own per-segment color and type
            // arrays.
            BarDataSet dataSet = new BarDataSet(entries, isFilter ? "filter" : null);
            dataSet.setDrawValues(false);
            dataSet.setColors(colors);
            dataSet.setTypes(types);
            // A zero highlight alpha keeps a tapped bar from being tinted.
            dataSet.setHighLightAlpha(0);
            barData.addDataSet(dataSet);
        }
        // When combined data already exists, only its bar component is replaced. The combined
        // renderer must then rebuild its sub-renderers and buffers so the new data type is drawn.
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
     * Plots one point per night at the shifted day ordinal with the sleep score as y, replacing
     * the chart's line layer in the same way drawDetailBars replaces the bar layer.
     */
    public final void drawQualityLine(List<SleepStat> nightSleepStatList) {
        LineData lineData = new LineData();
        List<Entry> entries = new ArrayList<>();
        for (SleepStat stat : nightSleepStatList) {
            float x = MzUtils.toLocalDayOrdinal(stat.getStartTime() + 14400000L);
            entries.add(new Entry(x, stat.getMeizuSQI()));
        }
        lineData.addDataSet(new SleepLineDataSet(entries, null));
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
     * Plots total sleep per night in hours, e.g. 27,000,000 ms becomes 7.5; the y range comes from
     * configureRightAxis.
     */
    public final void drawDurationLine(List<SleepStat> sleepStatList) {
        LineData lineData = new LineData();
        List<Entry> entries = new ArrayList<>();
        for (SleepStat stat : sleepStatList) {
            float x = MzUtils.toLocalDayOrdinal(stat.getStartTime() + 14400000L);
            // Duration in hours
            entries.add(new Entry(x, stat.getTotalDuration() / 3.6E06f));
        }
        lineData.addDataSet(new SleepLineDataSet(entries, null));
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

    @Override
    public void onStatsReady(SleepStat first, SleepStat last) {
        if (first == null || last == null)
            return;
        float start = MzUtils.toLocalDayOrdinal(first.getStartTime());
        float end = MzUtils.toLocalDayOrdinal(last.getStartTime());
        this.chart.setVisibleRangeAndMove(start, end);
        this.chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews binds every field before the base class's onCreateView runs; the base's return
        // value is ignored and this inflated view is returned.
        View view = inflater.inflate(R.layout.fragment_sleep_content, container, false);
        initViews(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Runs two independent queries. The first covers exactly the visible days, each boundary moved
     * back four hours to 20:00 of the previous evening, and fills the three summary cards. The
     * second covers the wider range from two windows before to two windows after, and stores
     * nightStats for the quality line.
     */
    public final void loadSummaryCards() {
        viewModel
                .getNightSleepsByDay(
                        MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L,
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())) - 14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        // Results can arrive after the fragment has left its activity; touching
                        // views or getString then would fail, so the callback bails out.
                        if (isDetached() || !isAdded())
                            return;
                        if (sleepStatList == null)
                            return;
                        // -1 means unknown. It stays -1 for an empty list (no division by zero),
                        // and the score also when every score is 0; the cards then show the
                        // placeholder text.
                        avgScore = -1;
                        fallAsleepOffset = -1;
                        wakeUpOffset = -1;
                        long totalScore = 0, totalStartTime = 0, totalEndTime = 0;
                        // Start and end times are summed as minutes after 20:00 and averaged with
                        // integer division. Example: starts at 22:00, 23:00 and 00:00 give 120,
                        // 180 and 240, averaging 180.
                        for (SleepStat stat : sleepStatList) {
                            totalScore += (long) stat.getMeizuSQI();
                            totalStartTime += (long) MzUtils.minutesSinceEightPm(stat.getStartTime());
                            totalEndTime += (long) MzUtils.minutesSinceEightPm(stat.getEndTime());
                        }
                        if (totalScore > 0) {
                            avgScore = (int) (totalScore / sleepStatList.size());
                        }
                        if (!sleepStatList.isEmpty()) {
                            fallAsleepOffset = (int) (totalStartTime / sleepStatList.size());
                            wakeUpOffset = (int) (totalEndTime / sleepStatList.size());
                        }
                        cardLayout.setRangeText(
                                R.id.sleep_content_quality_card,
                                avgScore,
                                avgScore,
                                getString(R.string.sleep_score_unit),
                                false);
                        if (fallAsleepOffset >= 0) {
                            // Offsets are minutes counted from 20:00
                            long timeValue = fallAsleepOffset * 60000L + 72000000L;
                            cardLayout.setCardText(
                                    R.id.sleep_content_fall_asleep_card,
                                    MzUtils.formatClockTime(timeValue, true));
                        } else {
                            cardLayout.setCardText(
                                    R.id.sleep_content_fall_asleep_card, getString(R.string.sleep_time_defect));
                        }
                        if (wakeUpOffset >= 0) {
                            long timeValue = wakeUpOffset * 60000L + 72000000L;
                            cardLayout.setCardText(
                                    R.id.sleep_content_wake_up_card,
                                    MzUtils.formatClockTime(timeValue, true));
                        } else {
                            cardLayout.setCardText(
                                    R.id.sleep_content_wake_up_card, getString(R.string.sleep_time_defect));
                        }
                        // Only the start and wake-up modes draw a limit line from these averages,
                        // so only they need a redraw.
                        if (cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card) || cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                            refreshChart();
                        }
                        // The value text copies the checked card's text, so it is refreshed only
                        // when one of the three cards just rewritten is checked.
                        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card) || cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card) || cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                            refreshSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Routing errors through onSuccess(null) hits the null check, so a failed
                        // query leaves fields and views as they were.
                        onSuccess(null);
                    }
                });
        viewModel
                .getNightSleepsByDay(
                        MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()) - 14400000L,
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())) - 14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        if (isDetached() || !isAdded())
                            return;
                        if (sleepStatList == null)
                            return;
                        // The list reference is kept as delivered, not copied, and refreshChart
                        // draws from it at once.
                        nightStats = sleepStatList;
                        refreshChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Fetches one aggregated stat for the visible days and writes its total, deep, light, REM and
     * awake durations, converted from ms to whole minutes, into the five duration cards.
     */
    public final void loadDurationCards() {
        viewModel.getSleepAverageDurationByDay(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L,
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())) - 14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SleepStat>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SleepStat stat) {
                        if (isDetached() || !isAdded())
                            return;
                        if (stat == null)
                            return;
                        cardLayout.setCardText(
                                R.id.sleep_content_total_duration_card,
                                MzUtils.formatDurationText(
                                        getContext(), stat.getTotalDuration() / 60000L));
                        cardLayout.setCardText(
                                R.id.sleep_content_deep_duration_card,
                                MzUtils.formatDurationText(
                                        getContext(), stat.getDeepSleepDuration() / 60000L));
                        cardLayout.setCardText(
                                R.id.sleep_content_light_duration_card,
                                MzUtils.formatDurationText(
                                        getContext(), stat.getLightSleepDuration() / 60000L));
                        cardLayout.setCardText(
                                R.id.sleep_content_rem_duration_card,
                                MzUtils.formatDurationText(getContext(), stat.getREMDuration() / 60000L));
                        cardLayout.setCardText(
                                R.id.sleep_content_awake_duration_card,
                                MzUtils.formatDurationText(getContext(), stat.getAwakeDuration() / 60000L));
                        // Redraws even when no duration card is checked, since the query was
                        // triggered by a range change that the chart must follow.
                        refreshChart();
                        // The summary value falls back to the total-duration card when nothing is
                        // checked, so that case also needs a refresh.
                        if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card) || isDurationCardChecked() || cardLayout.isNoneChecked()) {
                            refreshSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Asks for nights in a two-week window ending 20 hours after the start of the last visible
     * day, i.e. at 20:00 that evening.
     */
    public final void loadRhythmData() {
        long currentDataTime = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        long nextDataTime = currentDataTime + 72000000L;
        // Two weeks back from the end of the visible range
        long previousDataTime = nextDataTime - 1209600000L;
        viewModel
                .getNightSleepsByDay(previousDataTime, nextDataTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        // Passes the result straight to the rhythm view with an end time one day
                        // after the last visible day's start. There is no detach or null check
                        // here, so an error delivers a null list to setData.
                        rhythmView.setData(sleepStatList, 0, currentDataTime + 86400000L);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Loads per-stage detail for the padded range around the visible window; these boundaries are
     * not moved back by four hours as in the night queries.
     */
    public final void loadDetailBars() {
        viewModel.getSleepStatWithDetails(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStatWithDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStatWithDetail> sleepStatWithDetailList) {
                        if (isDetached() || !isAdded())
                            return;
                        if (sleepStatWithDetailList == null)
                            return;
                        // fixMySelf runs on every item before filtering, so the emptiness test
                        // sees each item after that call.
                        for (SleepStatWithDetail statWithDetail : sleepStatWithDetailList) {
                            statWithDetail.fixMySelf();
                        }
                        // Nights without detail rows are dropped; drawDetailBars reads the detail
                        // list's size, so a null list must not reach it.
                        detailStats =
                                sleepStatWithDetailList.stream().filter(SleepWeekFragment::hasSleepDetails).collect(Collectors.toList());
                        refreshChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Same padded, four-hour-shifted window as the quality query, but the result feeds the
     * total-duration line and the value lookup on selection.
     */
    public final void loadTotalDurationStats() {
        viewModel
                .getNightSleepsByDay(
                        MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()) - 14400000L,
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())) - 14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        if (isDetached() || !isAdded())
                            return;
                        if (sleepStatList == null)
                            return;
                        totalStats = sleepStatList;
                        refreshChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    private static boolean hasSleepDetails(SleepStatWithDetail stats) {
        return stats.mSleepStatDetailList != null && !stats.mSleepStatDetailList.isEmpty();
    }

    /**
     * Picks which duration of a night to show, in ms, in the same priority order as the cards are
     * tested: deep, light, REM, awake, then total. Total is also used when nothing is checked; it
     * returns 0 for null or for the quality, start and wake-up modes.
     */
    public final long getDisplayedValue(SleepStat stat) {
        if (stat == null)
            return 0;
        if (cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)) {
            return stat.getDeepSleepDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)) {
            return stat.getLightSleepDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)) {
            return stat.getREMDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card)) {
            return stat.getAwakeDuration();
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card) || cardLayout.isNoneChecked()) {
            return stat.getTotalDuration();
        } else {
            return 0;
        }
    }

    /**
     * Binds views and wires three listeners. Card checks redraw and refresh the text. New display
     * data starts all five loaders. Value selection fills the date and value texts and, with no
     * card checked, recolors the tapped bar.
     */
    public final void initViews(View contentView) {
        valueText = contentView.findViewById(R.id.sleep_content_value);
        dateText = contentView.findViewById(R.id.sleep_content_date);

        rhythmView = contentView.findViewById(R.id.sleep_rhythm_view);
        cardLayout = contentView.findViewById(R.id.sleep_content_card_layout);
        contentView
                .findViewById(R.id.sleep_about_layout)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openAboutPage();
                            }
                        });
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshChart();
                refreshSummaryText();
            }

            @Override
            public void onCardChecked(int checkedId) {
                refreshChart();
                refreshSummaryText();
            }
        });

        chart = contentView.findViewById(R.id.sleep_content_chart);
        // The chart is configured before any listener can fire, since the display-data listener
        // reads its visible range.
        chart.setupChart(3);
        chart.getRenderer().setDrawHighlightBehindData(true);
        chart.setNoDataText(getString(R.string.sleep_no_data_text));
        chart.getXAxis().setDrawFullXAxisLineEnabled(false);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawBottomYLabelEntry(true);
        // Each time the visible range yields new display data, every loader is restarted; results
        // come back in any order and each updates only its own share of state before redrawing.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded())
                    return;
                loadDetailBars();
                loadDurationCards();
                loadTotalDurationStats();
                loadSummaryCards();
                loadRhythmData();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry entry, Highlight h) {
                // The date shown is the tapped x converted back to a day, the same ordinal that
                // drawing produced from the shifted start time.
                dateText.setText(
                        MzUtils.formatDateByType(
                                getContext(), MzUtils.dayToMillis(entry.getX()), 3));
                if (isDurationCardChecked()) {
                    // Matches the tapped x against each night using the same four-hour shift as
                    // drawing; if several nights share that day, the last match sets the text.
                    for (SleepStat stat : totalStats) {
                        if (entry.getX() ==
                                MzUtils.toLocalDayOrdinal(
                                        stat.getStartTime() + 14400000L)) {
                            long timeValue = getDisplayedValue(stat);
                            long timeInMin = timeValue / 60000L;
                            valueText.setText(
                                    MzUtils.formatDurationText(getContext(), nonZeroDuration(timeInMin)));
                        }
                    }
                } else if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
                    // In quality mode the y value is the score itself, truncated to an int.
                    valueText.setText(
                            (int) entry.getY() + getString(R.string.sleep_score_unit));
                } else {
                    for (SleepStat stat : totalStats) {
                        if (entry.getX() ==
                                MzUtils.toLocalDayOrdinal(
                                        stat.getStartTime() + 14400000L)) {
                            long timeValue = getDisplayedValue(stat);
                            long timeInMin = timeValue / 60000L;
                            valueText.setText(
                                    MzUtils.formatDurationText(getContext(), nonZeroDuration(timeInMin)));
                        }
                    }
                    // Highlighting with nothing checked works by layering. Colors are restored
                    // first, so the copies keep stage colors instead of gray. Every bar is then
                    // grayed and old filter sets cleared, so repeated taps do not stack copies.
                    // The copy holding the tapped x is added back on top.
                    if (cardLayout.isNoneChecked()) {
                        // Gray out all bars and re-add a colored copy of the selected one
                        chart.restoreAllDataSetColor();
                        List<IBarDataSet> dataSets = new ArrayList<>();
                        for (IBarDataSet set : chart.getBarData().getDataSets()) {
                            if (set instanceof BarDataSet) {
                                dataSets.add((IBarDataSet) ((BarDataSet) set).copy());
                            }
                        }
                        chart.setAllDataSetGray();
                        chart.clearAllFilterDataSet();
                        for (IBarDataSet filterSet : dataSets) {
                            for (BarEntry barEntry : filterSet.getAllEntries()) {
                                if (barEntry.getX() == entry.getX()) {
                                    filterSet.setLabel("filter");
                                    chart.getBarData().addDataSet(filterSet);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Lets the chart pick up the changed texts and any data sets added above before
                // the next draw.
                chart.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection redraws the current mode, which also drops any filter
                // copies, and restores the range summary text.
                refreshChart();
                refreshSummaryText();
            }
        });

        // Draws an initial state; refreshChart calls chart.getData() without a null check, so
        // chart data must already exist at this point.
        refreshChart();
    }

    /**
     * True for any of the four stage cards, but not for the total-duration card, which uses the
     * line chart instead of bars.
     */
    public final boolean isDurationCardChecked() {
        return cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)
                || cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card);
    }

    /**
     * Redraws the chart for the checked card. The unused layer is emptied (bars for the two line
     * modes, the line for bar mode) so only one series is visible. Any existing selection is
     * cleared first, and highlighting is re-enabled before a mode may turn it off.
     */
    public final void refreshChart() {
        configureRightAxis();
        chart.highlightValue(null);
        chart.getData().setHighlightEnabled(true);
        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            chart.getData().setData(new BarData());
            drawQualityLine(nightStats);
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)) {
            chart.getData().setData(new BarData());
            drawDurationLine(totalStats);
            // Runs again after the line data is set, so the axis maximum is computed with the new
            // line in place.
            configureRightAxis();
        } else {
            chart.getData().setData(new LineData());
            drawDetailBars(detailStats, false);
            if (cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)) {
                // Each stage card maps to the stage type stored per segment by drawDetailBars:
                // deep 4, light 3, REM 2, awake 0. -1 is the type given to transparent padding
                // segments.
                setHighlightType(chart, 4);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)) {
                setHighlightType(chart, 3);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)) {
                setHighlightType(chart, 2);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card)) {
                setHighlightType(chart, 0);
            } else {
                setHighlightType(chart, -1);
                // In start or wake-up mode the bars are grayed and not selectable, and a
                // horizontal line at the average offset in minutes marks the mean time; the line
                // is skipped while the average is -1.
                if (!cardLayout.isNoneChecked()) {
                    chart.setAllDataSetGray();
                    if (cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card)) {
                        chart.getData().setHighlightEnabled(false);
                        if (fallAsleepOffset >= 0) {
                            drawLimitLine(chart, fallAsleepOffset);
                        }
                    } else if (cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                        chart.getData().setHighlightEnabled(false);
                        if (wakeUpOffset >= 0) {
                            drawLimitLine(chart, wakeUpOffset);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the visible day range as the date text and copies the matching card's text into the
     * value text: the checked card, or the total-duration card when none is checked.
     */
    public final void refreshSummaryText() {
        long start = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(
                getString(
                        R.string.everyday_value_text,
                        MzUtils.formatDateRange(
                                getContext(),
                                start,
                                end,
                                3)));
        if (cardLayout.isNoneChecked()) {
            valueText.setText(cardLayout.getContentTextById(R.id.sleep_content_total_duration_card));
        } else {
            valueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    /**
     * Sets the right axis per mode. Quality runs 0 to 100, total duration runs from 0 to
     * computeAxisMax of the displayed maximum in hours, and the stage modes use minutes after
     * 20:00. Old limit lines are removed first, so a line drawn for the start or wake-up mode
     * disappears once another card is chosen.
     */
    public final void configureRightAxis() {
        YAxis yAxis = chart.getAxisRight();
        yAxis.removeAllLimitLines();
        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            yAxis.setAxisMinimum(0.0f);
            yAxis.setAxisMaximum(100.0f);
            yAxis.setInverted(false);
            yAxis.setValueFormatter(
                    new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return String.valueOf((int) value);
                        }
                    });
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)) {
            yAxis.setAxisMinimum(0.0f);
            yAxis.setAxisMaximum(computeAxisMax(chart.getCurrentDisplayData().getYMax()));
            yAxis.setInverted(false);
            yAxis.setValueFormatter(
                    new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return String.valueOf((int) value);
                        }
                    });
        } else {
            // One day in minutes, counted from 20:00
            yAxis.setAxisMinimum(0.0f);
            yAxis.setAxisMaximum(1440.0f);
            // Inverted so that earlier times of night sit at the top of the chart and bars grow
            // downward through the night.
            yAxis.setInverted(true);
            yAxis.setValueFormatter(
                    new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            // A label value of 90 minutes becomes 5,400,000 ms plus 72,000,000 ms,
                            // i.e. 21.5 hours, shown as 21:30.
                            long timeValue = (long) (value * 60000.0f);
                            timeValue += 72000000L;
                            return MzUtils.formatClockTime(timeValue, true);
                        }
                    });
        }
        chart.invalidate();
        chart.notifyDataSetChanged();
    }
}
