/*
 * Shows one day of heart-rate readings on a combined line chart, with a grid of filter cards that
 * pick out parts of the day. Each time the chart reports a new display window, every render method
 * runs view-model queries on the io scheduler and handles the results on the main thread. Record
 * lists are fetched for the wider window from getPreviousTwoVisibleRangeX to
 * getNextTwoVisibleRangeX, and summary numbers for the visible window only. Results go into fields
 * that applyCardFilter reads to rebuild the overlays, and the card texts feed updateValueText.
 * initViews must run before anything touches the chart or cards.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;
import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.activity.health.HeartRateAboutActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The record-list fields below are written only by query callbacks and read by applyCardFilter, so
 * the overlays always come from the most recent successful result of each query.
 */
public class HeartRateDayFragment extends HeartRateBaseFragment {
    public TextView valueText;
    public TextView dateText;
    public FilterCardGridLayout cardLayout;
    public CustomPeriodCombinedChart chart;

    /**
     * Set from the rest and walk average queries. A value of 0 or less means no average: the card
     * shows "--" and no limit line is drawn.
     */
    public int restAverageHeartRate;
    public int walkAverageHeartRate;

    /**
     * The full set of readings from renderRangeCard. The train, sleep, high and low filters cut
     * their overlays out of this list by time, so those overlays can only show readings already
     * fetched here.
     */
    public List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    public List<ExerciseRecord> exerciseRecords = new ArrayList<>();
    public List<SleepStat> sleepStats = new ArrayList<>();
    /**
     * Each record here becomes its own single-point overlay when the breathe card is checked.
     */
    public List<HeartRateRecord> breatheHeartRateRecords = new ArrayList<>();
    /**
     * One list serves both the high and low cards; applyCardFilter tells them apart by abnormal
     * status 1 or 0.
     */
    public List<HeartRateAbnormalRecord> abnormalRecords = new ArrayList<>();
    public List<HeartRateVariabilityRecord> variabilityRecords = new ArrayList<HeartRateVariabilityRecord>();

    /**
     * Puts a point icon on entries that would otherwise show little or nothing as a line: a set
     * with one entry, or a run spanning under 10 x-units whose values all truncate to the same
     * integer. Example: entries at x=100 and x=105 with y=72.4 and 72.9 span 5 and both truncate
     * to 72, so both get icons. A set spanning 10 or more, or with any spread in value, is left
     * alone. The colored extremum drawable is used when no card is checked or the set is an
     * overlay; otherwise the gray point is used.
     */
    public final void setExtremumIcons(List<Entry> entryList, boolean isFilter) {
        if (entryList.size() == 1) {
            if (cardLayout.isNoneChecked() || isFilter) {
                entryList.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.heart_rate_chart_extremum_point));
            } else {
                entryList.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.gray_point));
            }
        } else if (entryList.size() > 1) {
            // The span is last x minus first x, which assumes entries are sorted by x; drawRecords
            // sorts them before splitting.
            float interval = entryList.get(entryList.size() - 1).getX() - entryList.get(0).getX();
            if (interval < 10) {
                // Values are truncated to int before comparing, so readings that differ only in
                // the fraction count as flat.
                int maxY = Integer.MIN_VALUE;
                int minY = Integer.MAX_VALUE;
                for (Entry entry : entryList) {
                    maxY = Math.max((int) entry.getY(), maxY);
                    minY = Math.min((int) entry.getY(), minY);
                }
                if ((maxY - minY) == 0) {
                    for (Entry entry : entryList) {
                        if (cardLayout.isNoneChecked() || isFilter) {
                            entry.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.heart_rate_chart_extremum_point));
                        } else {
                            entry.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.gray_point));
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns records into chart line sets. Records are grouped by local day, and each day's entries
     * are sorted by x and split into sets by MzUtils.splitLineDataSets with 30. Every set is
     * styled and given icons. With isFilter true, the sets are appended to the chart's current
     * line data, so overlays stack on the base series. With false, a fresh LineData replaces every
     * existing line set, including overlays. An empty input adds no sets but still resets the
     * chart's data.
     */
    public final void drawRecords(List<HeartRateRecord> records, boolean isFilter) {
        Map<Long, List<HeartRateRecord>> recordMaps = new HashMap<>();
        LineData pointsData = isFilter ? chart.getLineData() : new LineData();
        for (HeartRateRecord item : records) {
            // Day index: the timestamp is shifted by the default zone's offset at the epoch (not
            // at the record's own time) and divided by the milliseconds in a day. Example: with a
            // +8h offset of 28,800,000 ms, 1,700,000,000,000 becomes 1,700,028,800,000, and
            // dividing by 86,400,000 gives day 19676.
            long key = (item.getHeartRateRecordTime() + TimeZone.getDefault().getOffset(0L)) / 86400000L;
            List<HeartRateRecord> dayRecord;
            if (recordMaps.get(key) == null) {
                dayRecord = new ArrayList<>();
            } else {
                dayRecord = recordMaps.get(key);
            }
            dayRecord.add(item);
            // Same value as key. The put is needed to store a newly created list; for an existing
            // list it only reinserts it.
            long timeGap = (item.getHeartRateRecordTime() + TimeZone.getDefault().getOffset(0L)) / 86400000L;
            recordMaps.put(timeGap, dayRecord);
        }

        // HashMap order is unspecified, so days are added in no set order; only the entries within
        // a day are sorted.
        Iterator<List<HeartRateRecord>> itr = recordMaps.values().iterator();
        while (itr.hasNext()) {
            List<HeartRateRecord> item = itr.next();
            List<Entry> entries = new ArrayList<>();

            for (HeartRateRecord entry : item) {
                // x is local minutes and y is the reading. The raw millisecond time is kept as
                // entry data, and onValueSelected casts it back to long to format the date.
                Entry recordEntry = new Entry(MzUtils.toLocalMinutes(entry.getHeartRateRecordTime()),
                        entry.getHeartRateRecordValue(), Long.valueOf(entry.getHeartRateRecordTime()));
                entries.add(recordEntry);
            }
            Collections.sort(entries, new EntryXComparator());
            // Each resulting set is styled after setAllDataSetGray has already run in
            // applyCardFilter, so overlay sets keep the main color while the base sets stay gray.
            for (LineDataSet set : MzUtils.splitLineDataSets(entries, 30)) {
                // The "filter" label marks overlay sets; base sets have no label.
                set.setLabel(isFilter ? "filter" : null);
                styleDataSet(set);
                setExtremumIcons(set.getEntries(), isFilter);
                pointsData.addDataSet(set);
            }
        }
        // When the chart already has data, only its line part is swapped, and the combined
        // renderer recreates its sub-renderers and buffers so the new set count is drawn. On the
        // first draw a new CombinedData is attached instead.
        if (chart.getData() != null) {
            chart.getData().setData(pointsData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        } else {
            CombinedData lineData = new CombinedData();
            lineData.setData(pointsData);
            chart.setData(lineData);
        }
    }

    /**
     * Runs two independent queries: the breathe records for the wide window, and their min/max
     * range for the visible window. As in every render method, the Disposable is not kept. The
     * isDetached/isAdded check on each result is what stops updates to a fragment that is no
     * longer added. Errors are ignored, so the field and card keep their previous values.
     */
    public final void renderBreatheCard() {
        heartRateViewModel.getBreatheLastHeartRates(
                MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<List<HeartRateRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateRecord> value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The list is replaced whole. Overlays are rebuilt only if this card is checked,
                // because an unchecked card's list is not drawn.
                breatheHeartRateRecords = value;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                    applyCardFilter();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // Queries min and max for the visible window only, so the card text matches what is on
        // screen.
        heartRateViewModel.getBreatheLastHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_breathe_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit),
                        false);
                if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                    // The headline text shows this card's text only while it is checked, so it is
                    // refreshed only then.
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }

    /**
     * Same two-query pattern for exercise sessions and the exercise heart-rate range.
     */
    public final void renderTrainCard() {
        heartRateViewModel.getExerciseRecords(
                MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<List<ExerciseRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<ExerciseRecord> value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The overlay combines this list with heartRateRecords, which comes from a
                // separate query. If this finishes first, the overlay uses the old readings until
                // renderRangeCard's result runs applyCardFilter again.
                exerciseRecords = value;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                    applyCardFilter();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        heartRateViewModel.getExerciseHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_train_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit),
                        false);
                if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fetches the abnormal episodes once, then queries the high and low ranges separately, each
     * for its own card.
     */
    public final void renderAbnormalsCard() {
        heartRateViewModel.getHeartRateAbnormalRecords(
                MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<List<HeartRateAbnormalRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateAbnormalRecord> value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The filter is re-applied when either the high or the low card is checked, since
                // both read this list.
                abnormalRecords = value;

                if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)
                        || cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)
                ) {
                    applyCardFilter();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        heartRateViewModel.getHighHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_high_heart_rate_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit),
                        false);
                if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        heartRateViewModel.getLowHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_low_heart_rate_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit),
                        false);
                if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fetches the day's readings, which are the only data for the base series, and the overall
     * min/max range for the visible window.
     */
    public final void renderRangeCard() {
        heartRateViewModel.getHeartRateRecords(
                MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<List<HeartRateRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<HeartRateRecord> value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                heartRateRecords = value;
                // Drawing with isFilter false replaces all line sets and drops any overlays. The
                // unconditional applyCardFilter right after rebuilds the icons, colors and
                // overlays for whichever card is checked.
                drawRecords(value, false);
                applyCardFilter();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        heartRateViewModel.getHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_range_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit), false);

                // The range card's text is also the default headline when no card is checked.
                if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fetches the average resting heart rate for the visible window. The rest card shows it, and
     * applyCardFilter draws it as a limit line.
     */
    public final void renderRestCard() {
        heartRateViewModel.getAverageRestHeartRate(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Integer value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                restAverageHeartRate = value;
                cardLayout.setCardText(R.id.heart_rate_content_rest_card,
                        restAverageHeartRate > 0 ? String.valueOf(restAverageHeartRate) : "--",
                        getString(R.string.count_per_minute_unit));
                if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                    // The filter runs before the text update so the limit line uses the new
                    // average.
                    applyCardFilter();
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is treated as an average of 0. The card then shows "--", and no
                // limit line is drawn.
                onSuccess(0);
            }
        });
    }

    /**
     * Fetches the sleep periods for the wide window and the sleep heart-rate range for the visible
     * window.
     */
    public final void renderSleepCard() {
        heartRateViewModel.getSleepStats(
                MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<List<SleepStat>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<SleepStat> value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                sleepStats = value;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                    applyCardFilter();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        heartRateViewModel.getSleepHeartRateInterval(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_sleep_card,
                        value.getMinHeartRate(),
                        value.getMaxHeartRate(),
                        getString(R.string.count_per_minute_unit),
                        false);

                if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Same as renderRestCard for the walking average, including the fallback to 0 on error.
     */
    public final void renderWalkCard() {
        heartRateViewModel.getAverageWalkHeartRate(
                MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())
        ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Integer value) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                walkAverageHeartRate = value;
                cardLayout.setCardText(R.id.heart_rate_content_walk_card,
                        walkAverageHeartRate > 0 ? String.valueOf(walkAverageHeartRate) : "--",
                        getString(R.string.count_per_minute_unit));
                if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                    applyCardFilter();
                    updateValueText();
                }
            }

            @Override
            public void onError(Throwable e) {
                onSuccess(0);
            }
        });
    }

    /**
     * Binds the views and installs the listeners that drive the fragment. Every later method
     * dereferences cardLayout, chart or the text views, so this must run first.
     */
    public final void initViews(View view) {
        valueText = view.findViewById(R.id.heart_rate_content_value);
        dateText = view.findViewById(R.id.heart_rate_content_date);

        cardLayout = view.findViewById(R.id.heart_rate_content_card_layout);
        // Checking a card and clearing all checks both rebuild overlays and headline text from the
        // data already held; no new query is made.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onCardChecked(int id) {
                applyCardFilter();
                updateValueText();
            }

            @Override
            public void onNoneChecked() {
                applyCardFilter();
                updateValueText();
            }
        });

        chart = view.findViewById(R.id.heart_rate_content_chart);
        // In MPAndroidChart, values and icons are drawn only while the visible entry count is
        // under this maximum, so raising it keeps the point icons from disappearing when many
        // readings are in view.
        chart.setMaxVisibleValueCount(Integer.MAX_VALUE);
        chart.setupChart(1);
        // The right axis is fixed at 0–200, and a forced count of 3 labels gives evenly spaced
        // ticks at 0, 100 and 200.
        chart.getAxisRight().setAxisMaximum(200);
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setLabelCount(3, true);

        chart.setNoDataText(getString(R.string.heart_rate_no_data_text));
        // Each change of the chart's display data re-runs all seven render methods, firing every
        // query again for the new window.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                renderRangeCard();
                renderRestCard();
                renderWalkCard();
                renderTrainCard();
                renderSleepCard();
                renderBreatheCard();
                renderAbnormalsCard();
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry e, Highlight h) {
                // Entry data is the Long millisecond time set in drawRecords. The unit is
                // milliseconds only while the variation card is checked; otherwise it is per
                // minute.
                dateText.setText(MzUtils.formatDateByType(getContext(), (long) e.getData(), 5));
                valueText.setText((int) e.getY() + getString(cardLayout.isCardChecked(R.id.heart_rate_content_variation_card) ?
                        R.string.millisecond_unit : R.string.count_per_minute_unit));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection puts the summary date range and card value back in place
                // of the single reading.
                updateValueText();
            }
        });

        View aboutContentLayout = view.findViewById(R.id.heart_rate_about_layout);

        // Opens the about screen with a boolean extra under the key shown.
        aboutContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HeartRateAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the chart's filter state from scratch. It clears the highlight, limit lines,
     * overlay sets and icons, then re-adds icons to the remaining sets. The chart must already
     * hold data. With no card checked, colors and highlighting come back. Otherwise everything
     * turns gray, tapping is disabled, and the first checked card in the order below adds its
     * overlay or limit line.
     */
    public final void applyCardFilter() {
        chart.highlightValue(null);
        chart.getAxisRight().removeAllLimitLines();
        chart.clearAllFilterDataSet();
        chart.clearAllLineEntryIcon();
        for (ILineDataSet iLineDataSet : chart.getData().getLineData().getDataSets()) {
            // The base sets get isFilter false, so their icons are gray while a card is checked
            // and colored when none is.
            setExtremumIcons(iLineDataSet.getAllEntries(), false);
        }
        if (cardLayout.isNoneChecked()) {
            chart.restoreAllDataSetColor();
            chart.getData().setHighlightEnabled(true);
        } else {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            if (cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                // Uses the currently displayed data. The max and the min entry are each drawn as a
                // one-point overlay, which setExtremumIcons marks with the colored icon. If both
                // are the same entry, two overlays land on the same point.
                Entry maxEntry = ((CombinedData) chart.getCurrentDisplayData()).getLineData().getYMaxEntry();
                Entry minEntry = ((CombinedData) chart.getCurrentDisplayData()).getLineData().getYMinEntry();
                if (maxEntry != null) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    // A synthetic record carries the entry's value and time, with x converted back
                    // to milliseconds, so drawRecords can treat it like a stored reading.
                    list.add(new HeartRateRecord(0, (short) maxEntry.getY(), MzUtils.minutesToMillis(maxEntry.getX()), (byte) 0, ""));
                    drawRecords(list, true);
                }
                if (minEntry != null) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    list.add(new HeartRateRecord(0, (short) minEntry.getY(), MzUtils.minutesToMillis(minEntry.getX()), (byte) 0, ""));
                    drawRecords(list, true);
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                if (restAverageHeartRate > 0) {
                    chart.getAxisRight().addLimitLine(new LimitLine(restAverageHeartRate));
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                if (walkAverageHeartRate > 0) {
                    chart.getAxisRight().addLimitLine(new LimitLine(walkAverageHeartRate));
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                // Every exercise gets its own overlay of the readings between its start and end,
                // inclusive. Readings outside any exercise stay gray. The loop costs exercises
                // times readings.
                for (ExerciseRecord record : exerciseRecords) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    for (HeartRateRecord item : heartRateRecords) {
                        // leave out the last three minutes when a recovery heart rate was recorded
                        long endTime = record.getExerciseRecordEndTime();
                        if (record.getExerciseRecordThreeMinResHeartRate() > 0) {
                            // 180 * 1000 ms is three minutes. Example: for a session from 10:00 to
                            // 10:30 with a recovery value, readings from 10:00 through 10:27 are
                            // drawn.
                            endTime -= 180 * 1000;
                        }
                        if (item.getHeartRateRecordTime() >= record.getExerciseRecordStartTime() &&
                                item.getHeartRateRecordTime() <= endTime) {
                            list.add(item);
                        }
                    }
                    drawRecords(list, true);
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                // Same slicing as the exercise case, with each sleep period's start and end taken
                // inclusively.
                for (SleepStat sleepStat : sleepStats) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    for (HeartRateRecord item : heartRateRecords) {
                        if (item.getHeartRateRecordTime() >= sleepStat.getStartTime() &&
                                item.getHeartRateRecordTime() <= sleepStat.getEndTime()) {
                            list.add(item);
                        }
                    }
                    drawRecords(list, true);
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                for (HeartRateAbnormalRecord record : abnormalRecords) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    for (HeartRateRecord item : heartRateRecords) {
                        // An episode whose status is not 1 leaves the list empty. drawRecords
                        // still runs for it and resets the chart data without adding a set.
                        if (record.getHeartRateAbnormalStatus() == 1 &&
                                item.getHeartRateRecordTime() >= record.getHeartRateAbnormalStartTime() &&
                                item.getHeartRateRecordTime() <= record.getHeartRateAbnormalEndTime()) {
                            list.add(item);
                        }
                    }
                    drawRecords(list, true);
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                for (HeartRateAbnormalRecord record : abnormalRecords) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    for (HeartRateRecord item : heartRateRecords) {
                        // Status 0 marks the low episodes, the counterpart of the status 1 check
                        // above.
                        if (record.getHeartRateAbnormalStatus() == 0 &&
                                item.getHeartRateRecordTime() >= record.getHeartRateAbnormalStartTime() &&
                                item.getHeartRateRecordTime() <= record.getHeartRateAbnormalEndTime()) {
                            list.add(item);
                        }
                    }
                    drawRecords(list, true);
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                // Each breathe reading becomes a separate one-point overlay, so each one gets the
                // colored extremum icon.
                for (HeartRateRecord item : breatheHeartRateRecords) {
                    List<HeartRateRecord> list = new ArrayList<>();
                    list.add(item);
                    drawRecords(list, true);
                }
            }

        }
        // A single redraw after all limit lines, colors and overlays are in place.
        chart.invalidate();
    }

    /**
     * The date text always shows the visible window. The value text copies the text of the checked
     * card, or of the range card when none is checked, so it depends on the card texts the queries
     * have set.
     */
    public final void updateValueText() {
        long beginDay = MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay());
        long endDay = MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), beginDay, endDay, 5));
        if (cardLayout.isNoneChecked()) {
            valueText.setText(cardLayout.getContentTextById(R.id.heart_rate_content_range_card));
        } else {
            valueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    /**
     * Applied to base and overlay sets alike. The lines are filled, with no circles or value
     * labels, and no horizontal highlight line.
     */
    public final void styleDataSet(LineDataSet set) {
        set.setColors(new int[]{getResources().getColor(R.color.heart_rate_main_color)});
        set.setLineWidth(2f);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setFillDrawable(getContext().getDrawable(R.drawable.heart_rate_linechart_bg));
    }

    /**
     * Ignored unless both the first and last records exist. The chart's visible range is set to
     * span them, and then the chart loads its display data asynchronously.
     */
    @Override
    public void onRecordsReady(HeartRateRecord firstRecord, HeartRateRecord lastRecord) {
        if (firstRecord == null || lastRecord == null) {
            return;
        }
        float minX = MzUtils.toLocalMinutes(firstRecord.getHeartRateRecordTime());
        float maxX = MzUtils.toLocalMinutes(lastRecord.getHeartRateRecordTime());
        chart.setVisibleRangeAndMove(minX, maxX);
        chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's returned view is not used; this layout's view is the one returned.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_heart_rate_content, container, false);
        initViews(view);
        return view;
    }
}
