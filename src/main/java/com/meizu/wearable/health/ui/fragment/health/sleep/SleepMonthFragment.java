/*
 * Shows a month of sleep records as a combined chart, a grid of filter cards with averages, and a
 * sleep-rhythm view. initViews binds the views and hooks the chart's display-data-change callback,
 * which runs five loaders. Each loader queries the view model on an io thread and, back on the
 * main thread, stores its result in the shared fields (detailList, dailyStats, qualityStats,
 * qualityScore, fallAsleepTime, wakeUpTime) or writes card text, then calls refreshChart and
 * sometimes updateHeader. refreshChart reads the checked card to choose stacked stage bars, a
 * quality line or a duration line. onStatsReady sets the first visible range once the first and
 * last records are known.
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

/**
 * Card checks only redraw from the cached lists. New queries run only when the chart reports
 * changed display data.
 */
public class SleepMonthFragment extends SleepBaseFragment {
    /**
     * Sleeps with stage details from loadDetailStats, already run through fixMySelf and holding
     * only entries whose detail list is non-empty. These feed the stacked bars.
     */
    public List<SleepStatWithDetail> detailList = new ArrayList<>();
    /**
     * Night records from loadNightStats, replaced whole on each success. They feed the
     * total-duration line and the day lookups in onValueSelected.
     */
    public List<SleepStat> dailyStats = new ArrayList<>();
    /**
     * Night records from the wider second query in loadMonthStats. They feed the quality line.
     */
    public List<SleepStat> qualityStats = new ArrayList<>();
    /**
     * Average SQI of the visible range, or -1 when nothing could be averaged. It is shown on the
     * quality card.
     */
    public int qualityScore;
    /**
     * Average sleep start in minutes as returned by MzUtils.minutesSinceEightPm, or -1 with no
     * nights. refreshChart draws it as a limit line.
     */
    public int fallAsleepTime;
    /**
     * Average sleep end in the same minute scale as fallAsleepTime, or -1 with no nights.
     */
    public int wakeUpTime;
    public TextView valueText;
    public TextView dateText;
    public SleepRhythmView rhythmView;
    public FilterCardGridLayout cardLayout;
    public CustomPeriodCombinedChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fields are set by initViews before super.onCreateView is called. The base method's
        // returned view is ignored, and the inflated layout is returned instead.
        View view = inflater.inflate(R.layout.fragment_sleep_content, container, false);
        initViews(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Adds one BarDataSet per sleep, each holding a single stacked BarEntry. With isFilter set,
     * the sets are appended to the chart's current bar data and labelled "filter"; otherwise they
     * go into a fresh BarData with a null label.
     */
    public final void setBarChartData(List<SleepStatWithDetail> sleepStatsWithDetail,
                                      boolean isFilter) {
        BarData barData;
        if (isFilter) {
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.setBarWidth(0.5f);
        for (SleepStatWithDetail sleepSData : sleepStatsWithDetail) {
            // The stack has one leading offset segment, then one segment per detail entry. Each
            // detail entry sets the stage that lasts until the next entry's time, or until the
            // sleep's end time for the last entry.
            float[] ys = new float[sleepSData.mSleepStatDetailList.size() + 1];
            int[] colors = new int[sleepSData.mSleepStatDetailList.size() + 1];
            int[] types = new int[sleepSData.mSleepStatDetailList.size() + 1];
            for (int i = 0; i < sleepSData.mSleepStatDetailList.size() + 1; i++) {
                // Details at t0, t1, t2 with types a, b, c give ys = [offset, (t1-t0)/60000,
                // (t2-t1)/60000, (end-t2)/60000] and types = [-1, a, b, c]. The first segment has
                // colour 0 and type -1.
                if (i == 0) {
                    // start
                    colors[i] = 0;
                    // The offset is the sleep start in minutes from MzUtils.minutesSinceEightPm.
                    // It lifts the coloured segments so they begin at the start time on the minute
                    // axis that updateAxis sets for bar mode.
                    ys[i] =
                            MzUtils.minutesSinceEightPm(sleepSData.mSleepStat.getStartTime());
                    types[i] = -1;
                } else if (i == sleepSData.mSleepStatDetailList.size()) {
                    // end
                    colors[i] =
                            sleepSData.mSleepStatDetailList.get(i - 1).getType() == 0
                                    ? 0 :
                                    MzUtils.getSleepStageColor(getContext(),
                                            sleepSData.mSleepStatDetailList.get(i - 1).getType());
                    // Durations are divided as longs, so they are truncated to whole minutes
                    // before becoming floats; a 90-second segment becomes 1. A trailing stage of
                    // type 0 gets colour 0 and type -1, like the leading offset.
                    ys[i] = (sleepSData.mSleepStat.getEndTime() -
                            sleepSData.mSleepStatDetailList.get(i - 1).getTime()) / 60000L;
                    if (sleepSData.mSleepStatDetailList.get(i - 1).getType() == 0) {
                        types[i] = -1;
                    } else {
                        types[i] = sleepSData.mSleepStatDetailList.get(i - 1).getType();
                    }
                } else {
                    // Middle segments are coloured by stage type with no special case for type 0.
                    colors[i] =
                            MzUtils.getSleepStageColor(getContext(),
                                    sleepSData.mSleepStatDetailList.get(i - 1).getType());
                    ys[i] = (sleepSData.mSleepStatDetailList.get(i).getTime() -
                            sleepSData.mSleepStatDetailList.get(i - 1).getTime()) / 60000L;
                    types[i] = sleepSData.mSleepStatDetailList.get(i - 1).getType();
                }
            }

            // The start time is shifted forward by 14400000 ms (four hours) before it becomes a
            // day index. setQualityLineData, setDurationLineData and onValueSelected use the same
            // shift, so bars, lines and the selection lookup agree on each record's x.
            float x = MzUtils.toLocalDayIndex(sleepSData.mSleepStat.getStartTime() + 14400000L);
            List<BarEntry> values = new ArrayList<>();
            values.add(new BarEntry(x, ys));
            BarDataSet set =
                    new BarDataSet(values, isFilter ? "filter" : null);
            // With value labels off, a highlight alpha of 0 and per-segment colours and types,
            // setHighlightType can work on stage types alone.
            set.setDrawValues(false);
            set.setColors(colors);
            set.setTypes(types);
            set.setHighLightAlpha(0);
            barData.addDataSet(set);
        }

        // When combined data already exists, only its bar part is swapped. The renderers are then
        // rebuilt and their buffers reinitialised so they match the new number of data sets.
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
     * Plots one point per night at the shifted day index, with the SQI as the y value. The quality
     * axis from updateAxis runs 0 to 100.
     */
    public final void setQualityLineData(List<SleepStat> nightSleepStatList) {
        LineData lineData = new LineData();
        List<Entry> values = new ArrayList<>();

        // The line data is always rebuilt from the list passed in. An empty list gives a line set
        // with no entries.
        for (SleepStat sleepStat : nightSleepStatList) {
            float x = MzUtils.toLocalDayIndex(sleepStat.getStartTime() + 14400000L);
            values.add(new Entry(x, sleepStat.getMeizuSQI()));
        }
        lineData.addDataSet(new SleepLineDataSet(values, null));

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
     * Plots total sleep per night in hours. For example, 27000000 ms divided by 3600000F gives 7.5
     * on the y axis.
     */
    public final void setDurationLineData(List<SleepStat> allSleepStatList) {
        LineData lineData = new LineData();
        List<Entry> values = new ArrayList<>();

        for (SleepStat sleepStat : allSleepStatList) {
            float x = MzUtils.toLocalDayIndex(sleepStat.getStartTime() + 14400000L);
            values.add(new Entry(x, sleepStat.getTotalDuration() / 3600000F));
        }
        lineData.addDataSet(new SleepLineDataSet(values, null));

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
     * Shows the visible day range, passed to formatDateRange with style 2, and copies the checked
     * card's text into the value line. With no card checked it copies the total-duration card. It
     * reads card text, so callers set card text first.
     */
    public final void updateHeader() {
        long start = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());

        dateText.setText(getString(R.string.everyday_value_text,
                MzUtils.formatDateRange(getContext(), start, end, 2)));
        if (cardLayout.isNoneChecked()) {
            valueText.setText(
                    cardLayout.getContentTextById(
                            R.id.sleep_content_total_duration_card));
        } else {
            valueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    /**
     * Queries from the day at getPreviousTwoVisibleRangeX to the start of the day after
     * getNextTwoVisibleRangeX, a range wider than the visible one. Days just outside the view
     * already have bars.
     */
    public final void loadDetailStats() {
        viewModel
                .getSleepStatWithDetails(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStatWithDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStatWithDetail> sleepStatWithDetailList) {
                        // A result that arrives after the fragment has left its activity is
                        // dropped, because getContext and the views are then not usable.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (sleepStatWithDetailList != null) {
                            for (SleepStatWithDetail detail : sleepStatWithDetailList) {
                                // Each entry is passed through fixMySelf before the filter drops
                                // entries with no detail list. The filter therefore sees the state
                                // after fixMySelf.
                                detail.fixMySelf();
                            }
                            detailList =
                                    sleepStatWithDetailList.stream().filter(
                                            SleepMonthFragment::hasDetailList)
                                            .collect(Collectors.toList());
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onSuccess(null) returns without changes after the attach check. A failed
                        // query therefore keeps the previous detailList on screen.
                        onSuccess(null);
                    }
                });
    }

    /**
     * Uses the same wide day range as loadDetailStats. Both bounds are moved back by 14400000 ms,
     * the reverse of the forward shift applied when computing each record's x.
     */
    public final void loadNightStats() {
        viewModel
                .getNightSleepsByDay(MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()) - 14400000L,
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())) -
                                14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStat) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (sleepStat != null) {
                            // Replaces the list rather than merging, so data from an earlier range
                            // does not linger.
                            dailyStats = sleepStat;
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Averages over the visible days only, using the lowest and highest visible x instead of the
     * wider ranges. It writes five duration cards, with each millisecond total shown as whole
     * minutes.
     */
    public final void loadDurationStats() {
        viewModel
                .getSleepAverageDurationByDay(MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L,
                        MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())) -
                                14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SleepStat>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SleepStat sleepStat) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (sleepStat != null) {
                            cardLayout.setCardText(R.id.sleep_content_total_duration_card,
                                    MzUtils.formatDurationText(getContext(),
                                            sleepStat.getTotalDuration() / 60000L));
                            cardLayout.setCardText(R.id.sleep_content_deep_duration_card,
                                    MzUtils.formatDurationText(getContext(),
                                            sleepStat.getDeepSleepDuration() / 60000L));
                            cardLayout.setCardText(R.id.sleep_content_light_duration_card,
                                    MzUtils.formatDurationText(getContext(),
                                            sleepStat.getLightSleepDuration() / 60000L));
                            cardLayout.setCardText(R.id.sleep_content_rem_duration_card,
                                    MzUtils.formatDurationText(getContext(),
                                            sleepStat.getREMDuration() / 60000L));
                            cardLayout.setCardText(R.id.sleep_content_awake_duration_card,
                                    MzUtils.formatDurationText(getContext(),
                                            sleepStat.getAwakeDuration() / 60000L));

                            // The chart is redrawn before updateHeader. The header copies card
                            // text, so it must run after the five setCardText calls.
                            refreshChart();
                            // The header shows a duration card's text only when a duration card or
                            // no card is checked. In other modes the header is left to
                            // loadMonthStats.
                            if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card) ||
                                    hasDurationFilter() || cardLayout.isNoneChecked()) {
                                updateHeader();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Runs two independent queries. The first uses the visible days to fill the quality,
     * fall-asleep and wake-up cards and the average fields. The second uses the wider range to
     * fill qualityStats for the line.
     */
    public final void loadMonthStats() {
        long qualityStartTime =
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()) - 14400000L;
        long qualityEndTime =
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())) -
                        14400000L;

        viewModel.getNightSleepsByDay(qualityStartTime, qualityEndTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (sleepStatList != null) {
                            // -1 means no data. It stays when the list is empty, and the score
                            // also when every SQI is 0, which avoids dividing by a size of zero.
                            qualityScore = -1;

                            fallAsleepTime = -1;
                            wakeUpTime = -1;
                            long qualityCount = 0;
                            long fallCount = 0;
                            long wakeUpCount = 0;
                            for (SleepStat stat : sleepStatList) {
                                qualityCount += stat.getMeizuSQI();

                                // Start and end times are summed as minutes on the same scale as
                                // the bar offsets. The sums are longs, so the averages are integer
                                // divisions.
                                fallCount += (long) MzUtils.minutesSinceEightPm(stat.getStartTime());
                                wakeUpCount += (long) MzUtils.minutesSinceEightPm(stat.getEndTime());
                            }
                            // Nights with 0 SQI still count in the divisor.
                            if (qualityCount > 0) {
                                // With SQI values 80, 70 and 0, qualityCount is 150 and the size
                                // is 3, so qualityScore is 50.
                                qualityScore =
                                        (int) (qualityCount / sleepStatList.size());
                            }
                            if (!sleepStatList.isEmpty()) {
                                fallAsleepTime = (int) (fallCount / sleepStatList.size());
                                wakeUpTime = (int) (wakeUpCount / sleepStatList.size());
                            }

                            // The same value is passed as both ends of the range. When no score
                            // exists it is passed as -1.
                            cardLayout.setRangeText(R.id.sleep_content_quality_card,
                                    qualityScore, qualityScore,
                                    getString(R.string.sleep_score_unit), false);
                            if (fallAsleepTime >= 0) {
                                // Minutes are turned back into milliseconds and 72000000 ms (20
                                // hours) is added. An average of 180 minutes gives 10800000 +
                                // 72000000 = 82800000 ms for formatClockTime.
                                long fallTime =
                                        fallAsleepTime * 60000L + 72000000L;
                                cardLayout.setCardText(R.id.sleep_content_fall_asleep_card,
                                        MzUtils.formatClockTime(fallTime, true));
                            } else {
                                // With no nights in the range, the card shows the
                                // sleep_time_defect string instead of a time.
                                cardLayout.setCardText(R.id.sleep_content_fall_asleep_card,
                                        getString(R.string.sleep_time_defect));
                            }

                            if (wakeUpTime >= 0) {
                                long fallTime =
                                        wakeUpTime * 60000L + 72000000L;
                                cardLayout.setCardText(R.id.sleep_content_wake_up_card,
                                        MzUtils.formatClockTime(fallTime, true));
                            } else {
                                cardLayout.setCardText(R.id.sleep_content_wake_up_card,
                                        getString(R.string.sleep_time_defect));
                            }

                            // The header is refreshed only when one of the three cards filled here
                            // is checked, so other modes keep their header text.
                            if (cardLayout.isCardChecked(R.id.sleep_content_quality_card) ||
                                    cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card) ||
                                    cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                                updateHeader();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });

        // The second query uses the same wide, shifted range as loadNightStats. Only qualityStats
        // and the chart change here; no card is touched.
        viewModel.getNightSleepsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()) - 14400000L,
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())) -
                        14400000L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (sleepStatList != null) {
                            // Replaced whole, like dailyStats.
                            qualityStats = sleepStatList;
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Asks for a 60-day window of nights that ends at the last visible day plus 72000000 ms.
     */
    public final void loadRhythmStats() {
        final long millis = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        final long startTime = millis + 72000000L;
        final long delta = 5184000000L; // 60 days
        // The end of the window is the same instant as startTime; only the start is moved back by
        // delta.
        final long endTime = startTime;
        final long startDateForRhythm = startTime - delta;
        final long endDateForRhythm = endTime;

        viewModel
                .getNightSleepsByDay(startDateForRhythm, endDateForRhythm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStatList) {
                        // Hands the list straight to the rhythm view, with no attach check, with 1
                        // and the end of the last visible day (millis plus 86400000 ms). On error
                        // the view receives null.
                        rhythmView.setData(sleepStatList,
                                1, millis + 86400000L);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }

    /**
     * Binds the views and wires the about link, card listeners and chart listeners. It then
     * configures the chart and calls refreshChart with the still-empty lists. Data arrives later
     * through the display-data callback.
     */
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
        // A card change only redraws and refreshes the header from cached data. No query is run.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshChart();
                updateHeader();
            }

            @Override
            public void onCardChecked(int id) {
                refreshChart();
                updateHeader();
            }
        });

        chart = view.findViewById(R.id.sleep_content_chart);
        // The right axis is forced to three evenly spaced labels and also labels its bottom entry.
        chart.setupChart(4);
        chart.getRenderer().setDrawHighlightBehindData(true);
        chart.setNoDataText(getString(R.string.sleep_no_data_text));
        chart.getXAxis().setDrawFullXAxisLineEnabled(false);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawBottomYLabelEntry(true);
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // When adjustDayRange returns true the callback stops and loads nothing.
                if (chart.adjustDayRange()) {
                    return;
                }
                // All five loaders run on each display-data change. Their results arrive in any
                // order, and each one calls refreshChart with whatever the other fields hold at
                // that moment.
                loadDetailStats();
                loadDurationStats();
                loadNightStats();
                loadMonthStats();
                loadRhythmStats();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry entry, Highlight highlight) {
                dateText.setText(MzUtils.formatDateByType(getContext(),
                        MzUtils.dayToMillis(entry.getX()), 2));
                if (hasDurationFilter()) {
                    // The loop does not break, so if several records share the selected day, the
                    // last match sets the text.
                    for (SleepStat sleepStat : dailyStats) {
                        if (entry.getX() == MzUtils.toLocalDayIndex(
                                sleepStat.getStartTime() + 14400000L)) {
                            long duration = getSleepDuration(sleepStat) / 60000L;

                            valueText.setText(MzUtils.formatDurationText(getContext(),
                                    nonZeroDuration(duration)));
                        }
                    }
                } else if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
                    valueText.setText(
                            (int) entry.getY() + getString(R.string.sleep_score_unit));
                } else {
                    for (SleepStat sleepStat : dailyStats) {
                        if (entry.getX() == MzUtils.toLocalDayIndex(
                                sleepStat.getStartTime() + 14400000L)) {
                            long duration = getSleepDuration(sleepStat) / 60000L;
                            valueText.setText(MzUtils.formatDurationText(getContext(),
                                    nonZeroDuration(duration)));
                        }
                    }
                    // With no card checked, the selected bar is set off. Colours are restored
                    // first, so copies taken before setAllDataSetGray keep the stage colours.
                    // After the graying, earlier filter sets are cleared, and copies whose entry
                    // matches the selected x are added back with the label "filter".
                    if (cardLayout.isNoneChecked()) {
                        chart.restoreAllDataSetColor();
                        List<IBarDataSet> grayBarDataSetList = new ArrayList<>();
                        for (IBarDataSet dataSet : chart.getBarData().getDataSets()) {
                            if (dataSet instanceof BarDataSet) {
                                grayBarDataSetList.add((IBarDataSet) ((BarDataSet) dataSet).copy());
                            }
                        }
                        chart.setAllDataSetGray();
                        chart.clearAllFilterDataSet();
                        for (IBarDataSet dataSet : grayBarDataSetList) {
                            // Each set holds one entry, so at most one match exists per copy. The
                            // break stops the same copy from being added twice.
                            for (BarEntry barEntry : dataSet.getAllEntries()) {
                                if (barEntry.getX() == entry.getX()) {
                                    dataSet.setLabel("filter");
                                    chart.getBarData().addDataSet(dataSet);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs on every branch so a changed data-set list or colours reach the renderer.
                chart.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection redraws the current mode and puts back the range header.
                refreshChart();
                updateHeader();
            }
        });

        refreshChart();
    }

    /**
     * True when any of the four sleep-stage cards is checked. The total-duration card is not
     * counted.
     */
    public final boolean hasDurationFilter() {
        return cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card) ||
                cardLayout.isCardChecked(R.id.sleep_content_light_duration_card) ||
                cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card) ||
                cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card);
    }

    /**
     * Sets the axis, clears any highlight and turns highlighting back on, then chooses a mode from
     * the checked card. The quality and total cards empty the bar data and draw a line. Every
     * other case empties the line data and redraws the stage bars.
     */
    public final void refreshChart() {
        updateAxis();
        chart.highlightValue(null);
        chart.getData().setHighlightEnabled(true);
        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            chart.getData().setData(new BarData());
            setQualityLineData(qualityStats);
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)) {
            chart.getData().setData(new BarData());
            setDurationLineData(dailyStats);
            // updateAxis runs again once the duration line is in place, because its total-duration
            // branch sizes the axis from chart.getCurrentDisplayData().getYMax().
            updateAxis();
        } else {
            chart.getData().setData(new LineData());
            setBarChartData(detailList, false);
            if (cardLayout.isCardChecked(R.id.sleep_content_deep_duration_card)) {
                // The values passed are the stage types also stored in each bar's types array: 4
                // deep, 3 light, 2 REM, 0 awake, and -1 for no stage.
                setHighlightType(chart, 4);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_light_duration_card)) {
                setHighlightType(chart, 3);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_rem_duration_card)) {
                setHighlightType(chart, 2);
            } else if (cardLayout.isCardChecked(R.id.sleep_content_awake_duration_card)) {
                setHighlightType(chart, 0);
            } else {
                setHighlightType(chart, -1);
                if (!cardLayout.isNoneChecked()) {
                    // Fall-asleep and wake-up modes gray all bars and turn off highlighting. The
                    // limit line is drawn only when an average exists, meaning the value is not
                    // -1. It must come after updateAxis, because updateAxis removes every limit
                    // line.
                    chart.setAllDataSetGray();
                    if (cardLayout.isCardChecked(R.id.sleep_content_fall_asleep_card)) {
                        chart.getData().setHighlightEnabled(false);
                        if (fallAsleepTime >= 0) {
                            drawLimitLine(chart, fallAsleepTime);
                        }
                    } else if (cardLayout.isCardChecked(R.id.sleep_content_wake_up_card)) {
                        chart.getData().setHighlightEnabled(false);
                        if (wakeUpTime >= 0) {
                            drawLimitLine(chart, wakeUpTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call removes the limit lines and resets the minimum, maximum, inversion and label
     * format for the current mode. Every branch sets all four, so no setting carries over from an
     * earlier mode.
     */
    public final void updateAxis() {
        YAxis ra = chart.getAxisRight();
        ra.removeAllLimitLines();

        if (cardLayout.isCardChecked(R.id.sleep_content_quality_card)) {
            ra.setAxisMinimum(0f);
            ra.setAxisMaximum(100f);
            ra.setInverted(false);
            ra.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
        } else if (cardLayout.isCardChecked(R.id.sleep_content_total_duration_card)) {
            ra.setAxisMinimum(0f);
            // The maximum comes from computeAxisMax over the hour values currently displayed. Any
            // data installed after this call is not counted until the next call.
            ra.setAxisMaximum(computeAxisMax(
                    chart.getCurrentDisplayData().getYMax()));
            ra.setInverted(false);
            ra.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
        } else {
            ra.setAxisMinimum(0f);
            // Bar mode uses 0 to 1440 minutes on an inverted axis, the scale of the stacked
            // offsets. A label value of 240 becomes 240 * 60000 + 72000000 = 86400000 ms before it
            // is formatted as a clock time.
            ra.setAxisMaximum(24f * 60);
            ra.setInverted(true);
            ra.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MzUtils.formatClockTime((long) (value * 60000f) + 72000000L,
                            true);
                }
            });
        }
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    @Override
    public void onStatsReady(SleepStat firstRecord, SleepStat lastRecord) {
        // Both records are needed. Their start times become day indexes here without the four-hour
        // shift used for plotted x values. The display data is then requested asynchronously.
        if (firstRecord != null && lastRecord != null) {
            float first = MzUtils.toLocalDayIndex(firstRecord.getStartTime());
            float last = MzUtils.toLocalDayIndex(lastRecord.getStartTime());

            chart.setVisibleRangeAndMove(first, last);
            chart.asyncGetDisplayData();
        }
    }

    /**
     * Returns the milliseconds matching the checked card. A null record gives 0. A stage card
     * returns that stage's duration. The total card, or no card, returns the total. The quality,
     * fall-asleep and wake-up cards fall through to 0.
     */
    public final long getSleepDuration(SleepStat sleepStat) {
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
        } else if (cardLayout.isCardChecked(
                R.id.sleep_content_total_duration_card) ||
                cardLayout.isNoneChecked()) {
            return sleepStat.getTotalDuration();
        }
        return 0;
    }

    /**
     * Used as the stream filter in loadDetailStats. setBarChartData therefore only receives sleeps
     * that have at least one detail entry.
     */
    private static boolean hasDetailList(SleepStatWithDetail sleepStatWithDetail) {
        return sleepStatWithDetail.mSleepStatDetailList != null &&
                !sleepStatWithDetail.mSleepStatDetailList.isEmpty();
    }
}
