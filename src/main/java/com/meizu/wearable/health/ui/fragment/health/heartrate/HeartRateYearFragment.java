/*
 * Shows a year view of heart-rate data with one chart point per month: a combined chart of
 * floating min-to-max bars, plus a set of filter cards that can overlay one extra series at a
 * time. When the chart's display data changes, each card's update method sends two background
 * queries to heartRateViewModel. One query returns per-month intervals that are stored in the list
 * fields or drawn as the base bars. The other returns one summary interval whose min-max text goes
 * on the card. refreshChart redraws from whichever card is checked, and updateSummaryText mirrors
 * the visible date range and that card's text into the header.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

public class HeartRateYearFragment extends HeartRateBaseFragment {

    /**
     * These view fields are only assigned in initViews, so they are null until onCreateView has
     * run; every later method and callback relies on them.
     */
    public TextView valueText;
    public TextView dateText;
    public FilterCardGridLayout cardLayout;
    public CustomPeriodCombinedChart chart;

    /**
     * Each of these lists holds the latest per-month intervals for one card. onSuccess replaces
     * the whole list, and refreshChart reads it when that card is checked, so the lists start
     * empty until their query returns.
     */
    public List<HeartRateInterval> restIntervals = new ArrayList<>();
    public List<HeartRateInterval> walkIntervals = new ArrayList<>();
    public List<HeartRateInterval> trainIntervals = new ArrayList<>();
    public List<HeartRateInterval> sleepIntervals = new ArrayList<>();
    public List<HeartRateInterval> breatheIntervals = new ArrayList<>();
    public List<HeartRateInterval> highHeartRateIntervals = new ArrayList<>();
    public List<HeartRateInterval> lowHeartRateIntervals = new ArrayList<>();
    /**
     * Read by refreshChart only when the variation card is checked, to draw a line series in
     * milliseconds instead of beats per minute.
     */
    public List<HeartRateVariabilityInterval> variabilityIntervals = new ArrayList<>();

    /**
     * A two-segment stacked bar set: stack 0 runs from zero to the minimum and is painted
     * transparent, so only stack 1 (min to max) shows, giving a floating range bar per month.
     */
    public class HeartRateYearBarDataSet extends BarDataSet {

        /**
         * Values are never drawn as text on the bars; the selected value is shown in valueText
         * instead.
         */
        public HeartRateYearBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
            setDrawValues(false);
            setColors(new int[]{Color.TRANSPARENT, getResources().getColor(R.color.heart_rate_main_color)});
        }
    }

    /**
     * A line series used for the rest, walk and variability overlays. Circles, value labels, fill
     * and the horizontal highlight line are all off, so only the line itself is drawn.
     */
    public class HeartRateYearLineDataSet extends LineDataSet {

        public HeartRateYearLineDataSet(List<Entry> yVals, String label) {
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
     * Turns intervals into sorted stacked bar entries and installs them in the chart. When
     * isFilter is false it builds a fresh BarData holding only this set, which replaces any
     * earlier bars. When isFilter is true it appends the set to the chart's current BarData, so
     * the base range bars stay underneath the overlay.
     */
    public final void buildBarData(List<HeartRateInterval> heartRateIntervals, boolean isFilter) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (HeartRateInterval heartRateInterval : heartRateIntervals) {
            // Every bar entry keeps the interval's start time as its data; onValueSelected casts
            // that data back to Long to format the date.
            float x = MzUtils.toLocalMonthIndex(heartRateInterval.getStartTime());
            float[] vals = new float[2];
            // Stack base is the minimum. For a flat interval (max equals min) the base is lowered
            // by half a beat, so a 70/70 month becomes [69.5, 0.5] and still has a visible sliver
            // ending at 70, instead of a zero-height bar.
            vals[0] = heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate() == 0 ? heartRateInterval.getMinHeartRate() - 0.5f : heartRateInterval.getMinHeartRate();
            // Stack height is max minus min, or 0.5 for a flat interval. A 60-90 month gives [60,
            // 30], whose stacked total 90 is what the entry's getY returns.
            vals[1] = heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate() == 0 ? 0.5f : heartRateInterval.getMaxHeartRate() - heartRateInterval.getMinHeartRate();
            BarEntry barEntry = new BarEntry(x, vals, heartRateInterval.getStartTime());
            barEntries.add(barEntry);
        }
        // MPAndroidChart data sets expect entries in ascending x order for lookup and drawing; the
        // query results are not relied on to arrive sorted.
        Collections.sort(barEntries, new EntryXComparator());
        HeartRateYearBarDataSet dataSet = new HeartRateYearBarDataSet(barEntries, isFilter ? "filter" : null);
        if (!isFilter) {
            // The base set draws an invisible highlight. On selection, onValueSelected instead
            // adds the picked bar as its own coloured data set while the rest turn gray.
            dataSet.setHighLightAlpha(0);
        }

        BarData barData;
        if (isFilter) {
            // Filter sets are added to the bar data already on the chart, so this branch assumes
            // an earlier non-filter call has installed bar data.
            barData = chart.getBarData();
        } else {
            barData = new BarData();
        }
        barData.addDataSet(dataSet);
        // The width is set on whichever BarData is used, so the appended filter bars and the base
        // bars share the 0.4 width and line up on the same month x.
        barData.setBarWidth(0.4f);

        // Once combined data exists, only its bar part is swapped. The renderers are rebuilt and
        // their buffers re-initialised so the combined renderer matches the data types and set
        // counts now present; otherwise stale sub-renderers or buffer sizes would be used.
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
     * Builds the average-rate line overlay for the rest or walk card. It assumes chart.getData()
     * already holds combined data from buildBarData, because it writes the line into it.
     */
    public final void buildLineData(List<HeartRateInterval> heartRateIntervals) {
        List<Entry> lineEntries = new ArrayList<>();
        for (HeartRateInterval heartRateInterval : heartRateIntervals) {
            float x = MzUtils.toLocalMonthIndex(heartRateInterval.getStartTime());
            Entry lineEntry = new Entry(x, heartRateInterval.getAvgHeartRate(), heartRateInterval.getStartTime());
            lineEntries.add(lineEntry);
        }
        // MzUtils.setSingleEntryIcon is given the unsorted entries before the sort; it is applied
        // only on this path and not to the variability line.
        MzUtils.setSingleEntryIcon(getContext(), lineEntries);
        Collections.sort(lineEntries, new EntryXComparator());
        HeartRateYearLineDataSet dataSet = new HeartRateYearLineDataSet(lineEntries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(dataSet);
        // Setting LineData on the combined data sits the line next to the existing bars. Renderers
        // and buffers are rebuilt for the same reason as in buildBarData.
        chart.getData().setData(lineData);
        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
        chart.getRenderer().initBuffers();
    }

    /**
     * Draws the variability line, a different scale from beats per minute. refreshChart has just
     * reset the right axis to 0-200, and this call must come after that reset so the 500-2000
     * range wins for this card.
     */
    public final void buildVariabilityLineData(List<HeartRateVariabilityInterval> heartRateVariabilityIntervals) {
        chart.getAxisRight().setAxisMinimum(500f);
        chart.getAxisRight().setAxisMaximum(2000f);
        // notifyDataSetChanged makes the chart recompute its axes with the new bounds before the
        // line is added.
        chart.notifyDataSetChanged();
        List<Entry> lineEntries = new ArrayList<>();
        for (HeartRateVariabilityInterval heartRateVariabilityInterval : heartRateVariabilityIntervals) {
            float x = MzUtils.toLocalMonthIndex(heartRateVariabilityInterval.getStartTime());
            Entry lineEntry = new Entry(x, heartRateVariabilityInterval.getAvgHeartRateVariability(), heartRateVariabilityInterval.getStartTime());
            lineEntries.add(lineEntry);
        }
        Collections.sort(lineEntries, new EntryXComparator());
        HeartRateYearLineDataSet dataSet = new HeartRateYearLineDataSet(lineEntries, "filter");
        LineData lineData = new LineData();
        lineData.addDataSet(dataSet);
        chart.getData().setData(lineData);
        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
        chart.getRenderer().initBuffers();
    }

    /**
     * Like the other card updaters, this sends two independent queries whose results may arrive in
     * either order. The first fills breatheIntervals for the chart overlay; the second sets the
     * card's min-max text.
     */
    public final void updateBreatheCard() {

        // The list query spans from chart.getPreviousTwoVisibleRangeX to
        // chart.getNextTwoVisibleRangeX converted to millis, a window set by the chart rather than
        // the visible range alone. It runs on the io scheduler and delivers on the main thread so
        // views can be touched.
        heartRateViewModel.getBreatheLastHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> breatheHeartRateIntervals) {
                // Results can arrive after the fragment has left its activity; returning here
                // avoids touching views or calling getString without an attached context.
                if (isDetached() || !isAdded()) {
                    return;
                }
                breatheIntervals = breatheHeartRateIntervals;
                // Data is always stored, but the chart is only redrawn when this card is the one
                // shown, so background updates for other cards do not disturb the current view.
                if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The summary query covers the visible months only: it starts at the lowest visible month,
        // and its end is the highest visible month's millis passed through
        // MzUtils.oneMonthAfterPreviousDay, unlike the list query's raw end bound.
        heartRateViewModel.getBreatheLastHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval breatheHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The card text is updated whether or not the card is checked; the header copies
                // it only when this card is checked, via updateSummaryText.
                cardLayout.setRangeText(R.id.heart_rate_content_breathe_card, breatheHeartRateInterval.getMinHeartRate(), breatheHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Same two-query pattern for exercise data: the monthly list goes to trainIntervals and is
     * drawn as filter bars, and the summary interval becomes the train card's range text.
     */
    public final void updateTrainCard() {

        heartRateViewModel.getExerciseHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> exerciseHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The stored list is read later by refreshChart through
                // buildBarData(trainIntervals, true).
                trainIntervals = exerciseHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The summary window uses the same lowest-visible to adjusted-highest-visible bounds as
        // every other card, so all card texts describe the same months shown in dateText.
        heartRateViewModel.getExerciseHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval exerciseHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_train_card, exerciseHeartRateInterval.getMinHeartRate(), exerciseHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Same two-query pattern for high-heart-rate intervals, feeding highHeartRateIntervals and the
     * high card's range text.
     */
    public final void updateHighHeartRateCard() {

        heartRateViewModel.getHighHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> highHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The callback parameter shadows the field of the same name, so the outer instance
                // is named explicitly; a plain assignment would only rewrite the parameter.
                HeartRateYearFragment.this.highHeartRateIntervals = highHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The summary query repeats the visible-month bounds used in updateBreatheCard.
        heartRateViewModel.getHighHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval highHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_high_heart_rate_card, highHeartRateInterval.getMinHeartRate(), highHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Same two-query pattern for low-heart-rate intervals, feeding lowHeartRateIntervals and the
     * low card's range text.
     */
    public final void updateLowHeartRateCard() {

        heartRateViewModel.getLowHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> lowHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Qualified with the outer instance because the parameter shadows the field, as in
                // updateHighHeartRateCard.
                HeartRateYearFragment.this.lowHeartRateIntervals = lowHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The summary query uses the same visible-month bounds as the list-free card summaries
        // above.
        heartRateViewModel.getLowHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval lowHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_low_heart_rate_card, lowHeartRateInterval.getMinHeartRate(), lowHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * The range card drives the base chart: its monthly list becomes the non-filter bars that
     * every other overlay sits on, and its summary text is the header's fallback when no card is
     * checked.
     */
    public final void updateRangeCard() {

        heartRateViewModel.getHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> heartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Unlike the other cards, the base bars are rebuilt and the chart refreshed on
                // every result, whatever is checked. refreshChart then re-applies any checked
                // card's overlay on top of the new bars.
                buildBarData(heartRateIntervals, false);
                refreshChart();
            }

            @Override
            public void onError(Throwable e) {

            }

        });

        heartRateViewModel.getHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval heartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_range_card, heartRateInterval.getMinHeartRate(), heartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
                // updateSummaryText shows this card's text when nothing is checked, so the header
                // is refreshed in that case as well as when the range card itself is checked.
                if (cardLayout.isNoneChecked() || cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                    updateSummaryText();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Same two-query pattern for resting data. The monthly list is drawn as a line through
     * buildLineData, and the summary comes from the month-average rest query rather than a plain
     * interval query.
     */
    public final void updateRestCard() {

        heartRateViewModel.getRestHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> restHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // refreshChart passes this list to buildLineData, which plots each month's average
                // rate, not its min-max span.
                restIntervals = restHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The card text is the min-max of the monthly averages returned for the visible months,
        // fetched with the same bounds as the other summaries.
        heartRateViewModel.getMonthAverageRestHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval restHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_rest_card, restHeartRateInterval.getMinHeartRate(), restHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Same two-query pattern for sleep data, drawn as filter bars from sleepIntervals.
     */
    public final void updateSleepCard() {

        heartRateViewModel.getSleepHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> sleepHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Stored for refreshChart's sleep branch, which appends these bars over the gray
                // base bars.
                sleepIntervals = sleepHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The summary interval uses the same visible-month window as the other cards.
        heartRateViewModel.getSleepHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval sleepHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_sleep_card, sleepHeartRateInterval.getMinHeartRate(), sleepHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Same two-query pattern for walking data. Like rest, the list is drawn as an average line,
     * and the summary comes from a month-average query.
     */
    public final void updateWalkCard() {

        heartRateViewModel.getWalkHeartRateIntervalsByMonth(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.monthIndexToMillis(chart.getNextTwoVisibleRangeX())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<HeartRateInterval>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HeartRateInterval> walkHeartRateIntervals) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Read by refreshChart through buildLineData(walkIntervals) when the walk card is
                // checked.
                walkIntervals = walkHeartRateIntervals;
                if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                    refreshChart();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The month-average walk interval supplies the card's min-max text for the visible months.
        heartRateViewModel.getMonthAverageWalkHeartRateInterval(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<HeartRateInterval>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HeartRateInterval walkHeartRateInterval) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                cardLayout.setRangeText(R.id.heart_rate_content_walk_card, walkHeartRateInterval.getMinHeartRate(), walkHeartRateInterval.getMaxHeartRate(), getString(R.string.count_per_minute_unit), false);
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
     * Binds views and wires three listeners. Card changes redraw and update the header;
     * display-data changes re-query all eight cards; chart selection shows one month's value in
     * the header. This must run before any callback, since all of them use chart and cardLayout.
     */
    public final void initViews(View view) {

        valueText = (TextView) view.findViewById(R.id.heart_rate_content_value);
        dateText = (TextView) view.findViewById(R.id.heart_rate_content_date);

        cardLayout = (FilterCardGridLayout) view.findViewById(R.id.heart_rate_content_card_layout);
        // Both callbacks redraw first and then rewrite the header, so the header reads the card
        // state that the new chart reflects.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshChart();
                updateSummaryText();
            }

            @Override
            public void onCardChecked(int viewId) {
                refreshChart();
                updateSummaryText();
            }
        });

        view.findViewById(R.id.heart_rate_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HeartRateAboutActivity.class);
                // Passes a boolean extra to HeartRateAboutActivity under this key; what it changes
                // is decided by that activity.
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });

        chart = (CustomPeriodCombinedChart) view.findViewById(R.id.heart_rate_content_chart);
        chart.setupChart(5);
        // Sets the default 0-200 scale for beats per minute; refreshChart restores the same bounds
        // before each redraw, because the variability card widens them.
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMaximum(200f);
        chart.getAxisRight().setLabelCount(3, true);
        // With full-bar highlight off, a tap highlights the touched stack segment rather than the
        // whole stacked bar.
        chart.setHighlightFullBarEnabled(false);
        chart.setNoDataText(getString(R.string.heart_rate_no_data_text));

        // Fires when the chart's displayed data changes. Every card is re-queried so each list and
        // each card text matches the new window; the results arrive independently and each redraws
        // or updates the header on its own.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                updateRangeCard();
                updateRestCard();
                updateWalkCard();
                updateTrainCard();
                updateSleepCard();
                updateBreatheCard();
                updateHighHeartRateCard();
                updateLowHeartRateCard();
                refreshPlaceholder();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onValueSelected(Entry e, Highlight h) {
                // Entries from every builder carry their interval start time as data, so this cast
                // holds for bars and lines alike.
                dateText.setText(MzUtils.formatDateTimeByType(getContext(), (Long) e.getData(), 1));
                // With the variation card checked, the selected y is a variability value and is
                // shown in milliseconds, with the fraction truncated by the int cast.
                if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card)) {
                    valueText.setText((int) e.getY() + getString(R.string.millisecond_unit));
                } else {
                    // With nothing checked, selection is shown by graying all sets and adding the
                    // picked bar alone as a coloured filter set; the base set's own highlight is
                    // invisible. This cast assumes the entry is a bar, which holds because no line
                    // overlay exists when no card is checked.
                    if (cardLayout.isNoneChecked()) {
                        chart.setAllDataSetGray();
                        chart.clearAllFilterDataSet();
                        List<BarEntry> barEntries = new ArrayList<>();
                        BarEntry barEntry = (BarEntry) e;
                        barEntries.add(barEntry);
                        HeartRateYearBarDataSet dataSet = new HeartRateYearBarDataSet(barEntries, "filter");
                        chart.getBarData().addDataSet(dataSet);
                        chart.notifyDataSetChanged();
                    }
                    // For bars, yVals[0] is the stack base (the min) and getY is the stacked total
                    // (the max). For 60-90 the gap is 30 and the text reads "60-90". For a flat 70
                    // month stored as [69.5, 0.5] the gap is exactly 0.5, so only "70" is shown.
                    if (e instanceof BarEntry) {
                        float lowY = ((BarEntry) e).getYVals()[0];
                        float highY = e.getY();
                        if (highY - lowY > 0.5f) {
                            valueText.setText((int) lowY + "-" + (int) highY + getString(R.string.count_per_minute_unit));
                        } else {
                            valueText.setText((int) highY + getString(R.string.count_per_minute_unit));
                        }
                    } else {
                        // Line entries hold a single average value, shown as one rate.
                        valueText.setText((int) e.getY() + getString(R.string.count_per_minute_unit));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Undoes the selection overlay only in the none-checked mode, where
                // onValueSelected created it; with a card checked the card's own overlay is left
                // in place.
                if (cardLayout.isNoneChecked()) {
                    chart.restoreAllDataSetColor();
                    chart.clearAllFilterDataSet();
                }
                updateSummaryText();
            }
        });
    }

    /**
     * Rebuilds the chart's look from scratch for the current card state. It resets the axis,
     * highlight, filter sets and extremum icons, then either restores normal colours (no card) or
     * grays the base and draws the checked card's overlay. It is called after every data arrival
     * and every card change, so it must not assume any earlier overlay is still present.
     */
    public final void refreshChart() {
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setAxisMaximum(200);
        chart.notifyDataSetChanged();
        // Clearing the highlight and filter sets first stops a previous selection or a previous
        // card's overlay from lingering under the new one.
        chart.highlightValue(null);
        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();
        if (cardLayout.isNoneChecked()) {
            chart.restoreAllDataSetColor();
            // Tapping is enabled only in the none-checked mode; while a card overlay is shown,
            // highlighting is turned off for the whole combined data.
            chart.getData().setHighlightEnabled(true);
        } else {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            if (cardLayout.isCardChecked(R.id.heart_rate_content_range_card)) {
                // For the range card no new data is added: the displayed bars get a marker on the
                // top of the highest stack and, when it differs enough, on the bottom of the
                // lowest stack.
                BarEntry highEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getHighestYStackBarEntry();
                if (highEntry != null) {
                    highEntry.setStackHighIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                    BarEntry lowEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getLowestYStackBarEntry();
                    // The low marker is added only when the highest top and lowest bottom are at
                    // least one beat apart. If every visible month is a flat 70 stored as [69.5,
                    // 0.5], the gap is 70 - 69.5 = 0.5, so just one marker is drawn.
                    if (lowEntry != null && highEntry.getY() - lowEntry.getYVals()[0] >= 1f) {
                        lowEntry.setStackLowIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                    }
                }
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_rest_card)) {
                // The branches are checked in this fixed order and only the first checked card is
                // drawn.
                buildLineData(restIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_walk_card)) {
                buildLineData(walkIntervals);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_train_card)) {
                buildBarData(trainIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_sleep_card)) {
                buildBarData(sleepIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_breathe_card)) {
                buildBarData(breatheIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_high_heart_rate_card)) {
                buildBarData(highHeartRateIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_low_heart_rate_card)) {
                buildBarData(lowHeartRateIntervals, true);
            } else if (cardLayout.isCardChecked(R.id.heart_rate_content_variation_card)) {
                // buildVariabilityLineData is called after the 0-200 reset above, so its 500-2000
                // axis bounds replace it for this card.
                buildVariabilityLineData(variabilityIntervals);
            }
        }
        // The changes above only alter data and renderer state; invalidate schedules the redraw
        // that shows them.
        chart.invalidate();
    }

    /**
     * Writes the visible month range into dateText and copies a card's content text into
     * valueText. It reads the text cards already hold, so it shows new numbers only after the
     * summary queries have set them.
     */
    public final void updateSummaryText() {
        long startDate = MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay());
        long endDate = MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), startDate, endDate, 1));
        if (cardLayout.isNoneChecked()) {
            // With nothing checked, the header falls back to the range card's text, which is why
            // updateRangeCard also refreshes the header in that case.
            valueText.setText(cardLayout.getContentTextById(R.id.heart_rate_content_range_card));
        } else {
            valueText.setText(cardLayout.getContentTextById(cardLayout.getCheckedCardId()));
        }
    }

    public final void refreshPlaceholder() {
    }

    /**
     * If either record is missing the chart is left untouched. Otherwise the visible range is set
     * from the first record's month to the last record's month, and the chart is asked to load its
     * display data asynchronously.
     */
    @Override
    public void onRecordsReady(HeartRateRecord firstRecord, HeartRateRecord lastRecord) {
        if (firstRecord == null || lastRecord == null) {
            return;
        }
        float firstX = MzUtils.toLocalMonthIndex(firstRecord.getHeartRateRecordTime());
        float lastX = MzUtils.toLocalMonthIndex(lastRecord.getHeartRateRecordTime());
        chart.setVisibleRangeAndMove(firstX, lastX);
        chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs right after inflation, so the view fields are set before any listener or
        // asynchronous result can use them.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_heart_rate_content, container, false);
        initViews(rootView);
        return rootView;
    }
}
