/*
 * Draws a month chart of heart rate with one floating bar per day, running from that day's minimum
 * to its maximum, above a grid of filter cards. When the chart reports new display data and is not
 * scrolling, each load*Card method starts two RxJava queries on the IO thread and handles the
 * results on the main thread. The first query fetches per-day intervals for a window that runs
 * from getPreviousTwoVisibleRangeX to getNextTwoVisibleRangeX, and the fragment caches them in a
 * field. The second fetches one aggregate interval for the visible days, and its text goes on the
 * card and into the header. applyCardFilter reads the cached lists and the checked card: it greys
 * the base bars and overlays that card's data, either as a "filter" bar set or as a line. The
 * selection listener and updateHeaderText write the date and value text above the chart.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.HeartRateVariabilityInterval;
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
import java.util.List;

/**
 * heartRateViewModel is inherited from HeartRateBaseFragment, and so is the onRecordsReady
 * callback that positions the chart. All views are bound in initViews and are null until
 * onCreateView has run.
 */
public class HeartRateMonthFragment extends HeartRateBaseFragment {
    /**
     * Shows the selected entry's value, or the text of the checked card (the range card when none
     * is checked).
     */
    public TextView heartRateValueText;
    /**
     * Shows the selected day, or the visible date range when nothing is selected.
     */
    public TextView heartRateDateText;
    /**
     * Source of truth for which filter card is checked; each card also holds the aggregate range
     * text written by the load*Card queries.
     */
    public FilterCardGridLayout cardLayout;
    /**
     * Combined chart holding the base bar set, plus at most one overlay (a "filter" bar set or a
     * line) chosen by applyCardFilter.
     */
    public CustomPeriodCombinedChart heartRateChart;

    /**
     * Per-day intervals cached per card by the first query of each load*Card method. Each
     * onSuccess replaces the reference rather than appending, so a field always holds the latest
     * window's result. applyCardFilter reads these fields when the matching card is checked.
     */
    public List<HeartRateInterval> restIntervals = new ArrayList<>();
    public List<HeartRateInterval> walkIntervals = new ArrayList<>();
    public List<HeartRateInterval> trainIntervals = new ArrayList<>();
    public List<HeartRateInterval> sleepIntervals = new ArrayList<>();
    public List<HeartRateInterval> breatheIntervals = new ArrayList<>();
    public List<HeartRateInterval> highHeartRateIntervals = new ArrayList<>();
    public List<HeartRateInterval> lowHeartRateIntervals = new ArrayList<>();
    /**
     * Read only by the variation branch of applyCardFilter; values are plotted against the right
     * axis rescaled to 500–2000.
     */
    public List<HeartRateVariabilityInterval> variationIntervals = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded; only this fragment's own inflated layout is
        // used.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_heart_rate_content, container, false);
        // Must run before any chart callback, since every listener and load method dereferences
        // the views bound here.
        initViews(view);
        return view;
    }

    public final void onDataCleared() {
        
    }

    /**
     * Converts intervals into stacked BarEntry objects whose x is the local day ordinal of the
     * start time. Each entry's stack is [invisible base, visible height], and the start time is
     * stored as entry data for the date label. With isFilter false it replaces the chart's whole
     * BarData, which also drops any overlay. With isFilter true it adds a "filter" set to the
     * existing BarData next to the base set.
     */
    public final void updateBarChart(List<HeartRateInterval> heartRateIntervals, boolean isFilter) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (HeartRateInterval heartRateInterval : heartRateIntervals) {
            // a zero-width range is drawn as a thin bar of height 0.5 centered on the value
            float barEntryX = MzUtils.toLocalDayOrdinal(heartRateInterval.getStartTime());
            // Example: min 60 and max 95 give [60, 35], a bar spanning 60 to 95. Min and max both
            // 72 give [71.5, 0.5], a bar spanning 71.5 to 72.
            float[] barEntryYArray = new float[] {
                    heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate() == 0 ? heartRateInterval.getMinHeartRate() - 0.5f : heartRateInterval.getMinHeartRate(),
                    heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate() == 0 ? 0.5f : heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate()
            };
            barEntries.add(new BarEntry(barEntryX, barEntryYArray, heartRateInterval.getStartTime()));
        }
        // MPAndroidChart looks up entries by x with a binary search, so the entries have to be
        // ordered by x; the query order is not relied on.
        Collections.sort(barEntries, new EntryXComparator());
        BarDataSet barDataSet = new HeartRateMonthBarDataSet(barEntries, isFilter ? "filter" : null);
        if (!isFilter) {
            // The base set draws no highlight overlay. Instead, selection is shown in
            // onValueSelected by greying everything and adding a one-entry filter set.
            barDataSet.setHighLightAlpha(0);
        }
        BarData barData;
        if (isFilter) {
            // Filter mode adds to the live BarData, so the base bars must already be loaded
            // (loadRangeCard does this); otherwise getBarData has nothing to add to.
            barData = heartRateChart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.addDataSet(barDataSet);
        // Width is in x units, which are days here, so each bar covers half a day.
        barData.setBarWidth(0.5f);
        // On later loads only the bar part of the existing CombinedData is swapped. Renderers and
        // buffers are rebuilt because the number and size of data sets may have changed, and stale
        // buffers would be sized for the old data. On the first load a new CombinedData is set,
        // which configures the renderers itself.
        if (heartRateChart.getData() != null) {
            heartRateChart.getData().setData(barData);
            ((CombinedChartRenderer) heartRateChart.getRenderer()).createRenderers();
            heartRateChart.getRenderer().initBuffers();
        } else {
            CombinedData data = new CombinedData();
            data.setData(barData);
            heartRateChart.setData(data);
        }
    }

    /**
     * Plots one point per interval at its day ordinal, with the average heart rate as y and the
     * start time as entry data. The result replaces the line part of the existing CombinedData.
     * getData() must already be non-null, which updateBarChart ensures; otherwise this throws a
     * NullPointerException.
     */
    public final void updateAvgHeartRateLine(List<HeartRateInterval> heartRateIntervals) {
        List<Entry> entries = new ArrayList<>();
        for (HeartRateInterval intervals : heartRateIntervals) {
            entries.add(new Entry(MzUtils.toLocalDayOrdinal(intervals.getStartTime()),
                    intervals.getAvgHeartRate(), intervals.getStartTime()));
        }
        // Extremum icons are attached to the entries before sorting; sorting only reorders the
        // same entry objects, so the icons stay on them.
        MzUtils.setHeartRateExtremumIcons(getContext(), entries);
        Collections.sort(entries, new EntryXComparator());
        HeartRateMonthLineDataSet lineDateSet = new HeartRateMonthLineDataSet(entries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(lineDateSet);
        // Replacing the LineData drops any earlier line overlay, so only one line is shown at a
        // time.
        heartRateChart.getData().setData(lineData);
        ((CombinedChartRenderer) heartRateChart.getRenderer()).createRenderers();
        heartRateChart.getRenderer().initBuffers();
    }

    /**
     * Plots average heart rate variability per day, in milliseconds, as a line on the shared
     * chart.
     */
    public final void updateVariationLine(List<HeartRateVariabilityInterval> heartRateVariabilityIntervals) {
        
        // Variability values are on a different scale from bpm, so the right axis is widened to
        // 500–2000. applyCardFilter resets it to 0–200 at its start, so switching to any other
        // card restores the bpm scale.
        heartRateChart.getAxisRight().setAxisMinimum(500);
        heartRateChart.getAxisRight().setAxisMaximum(2000);
        // Recomputes the axis with the new limits before the line data is swapped in.
        heartRateChart.notifyDataSetChanged();
        List<Entry> entries = new ArrayList<>();
        for (HeartRateVariabilityInterval intervals : heartRateVariabilityIntervals) {
            entries.add(new Entry(MzUtils.toLocalDayOrdinal(intervals.getStartTime()),
                    intervals.getAvgHeartRateVariability(), intervals.getStartTime()));
        }
        Collections.sort(entries, new EntryXComparator());
        HeartRateMonthLineDataSet lineDateSet = new HeartRateMonthLineDataSet(entries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(lineDateSet);
        heartRateChart.getData().setData(lineData);
        ((CombinedChartRenderer) heartRateChart.getRenderer()).createRenderers();
        heartRateChart.getRenderer().initBuffers();
    }

    /**
     * Loads rest data in two parts. The per-day list feeds the rest line overlay, and the
     * visible-period aggregate feeds the card text. The two Singles are independent, so either
     * onSuccess may arrive first.
     */
    public final void loadRestCard() {
        heartRateViewModel.getRestHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> heartRateIntervals) {
                        // Results are delivered asynchronously on the main thread and may arrive
                        // after the fragment has left its activity. getString and view updates
                        // need an attached fragment, so late results are dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Cached even when the card is not checked, so that checking the card
                        // later can draw immediately from this field through applyCardFilter.
                        restIntervals = heartRateIntervals;
                        // A redraw is only needed if this card's overlay is currently on screen.
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                            applyCardFilter();
                        }
                    }

                    // Errors are swallowed, so the cached list and the card text keep their
                    // previous values.
                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });
        // The end bound is the start of the day after the highest visible day, so the last visible
        // day is counted whole. For example, visible days 10 to 40 query from the start of day 10
        // up to the start of day 41.
        heartRateViewModel.getDayAverageRestHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval heartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Stores the min–max range as the card's content text; updateHeaderText
                        // later reads the same text back with getContentTextById.
                        cardLayout.setRangeText(R.id.heart_rate_content_rest_card,
                                heartRateInterval.getMinHeartRate(),
                                heartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        // The header mirrors the checked card's text, so it is refreshed only when
                        // this card is the one checked.
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });
    }

    /**
     * Same two-query pattern as loadRestCard, for walk data; the cached list is drawn as a line
     * overlay.
     */
    public final void loadWalkCard() {
        heartRateViewModel.getWalkHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> walkHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Replaces the cache even when the list is empty, so an empty window
                        // clears the walk overlay on the next applyCardFilter.
                        walkIntervals = walkHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

        // Aggregate over the visible days, bounded the same way as the rest card.
        heartRateViewModel.getDayAverageWalkHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval walkHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_walk_card,
                                walkHeartRateInterval.getMinHeartRate(),
                                walkHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });
    }

    /**
     * Same two-query pattern for sleep data, but the cached list is drawn as a "filter" bar
     * overlay rather than a line.
     */
    public final void loadSleepCard() {
        heartRateViewModel.getSleepHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> sleepHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        sleepIntervals = sleepHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

        // The aggregate comes from getSleepHeartRateInterval, not a day-average query like the
        // rest and walk cards use.
        heartRateViewModel.getSleepHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval sleepHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_sleep_card,
                                sleepHeartRateInterval.getMinHeartRate(),
                                sleepHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

    }

    /**
     * Same two-query pattern for exercise data, cached in trainIntervals and drawn as a bar
     * overlay when the train card is checked.
     */
    public final void loadTrainCard() {
        heartRateViewModel.getExerciseHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> exerciseHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        trainIntervals = exerciseHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

        heartRateViewModel.getExerciseHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval exerciseHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_train_card,
                                exerciseHeartRateInterval.getMinHeartRate(),
                                exerciseHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Same two-query pattern for breathe data, using the view model's "Last" queries for both the
     * per-day list and the aggregate.
     */
    public final void loadBreatheCard() {
        heartRateViewModel.getBreatheLastHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> breatheHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        breatheIntervals = breatheHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        heartRateViewModel.getBreatheLastHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval breatheHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_breathe_card,
                                breatheHeartRateInterval.getMinHeartRate(),
                                breatheHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Same two-query pattern for high heart rate intervals, drawn as a bar overlay.
     */
    public final void loadHighHeartRateCard() {
        heartRateViewModel.getHighHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> highHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The qualified this is required because the callback parameter has the
                        // same name as the field and shadows it.
                        HeartRateMonthFragment.this.highHeartRateIntervals = highHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        heartRateViewModel.getHighHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval highHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_high_heart_rate_card,
                                highHeartRateInterval.getMinHeartRate(),
                                highHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Same two-query pattern for low heart rate intervals, drawn as a bar overlay.
     */
    public final void loadLowHeartRateCard() {
        heartRateViewModel.getLowHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> lowHeartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Qualified for the same reason as the high heart rate field: the
                        // parameter shadows the field.
                        HeartRateMonthFragment.this.lowHeartRateIntervals = lowHeartRateIntervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                            applyCardFilter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        heartRateViewModel.getLowHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval lowHeartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_low_heart_rate_card,
                                lowHeartRateInterval.getMinHeartRate(),
                                lowHeartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Loads the base bars that every overlay is drawn over, plus the aggregate range for the range
     * card and the default header.
     */
    public final void loadRangeCard() {
        heartRateViewModel.getHeartRateIntervalsByDay(MzUtils.dayToMillis(heartRateChart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(heartRateChart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> heartRateIntervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Rebuilding the base BarData discards every filter set, including one
                        // added by another card's result that arrived earlier. That is why
                        // applyCardFilter runs right after: it re-adds the checked card's overlay
                        // from the cached fields.
                        updateBarChart(heartRateIntervals, false);
                        applyCardFilter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

        heartRateViewModel.getHeartRateInterval(MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onSuccess(HeartRateInterval heartRateInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        cardLayout.setRangeText(R.id.heart_rate_content_range_card,
                                heartRateInterval.getMinHeartRate(),
                                heartRateInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit), false);
                        // When no card is checked the header falls back to the range card's text,
                        // so it must be refreshed in that case as well.
                        if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                            updateHeaderText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });

    }
    /**
     * Binds the views, wires the card, about-link, display-data and selection listeners, and
     * configures the chart's right axis on the bpm scale.
     */
    public final void initViews(View parent) {
        heartRateValueText = parent.findViewById(R.id.heart_rate_content_value);
        heartRateDateText = parent.findViewById(R.id.heart_rate_content_date);

        cardLayout = parent.findViewById(R.id.heart_rate_content_card_layout);
        // Checking or clearing a card redraws the overlay from the cached lists without a new
        // query, then updates the header.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                applyCardFilter();
                updateHeaderText();
            }

            @Override
            public void onCardChecked(int id) {
                applyCardFilter();
                updateHeaderText();
            }

            
        });

        parent.findViewById(R.id.heart_rate_about_layout).setOnClickListener(
                new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HeartRateAboutActivity.class);
            // Boolean extra passed to the about screen under this key; its meaning is decided by
            // HeartRateAboutActivity.
            intent.putExtra(":health:chart_fragment_status_bar_style", true);
            startActivity(intent);
        }
    });

        heartRateChart = parent.findViewById(R.id.heart_rate_content_chart);
        heartRateChart.setupChart(4);
        // Default bpm scale of 0–200. With setLabelCount(3, true) the labels are forced evenly
        // across it, giving 0, 100 and 200.
        heartRateChart.getAxisRight().setAxisMinimum(0f);
        heartRateChart.getAxisRight().setAxisMaximum(200f);
        heartRateChart.getAxisRight().setLabelCount(3, true);
        // Selecting a stacked bar targets the touched stack value rather than the whole bar.
        heartRateChart.setHighlightFullBarEnabled(false);
        heartRateChart.setNoDataText(getString(R.string.heart_rate_no_data_text));
        // Fired when the chart's display data changes; this starts sixteen queries, two per card.
        heartRateChart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Reloading mid-scroll would restart the queries on every frame, so loading waits
                // until the chart is no longer scrolling.
                if (heartRateChart.isScrolling()) {
                    return;
                }
                loadRangeCard();
                loadRestCard();
                loadWalkCard();
                loadTrainCard();
                loadSleepCard();
                loadBreatheCard();
                loadHighHeartRateCard();
                loadLowHeartRateCard();
                onDataCleared();
            }
        });
        heartRateChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry e, Highlight h) {
                // Entry data is the interval's start time in milliseconds, set by all three entry
                // builders in this class, and it is formatted as the selected date.
                heartRateDateText.setText(MzUtils.formatDateByType(getContext(), (long) e.getData(), 2));
                // The variation line's y is in milliseconds, so it is shown with the millisecond
                // unit and without a range.
                if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card)) {
                    heartRateValueText.setText((int)e.getY() + getString(R.string.millisecond_unit));
                } else {
                    // With no card checked, the tapped bar is emphasised by greying every set and
                    // adding a one-entry "filter" set that holds only that entry. The cast assumes
                    // the selected entry is a BarEntry.
                    if (cardLayout.isNoneChecked()) {
                        heartRateChart.setAllDataSetGray();
                        heartRateChart.clearAllFilterDataSet();
                        
                        List<BarEntry> newFilterBarEntries = new ArrayList<>();
                        newFilterBarEntries.add((BarEntry) e);
                        HeartRateMonthBarDataSet newBarDataSet = new HeartRateMonthBarDataSet(newFilterBarEntries, "filter");
                        heartRateChart.getBarData().addDataSet(newBarDataSet);
                        heartRateChart.notifyDataSetChanged();
                    }
                    // For a stacked BarEntry, getY is the sum of the stack, which is the top of
                    // the bar, and getYVals()[0] is the base. For [60, 35] this shows "60-95". For
                    // a single reading [71.5, 0.5] the difference is exactly 0.5, so only "72" is
                    // shown. For min 70 and max 71, [70, 1] shows "70-71".
                    if (e instanceof BarEntry) {
                        float low = ((BarEntry) e).getYVals()[0];
                        float high = ((BarEntry) e).getY();
                        if (high - low > 0.5f) {
                            heartRateValueText.setText((int)low + "-" + (int)high + getString(R.string.count_per_minute_unit));
                        } else {
                            heartRateValueText.setText((int)high + getString(R.string.count_per_minute_unit));
                        }
                    } else {
                        // Line entries carry the average directly in y.
                        heartRateValueText.setText((int)e.getY() + getString(R.string.count_per_minute_unit));
                    }
                }
            }

            // Undoes the single-bar emphasis only in the no-card state, because with a card
            // checked the grey base and overlay belong to the filter. The header then reverts to
            // the aggregate text.
            @Override
            public void onNothingSelected() {
                if (cardLayout.isNoneChecked()) {
                    heartRateChart.restoreAllDataSetColor();
                    heartRateChart.clearAllFilterDataSet();
                }
                updateHeaderText();
            }
        });
    }

    /**
     * Rebuilds the chart's filter state from the checked card and the cached lists. It first
     * resets the axis, highlight, filter sets and extremum icons, so calling it repeatedly always
     * gives the same result. Only the first checked card in the if-else chain is drawn.
     */
    public final void applyCardFilter() {
        heartRateChart.getAxisRight().setAxisMinimum(0f);
        heartRateChart.getAxisRight().setAxisMaximum(200f);
        heartRateChart.notifyDataSetChanged();
        // Clears any selection so that the header and the overlays are not left pointing at an
        // entry from a previous state.
        heartRateChart.highlightValue(null);

        heartRateChart.clearAllFilterDataSet();
        heartRateChart.clearBarHighAndLowIcon();
        if (cardLayout.isNoneChecked()) {
            heartRateChart.restoreAllDataSetColor();
            // Tapping is allowed only in the unfiltered state; with a card checked, highlighting
            // is disabled so taps cannot change the overlay.
            heartRateChart.getData().setHighlightEnabled(true);
        } else {
            heartRateChart.setAllDataSetGray();
            heartRateChart.getData().setHighlightEnabled(false);
            // The range card adds no overlay and only marks extremes within the displayed data: a
            // high icon on the bar with the greatest top, and a low icon on the bar with the
            // lowest base.
            if (cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                BarEntry highestBarEntry = ((CombinedData) heartRateChart.getCurrentDisplayData())
                        .getBarData().getHighestYStackBarEntry();
                if (highestBarEntry != null) {
                    highestBarEntry.setStackHighIcon(
                            getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                    BarEntry lowestBarEntry = ((CombinedData) heartRateChart.getCurrentDisplayData())
                            .getBarData().getLowestYStackBarEntry();
                    if (lowestBarEntry != null) {
                        float high = highestBarEntry.getY();
                        float low = lowestBarEntry.getYVals()[0];
                        // The spread is measured from the highest bar's top to the lowest bar's
                        // base. The low icon is added only if that spread is at least 1. For
                        // example, when a lone single-reading bar [71.5, 0.5] is both highest and
                        // lowest, the spread is 0.5 and it gets only the high icon.
                        float delt = high - low;
                        if (delt >= 1f) {
                            lowestBarEntry.setStackLowIcon(getResources()
                                    .getDrawable(R.drawable.heart_rate_chart_extremum_point));
                        }
                    }
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                // Rest and walk are drawn as average lines; the remaining cards are drawn as
                // "filter" bar sets added over the greyed base.
                updateAvgHeartRateLine(restIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                updateAvgHeartRateLine(walkIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                updateBarChart(trainIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                updateBarChart(sleepIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                updateBarChart(breatheIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                updateBarChart(highHeartRateIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                updateBarChart(lowHeartRateIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card))  {
                updateVariationLine(variationIntervals);
            }
        }
        // Redraws once after all the color, data and axis changes above.
        heartRateChart.invalidate();
    }

    /**
     * Sets the header to the visible date range and to the checked card's text, or the range
     * card's text when none is checked. The text comes from what setRangeText last stored, so it
     * shows whatever the latest aggregate query produced.
     */
    public final void updateHeaderText() {
        // reset date for label text
        long start = MzUtils.dayToMillis(heartRateChart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(heartRateChart.getHighestVisibleXForDisplay());
        heartRateDateText.setText(MzUtils.formatDateRange(getContext(), start, end, 2));
        
        if (cardLayout.isNoneChecked()) {
            heartRateValueText.setText(cardLayout.getContentTextById(R.id.heart_rate_content_range_card));
        } else {
            heartRateValueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    /**
     * Positions the chart from the first and last record times, each mapped to a local day
     * ordinal. It then asks the chart to fetch its display data, which is what triggers the card
     * loads. If either record is null, nothing is moved or loaded.
     */
    @Override
    public void onRecordsReady(HeartRateRecord firstRecord, HeartRateRecord lastRecord) {
        if (firstRecord == null || lastRecord == null) {
            return;
        }
        float lowestVisibleX = MzUtils.toLocalDayOrdinal(firstRecord
                .getHeartRateRecordTime());
        float highestVisibleX = MzUtils.toLocalDayOrdinal(lastRecord.
                getHeartRateRecordTime());
        heartRateChart.setVisibleRangeAndMove(lowestVisibleX, highestVisibleX);
        heartRateChart.asyncGetDisplayData();
    }

    /**
     * Styles an average or variability line as a 2-wide main-color line with no circles, values,
     * fill or horizontal highlight line. It is an inner class because it reads colors through the
     * fragment's getResources, so it must be built while the fragment is attached.
     */
    public class HeartRateMonthLineDataSet extends LineDataSet {
        public HeartRateMonthLineDataSet(List<Entry> yVals, String label) {
            super(yVals, label);
            setColors(new int[]{getResources().getColor(R.color.heart_rate_main_color)});
            setLineWidth(2f);
            setDrawHorizontalHighlightIndicator(false);
            setDrawCircles(false);
            setDrawValues(false);
            setDrawFilled(false);
            
        }
    }

    /**
     * Colors follow the stack index. Index 0, the base offset, gets color 0, which is fully
     * transparent, and index 1 gets the main color, so each bar appears to float from the minimum
     * to the maximum. Like the line set, it needs an attached fragment for getResources.
     */
    public class HeartRateMonthBarDataSet extends BarDataSet {
        public HeartRateMonthBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);

            setDrawValues(false);
            setColors(new int[]{0, getResources().getColor(R.color.heart_rate_main_color)});
        }
    }

}
