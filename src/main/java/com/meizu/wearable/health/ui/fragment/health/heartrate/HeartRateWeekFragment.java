/*
 * A week view of heart-rate history: a combined bar and line chart sits under a grid of filter
 * cards, with a value and a date line above them. Each time the chart reports new display data,
 * every load method runs two queries off the main thread. The first fetches per-day intervals over
 * a window wider than the visible days, and that data feeds the chart. The second fetches one
 * aggregate interval for only the visible days, and that data feeds the card's range text. Results
 * land in list fields and card texts, and refreshChart and updateSummaryText then redraw based on
 * which card is checked. The chart and text views exist only after bindViews runs from
 * onCreateView.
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
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a week chart on the shared HeartRateBaseFragment base, which supplies heartRateViewModel.
 * Every chart x value is a local day ordinal made by MzUtils.toLocalDayOrdinal, so one unit on the
 * x axis is one day.
 */
public class HeartRateWeekFragment extends HeartRateBaseFragment {
    /**
     * The filter card grid. It holds the range text of each card, and the checked card picks which
     * data set is drawn in colour over the gray base bars.
     */
    public FilterCardGridLayout cardLayout;
    /**
     * Shows either the card text for the visible week or the value of the selected chart entry.
     */
    public TextView valueView;
    /**
     * Shows the visible date range, or the date of the selected entry while one is highlighted.
     */
    public TextView dateView;
    public CustomPeriodCombinedChart chart;

    /**
     * Per-day rest intervals from loadRestCard. Each successful query replaces this list rather
     * than adding to it, and refreshChart reads it when the rest card is checked.
     */
    public List<HeartRateInterval> restIntervals = new ArrayList<>();
    /**
     * Per-day walk intervals. Like the rest data, they are drawn as a line of daily averages.
     */
    public List<HeartRateInterval> walkIntervals = new ArrayList<>();
    /**
     * Per-day exercise intervals, drawn as filter bars when the train card is checked.
     */
    public List<HeartRateInterval> trainIntervals = new ArrayList<>();
    public List<HeartRateInterval> sleepIntervals = new ArrayList<>();
    public List<HeartRateInterval> breatheIntervals = new ArrayList<>();
    public List<HeartRateInterval> highIntervals = new ArrayList<>();
    public List<HeartRateInterval> lowIntervals = new ArrayList<>();
    /**
     * Read by refreshChart only when the variation card is checked, and plotted on the 500 to 2000
     * axis.
     */
    public List<HeartRateVariabilityInterval> variationIntervals = new ArrayList<>();

    /**
     * One SerialDisposable per chart-data query. set() disposes the subscription it held before,
     * so a new load cancels an older query still in flight, and a slow old result cannot overwrite
     * the list of a newer window.
     */
    private final SerialDisposable restIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable walkIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable trainIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable sleepIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable breatheIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable highIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable lowIntervalsDisposable = new SerialDisposable();
    private final SerialDisposable rangeIntervalsDisposable = new SerialDisposable();

    @Override
    public void onRecordsReady(HeartRateRecord first, HeartRateRecord last) {
        // With either record missing there is no span to show, and the chart keeps its current
        // range.
        if (first == null || last == null) {
            return;
        }

        // Turns both record times into day ordinals so they match the x values of the entries.
        float minX = MzUtils.toLocalDayOrdinal(first.getHeartRateRecordTime());
        float maxX = MzUtils.toLocalDayOrdinal(last.getHeartRateRecordTime());
        chart.setVisibleRangeAndMove(minX, maxX);

        // Asks the chart for its display data. The loads themselves start from the
        // OnDisplayDataChangeListener set in bindViews.
        chart.asyncGetDisplayData();
    }

    /**
     * The chart query spans from the previous two visible ranges to the next two, so bars just off
     * screen are already loaded when the user scrolls. The card query covers only the visible
     * days.
     */
    public final void loadRestCard() {
        heartRateViewModel.getRestHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable here is what lets the next loadRestCard cancel
                        // this query.
                        restIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        // The result can arrive after the fragment has left its activity.
                        // getString and the views need a host, so the result is dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        restIntervals = intervals;
                        // The list is always stored. A redraw happens only while this card is
                        // checked, because otherwise refreshChart would not draw it. A later check
                        // calls refreshChart, which then uses the stored list.
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                            refreshChart();
                        }
                    }

                    // Errors are dropped, so the list keeps whatever the last successful query
                    // gave.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // The end bound is the start of the day after the last visible day, so that whole day is
        // included. For visible days d to d+6, the query runs from the start of d to the start of
        // d+7.
        heartRateViewModel.getDayAverageRestHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval restInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // Writes min to max plus the unit into the card. updateSummaryText later
                        // copies this text into valueView.
                        cardLayout.setRangeText(R.id.heart_rate_content_rest_card,
                                restInterval.getMinHeartRate(),
                                restInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        // This must come after setRangeText, because updateSummaryText reads the
                        // card text that was just written.
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Works the same way as loadRestCard but for walking. When checked, the walk data is also
     * drawn through showRestLineData as a line of daily averages.
     */
    public final void loadWalkCard() {
        heartRateViewModel.getWalkHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        walkIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // Replaces the walk list that refreshChart passes to showRestLineData.
                        walkIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        heartRateViewModel.getDayAverageWalkHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval walkInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // Updates the walk card text even when it is not checked, so the card grid
                        // always shows current ranges.
                        cardLayout.setRangeText(R.id.heart_rate_content_walk_card,
                                walkInterval.getMinHeartRate(),
                                walkInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Exercise version of the pattern. The chart data becomes min to max bars through showBarData
     * in filter mode, and the card uses getExerciseHeartRateInterval over the visible days.
     */
    public final void loadTrainCard() {
        heartRateViewModel.getExerciseHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        trainIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        trainIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Unlike the rest and walk cards, this aggregate comes from a method without the
        // DayAverage prefix.
        heartRateViewModel.getExerciseHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval trainInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_train_card,
                                trainInterval.getMinHeartRate(),
                                trainInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sleep version of the pattern. When checked, the per-day sleep intervals are drawn as
     * coloured bars over the gray base.
     */
    public final void loadSleepCard() {
        heartRateViewModel.getSleepHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sleepIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        sleepIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Aggregate sleep range for exactly the visible days, which feeds the sleep card text.
        heartRateViewModel.getSleepHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval sleepInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_sleep_card,
                                sleepInterval.getMinHeartRate(),
                                sleepInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Breathe version of the pattern. It uses the BreatheLast queries for both the per-day list
     * and the card aggregate.
     */
    public final void loadBreatheCard() {
        heartRateViewModel.getBreatheLastHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        breatheIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // Stored for refreshChart, which draws it as filter bars.
                        breatheIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        heartRateViewModel.getBreatheLastHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval breatheInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_breathe_card,
                                breatheInterval.getMinHeartRate(),
                                breatheInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * High-rate version of the pattern. Its chart data is drawn as filter bars when the high card
     * is checked.
     */
    public final void loadHighCard() {
        heartRateViewModel.getHighHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        highIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        highIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Aggregate high-rate range for the visible days, shown in the high card.
        heartRateViewModel.getHighHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval highInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_high_heart_rate_card,
                                highInterval.getMinHeartRate(),
                                highInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Low-rate version of the pattern. Its chart data is drawn as filter bars when the low card is
     * checked.
     */
    public final void loadLowCard() {
        heartRateViewModel.getLowHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        lowIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        lowIntervals = intervals;
                        if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Aggregate low-rate range for the visible days, shown in the low card.
        heartRateViewModel.getLowHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval lowInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_low_heart_rate_card,
                                lowInterval.getMinHeartRate(),
                                lowInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }



    /**
     * Loads the full heart-rate range. Its per-day intervals become the base bar layer that all
     * other cards are drawn over.
     */
    public final void loadRangeCard() {
        heartRateViewModel.getHeartRateIntervalsByDay(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HeartRateInterval>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rangeIntervalsDisposable.set(d);
                    }

                    @Override
                    public void onSuccess(List<HeartRateInterval> intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // Builds a new base BarData without the filter label. The chart is then
                        // redrawn even when another card is checked, because the gray base behind
                        // any filter comes from this data.
                        showBarData(intervals, false);
                        refreshChart();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        heartRateViewModel.getHeartRateInterval(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HeartRateInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HeartRateInterval rangeInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        cardLayout.setRangeText(R.id.heart_rate_content_range_card,
                                rangeInterval.getMinHeartRate(),
                                rangeInterval.getMaxHeartRate(),
                                getString(R.string.count_per_minute_unit),
                                false);

                        // When no card is checked, updateSummaryText falls back to the range card
                        // text, so a new range also refreshes the summary in that case.
                        if (cardLayout.isNoneChecked()
                                || cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                            updateSummaryText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }




    /**
     * Redraws the chart for the current card state. It resets the shared chart state first, then
     * draws at most one coloured overlay.
     */
    public final void refreshChart() {
        // Puts the right axis back to 0 to 200, because showVariationLineData moves it to 500 to
        // 2000 and would otherwise leave it there.
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setAxisMaximum(200);
        chart.notifyDataSetChanged();

        // Clears the highlight, earlier filter overlays and extremum icons, so switching cards
        // leaves no marks from the last state.
        chart.highlightValue(null);
        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();

        // With no card checked, the base bars keep their own colour and can be tapped. Once a card
        // is checked, the base turns gray and tapping is turned off, so only the overlay stands
        // out.
        if (cardLayout.isNoneChecked()) {
            chart.restoreAllDataSetColor();
            chart.getData().setHighlightEnabled(true);
        } else {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);

            // Cards are tested in this order and only the first checked one draws an overlay.
            if (cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                // The range card adds no data set. It only marks the highest bar and the lowest
                // bar of the current display with an icon.
                BarEntry maxEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData()
                        .getHighestYStackBarEntry();
                if (maxEntry != null) {
                    maxEntry.setStackHighIcon(getResources().getDrawable(
                            R.drawable.heart_rate_chart_extremum_point));
                    BarEntry minEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData()
                            .getLowestYStackBarEntry();
                    if (minEntry != null) {
                        // getY() of a stacked entry is the top of its stack and getYVals()[0] is
                        // the bottom. A lone flat reading of 72 is stored as [71.5, 0.5]; if it is
                        // both entries, 72 minus 71.5 is 0.5, so only one icon appears.
                        if (maxEntry.getY() - minEntry.getYVals()[0] >= 1) {
                            minEntry.setStackLowIcon(getResources().getDrawable(
                                    R.drawable.heart_rate_chart_extremum_point));
                        }
                    }
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                // Walk below reuses this same line builder, so rest and walk look alike.
                showRestLineData(restIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                showRestLineData(walkIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                showBarData(trainIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                showBarData(sleepIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                showBarData(breatheIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                showBarData(highIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                showBarData(lowIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card)) {
                // Switches the axis to the variability scale as well as drawing the line.
                showVariationLineData(variationIntervals);
            }
        }

        // The calls above only change data and renderers. This call draws the result on screen.
        chart.invalidate();
    }

    /**
     * Sets the date line to the visible days and the value line to the text of the card in charge.
     */
    public final void updateSummaryText() {
        long start = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
        long end = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
        // Both ends are start-of-day times in milliseconds for the first and last visible day.
        // They are formatted with style 3, the same style onValueSelected uses for one entry.
        dateView.setText(MzUtils.formatDateRange(getContext(), start, end, 3));

        // When nothing is checked, the overall range card speaks for the week.
        if (cardLayout.isNoneChecked()) {
            valueView.setText(cardLayout.getContentTextById(R.id.heart_rate_content_range_card));
        } else {
            valueView.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    /**
     * Called last by the display-data listener along with the other loaders.
     */
    public final void loadVariationCard() {
        // Nothing is loaded for the variation card.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout inflated below replaces any view the base class returns.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_heart_rate_content, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Looks up the views and wires the card, about and chart listeners. Every other method depends
     * on the fields set here.
     */
    public final void bindViews(View view) {
        valueView = view.findViewById(R.id.heart_rate_content_value);
        dateView = view.findViewById(R.id.heart_rate_content_date);

        cardLayout = view.findViewById(R.id.heart_rate_content_card_layout);
        // Checking or clearing a card redraws the chart first and then updates the text.
        // refreshChart also clears any highlight, so the summary then shows the week again.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshChart();
                updateSummaryText();
            }

            @Override
            public void onCardChecked(int itemViewId) {
                refreshChart();
                updateSummaryText();
            }
        });

        view.findViewById(R.id.heart_rate_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HeartRateAboutActivity.class);
                // Passes a boolean flag that HeartRateAboutActivity reads under this key.
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });

        chart = view.findViewById(R.id.heart_rate_content_chart);
        chart.setupChart(3);
        // Fixes the right axis at 0 to 200. With setLabelCount(3, true) it shows exactly three
        // evenly spaced labels: 0, 100 and 200.
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setAxisMaximum(200);
        chart.getAxisRight().setLabelCount(3, true);
        // With full-bar highlighting off, a tap selects the touched stack entry rather than the
        // whole stacked bar.
        chart.setHighlightFullBarEnabled(false);
        chart.setNoDataText(getString(R.string.heart_rate_no_data_text));
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
                // The same guard as the query callbacks. The listener can fire after the fragment
                // has left.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Every card reloads for the new window. The range load comes first because its
                // result rebuilds the base bars that the others draw over.
                loadRangeCard();
                loadRestCard();
                loadWalkCard();
                loadTrainCard();
                loadSleepCard();
                loadBreatheCard();
                loadHighCard();
                loadLowCard();
                loadVariationCard();
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry e, Highlight h) {
                // Entry data holds the interval start time in milliseconds, set when each entry is
                // built, so the date of one day can be shown.
                dateView.setText(
                        MzUtils.formatDateTimeByType(getContext(), (long) e.getData(), 3));

                // Variability values are shown in milliseconds, not beats per minute.
                if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card)) {
                    valueView.setText((int) e.getY() + getString(R.string.millisecond_unit));
                } else {
                    // With nothing checked, the base is grayed and a one-bar filter set holding
                    // the tapped entry is added, so the selected day stays in the main colour.
                    if (cardLayout.isNoneChecked()) {
                        chart.setAllDataSetGray();
                        chart.clearAllFilterDataSet();
                        List<BarEntry> entryList = new ArrayList<>();
                        entryList.add((BarEntry) e);
                        BarDataSet set = new HeartRateWeekBarDataSet(entryList, "filter");
                        chart.getBarData().addDataSet(set);
                        chart.notifyDataSetChanged();
                    }

                    // Bars are stored as [min, max minus min]. For a range of 70 to 80, the stack
                    // is [70, 10] and y is 80, so the text reads 70-80. A flat reading of 72 was
                    // stored as [71.5, 0.5], and its span of 0.5 is not over 0.5, so the text
                    // reads just 72.
                    if (e instanceof BarEntry) {
                        float min = ((BarEntry) e).getYVals()[0];
                        float max = e.getY();
                        if (max - min > 0.5F) {
                            valueView.setText((int) min + "-" + (int) max + getString(R.string.count_per_minute_unit));
                        } else {
                            valueView.setText((int) max + getString(R.string.count_per_minute_unit));
                        }
                    } else {
                        // Line entries carry a single average, shown as one number.
                        valueView.setText((int) e.getY() + getString(R.string.count_per_minute_unit));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Colours are restored only in the no-card state. With a card checked, the gray
                // base is wanted, so only the text is reset.
                if (cardLayout.isNoneChecked()) {
                    chart.restoreAllDataSetColor();
                    chart.clearAllFilterDataSet();
                }
                updateSummaryText();
            }
        });
    }

    /**
     * Turns intervals into stacked bars at each interval's day ordinal. With isShowFilter false it
     * builds a new base bar layer; with it true it adds a coloured filter set over the existing
     * bars.
     */
    public final void showBarData(List<HeartRateInterval> intervals, boolean isShowFilter) {
        BarData barData;
        // One x unit is one day, so each bar takes a fifth of a day's width.
        float barWidth = 0.2F;
        List<BarEntry> barEntries = new ArrayList<>();
        for (HeartRateInterval interval : intervals) {
            barEntries.add(new BarEntry(
                    MzUtils.toLocalDayOrdinal(interval.getStartTime()),
                    new float[] {
                            interval.getMaxHeartRate() - interval.getMinHeartRate() == 0 ? interval.getMinHeartRate() - 0.5F :interval.getMinHeartRate(),
                            interval.getMaxHeartRate() - interval.getMinHeartRate() == 0 ? 0.5F : interval.getMaxHeartRate() - interval.getMinHeartRate()},
                    interval.getStartTime()));
        }

        // Entries must be sorted by x so the chart can look them up by x for touch and
        // highlighting.
        Collections.sort(barEntries, new EntryXComparator());

        BarDataSet set = new HeartRateWeekBarDataSet(barEntries, isShowFilter ? "filter" : null);
        if (!isShowFilter) {
            // Highlight alpha 0 hides the library's own highlight on the base bars. The selection
            // is shown by the filter set that onValueSelected adds.
            set.setHighLightAlpha(0);
        }

        // Filter mode appends to the bars already on the chart, so the gray base stays below. Base
        // mode starts from an empty BarData and drops the old bar sets.
        if (isShowFilter) {
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.addDataSet(set);
        barData.setBarWidth(barWidth);

        // When combined data already exists, only its bar part is swapped. The renderers are then
        // rebuilt and their buffers sized again, because the number of data sets has changed.
        if (chart.getData() != null) {
            chart.getData().setData(barData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        } else {
            // On the first load, a new CombinedData holding only the bars is set on the chart.
            CombinedData combinedData = new CombinedData();
            combinedData.setData(barData);
            chart.setData(combinedData);
        }
    }

    /**
     * Draws one point per interval at its day ordinal, using the average rate. The list goes into
     * the line slot of the existing combined data, so chart data must already be set.
     */
    public final void showRestLineData(List<HeartRateInterval> intervals) {
        List<Entry> entries = new ArrayList<>();
        for (HeartRateInterval interval : intervals) {
            entries.add(new Entry(
                    MzUtils.toLocalDayOrdinal(interval.getStartTime()),
                    interval.getAvgHeartRate(),
                    interval.getStartTime()));
        }

        // Runs before sorting and uses the same list that becomes the data set.
        MzUtils.setSingleEntryIcon(getContext(), entries);
        Collections.sort(entries, new EntryXComparator());

        // Uses the filter label like the bar overlays, and sits over the gray bars.
        LineDataSet set = new HeartRateWeekLineDataSet(entries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(set);

        // Swaps only the line part and rebuilds the renderers, so the line renderer picks up the
        // new set.
        chart.getData().setData(lineData);
        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
        chart.getRenderer().initBuffers();
    }



    /**
     * Plots the average variability for each interval on a right axis of 500 to 2000. This
     * replaces the 0 to 200 range that refreshChart set just before.
     */
    public final void showVariationLineData(List<HeartRateVariabilityInterval> intervals) {
        chart.getAxisRight().setAxisMinimum(500);
        chart.getAxisRight().setAxisMaximum(2000);
        chart.notifyDataSetChanged();

        List<Entry> entries = new ArrayList<>();
        for (HeartRateVariabilityInterval interval : intervals) {
            entries.add(new Entry(
                    MzUtils.toLocalDayOrdinal(interval.getStartTime()),
                    interval.getAvgHeartRateVariability(),
                    interval.getStartTime()));
        }

        // Sorted by x for the same lookup reason as the bar and line entries.
        Collections.sort(entries, new EntryXComparator());

        LineDataSet set = new HeartRateWeekLineDataSet(entries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(set);

        // Like showRestLineData, this needs combined data already on the chart, and it rebuilds
        // the renderers after the swap.
        chart.getData().setData(lineData);
        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
        chart.getRenderer().initBuffers();
    }

    /**
     * An inner class rather than a static one, because it reads colours through the fragment's
     * getResources. Value labels are turned off.
     */
    public class HeartRateWeekBarDataSet extends BarDataSet {

        public HeartRateWeekBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            // The lower stack segment is transparent, so only the min-max span is drawn.
            setColors(0, getResources().getColor(R.color.heart_rate_main_color));
        }
    }

    /**
     * Styles the overlay line: main colour, width 2, no point circles, no values and no fill. Only
     * the vertical highlight line is drawn on selection.
     */
    public class HeartRateWeekLineDataSet extends LineDataSet {

        public HeartRateWeekLineDataSet(List<Entry> yVals, String label) {
            super(yVals, label);
            setColors(getResources().getColor(R.color.heart_rate_main_color));
            setLineWidth(2);
            setDrawHorizontalHighlightIndicator(false);
            setDrawCircles(false);
            setDrawValues(false);
            setDrawFilled(false);
        }
    }
}
