/*
 * Shows a day view of stress readings as range bars on a combined chart, with a range card, an
 * average card and two text labels for the visible dates and value. When the chart's displayed
 * window changes, three asynchronous queries run on the io scheduler and report on the main
 * thread: one rebuilds the bars, one stores the average and one stores the minimum and maximum.
 * The stored fields stressMin, stressMax and averageStress are shared by updateLabels and
 * updateCardHighlight, which rebuild the texts and chart decorations from those fields and the
 * checked card. Selecting a bar replaces the labels with that bar's time and values, and clearing
 * the selection or changing the checked card restores them.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Fill;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.ui.activity.health.StressAboutActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;
import com.meizu.wearable.health.ui.widget.FilterCardView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StressDayFragment extends StressBaseFragment {
    public final String logTag = StressDayFragment.class.getSimpleName();
    public CustomPeriodCombinedChart chart;
    public FilterCardGridLayout cardLayout;
    public FilterCardView rangeCard;
    public FilterCardView averageCard;
    public TextView dateText;
    public TextView averageText;
    public String dateDescription;
    /**
     * Set only by storeStressRange from the visible-window query and read by updateLabels for the
     * range card and the range text.
     */
    public int stressMin;
    public int stressMax;
    /**
     * Zero is read as "no average" by updateLabels (which shows "--") and by updateCardHighlight
     * (which draws no limit line).
     */
    public int averageStress;

    public BarEntry highestEntry = null;
    public BarEntry lowestEntry = null;

    @Override
    public void showRecords(StressRecord first, StressRecord last) {
        // Both ends are needed to set the window, so a missing record leaves the chart as it is.
        if (first != null && last != null) {
            // Chart x values are local minutes, so record timestamps are converted to that unit
            // before the window is moved.
            float min = MzUtils.toLocalMinutes(first.getTime());
            float max = MzUtils.toLocalMinutes(last.getTime());
            chart.setVisibleRangeAndMove(min, max);
            // Fetching display data fires onChanged in initChart, which starts the three queries
            // for the new window.
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_stress_common_layout, container, false);
        chart = rootView.findViewById(R.id.stress_chart);
        // The chart must be found before initChart configures it; the listeners installed there
        // use the label and card fields assigned below, which are set before any callback can
        // fire.
        initChart();
        dateText = rootView.findViewById(R.id.stress_date);
        averageText = rootView.findViewById(R.id.stress_average);
        rangeCard = rootView.findViewById(R.id.stress_range_card);
        averageCard = rootView.findViewById(R.id.stress_average_card);
        cardLayout = rootView.findViewById(R.id.card_layout);
        // Checking or unchecking a card redraws the chart decorations first and then the texts, so
        // both match the new card state.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                updateCardHighlight();
                updateLabels();
            }

            @Override
            public void onCardChecked(int viewId) {
                updateCardHighlight();
                updateLabels();
            }
        });
        View aboutLayout = rootView.findViewById(R.id.stress_about_layout);
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StressAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });
        return rootView;
    }

    public final void initChart() {
        chart.setNoDataText(getString(R.string.stress_no_data_text));
        chart.setupChart(2);
        // Forcing 4 evenly spaced labels on a fixed 0 to 18 axis puts them at 0, 6, 12 and 18.
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMaximum(18);
        chart.getAxisRight().setAxisMinimum(0);
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                // Query results and chart callbacks can arrive after the fragment has left its
                // activity, when getString and getContext would not work, so they are dropped.
                if (isDetached() || !isAdded()) {
                    return;
                }
                queryRangeList();
                queryAverageStress();
                queryStressRange();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bar entries are handled; a selection of any other entry type leaves the
                // view unchanged.
                if (e instanceof BarEntry) {
                    // Card decorations are cleared and the cards unchecked so that a tapped bar
                    // and an active filter are never shown together.
                    chart.clearAllBarEntryIcon();
                    chart.getAxisRight().removeAllLimitLines();
                    cardLayout.uncheckAll();
                    chart.clearAllFilterDataSet();
                    // Graying every data set lets the one-entry "filter" set added below stand out
                    // as the only bar drawn with the gradient fill.
                    chart.setAllDataSetGray();
                    List<BarEntry> entries = new ArrayList<>();
                    entries.add((BarEntry) e);
                    BarDataSet dataSet = new BarDataSet(entries, "filter");
                    dataSet.setHighLightAlpha(0);
                    dataSet.setDrawValues(false);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColors(new int[]{Color.parseColor("#EA5E42"), Color.parseColor("#eab429"),
                            Color.parseColor("#1BDE61"),Color.parseColor("#2DC0D6")});
                    dataSet.setColors(new int[]{Color.TRANSPARENT,Color.BLUE});
                    List<Fill> fills = new ArrayList<>();
                    fills.add(new Fill(gd));
                    dataSet.setFills(fills);
                    chart.getBarData().addDataSet(dataSet);
                    chart.notifyDataSetChanged();
                    // The entry's x is in minutes and is converted back to milliseconds before
                    // being formatted as the bar's time.
                    long highlightTime = MzUtils.minutesToMillis(e.getX());
                    dateText.setText(MzUtils.formatDateTimeByType(getContext(), highlightTime, 0x0a));
                    // Show a single value when the bar's low and high end are the same
                    if (Math.ceil(((BarEntry) e).getYVals()[0]) == e.getY()) {
                        // For example, a low end of 39.2 with a high end of 40 rounds up to 40, so
                        // only "40" is shown.
                        averageText.setText(String.valueOf((int) e.getY()));
                    } else {
                        // For example, a low end of 23.4 with a high end of 40 shows "23-40".
                        averageText.setText(((int) ((BarEntry) e).getYVals()[0]) + "-" + (int) e.getY());
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection restores the window texts and the card state, and removes
                // the filter set and the gray colors.
                updateLabels();
                updateCardHighlight();
            }
        });
    }

    public final void queryStressRange() {
        // The query runs from the first visible minute to the start of the day after the last
        // visible minute, so the whole last day is included.
        viewModel.getStressRange(MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.startOfNextDay(MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StressRange>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(StressRange range) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        storeStressRange(range);
                        updateLabels();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a -1/-1 range is stored through the same path, so the detach
                        // check and the label refresh still apply.
                        onSuccess(new StressRange(-1, -1,
                                System.currentTimeMillis()));
                    }
                });
    }

    public final void storeStressRange(StressRange record) {
        stressMax = record.getStressMax();
        stressMin = record.getStressMin();
    }

    public final void queryAverageStress() {
        viewModel.getAverageStress(MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Byte>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Byte avg) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The byte result is widened to an int; the labels and the limit line both
                        // use it.
                        averageStress = avg.intValue();
                        updateLabels();
                        updateCardHighlight();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query falls back to 0, which the labels show as "--" and for
                        // which no limit line is drawn.
                        onSuccess((byte) 0);
                    }
                });
    }

    public final void queryRangeList() {
        // This window comes from getPreviousTwoVisibleRangeX and getNextTwoVisibleRangeX, not from
        // the visible bounds the other two queries use, and its end is again rounded up to the
        // start of the next day.
        viewModel.getDayStressRanges(MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.startOfNextDay(MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<StressRange>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<StressRange> ranges) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        showRangeBars(ranges);
                        updateLabels();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the bars are replaced by an empty set, and the labels are not
                        // refreshed from here.
                        showRangeBars(new ArrayList<StressRange>());
                    }
                });
    }

    public final void showRangeBars(List<StressRange> ranges) {
        // Each range becomes a stacked bar entry whose first y value is the low end and whose top
        // is the high end, which is how the selection and range-card code read them.
        BarDataSet dataSet = new BarDataSet(MzUtils.convertStressRangesToEntries(ranges, 2), null);
        dataSet.setColors(new int[]{Color.TRANSPARENT,Color.BLUE});
        List<Fill> fills = new ArrayList<>();
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{Color.parseColor("#EA5E42"), Color.parseColor("#eab429"),
                Color.parseColor("#1BDE61"),Color.parseColor("#2DC0D6")});
        fills.add(new Fill(gd));
        dataSet.setFills(fills);
        dataSet.setHighLightAlpha(0);//去除点击时变灰色的选择框
        dataSet.setDrawValues(false);
        BarData barData = new BarData(dataSet);
        barData.setBarWidth(30f);
        barData.setDrawValues(false);
        CombinedData data = new CombinedData();
        data.setData(barData);
        // When data already exists, the bar data is swapped in place and the renderers are
        // rebuilt, and the first sub-renderer is replaced with MultiGradientColorBarChartRenderer
        // to draw the gradient fill.
        if (chart.getData() != null) {
            chart.getData().setData(barData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            ((CombinedChartRenderer) chart.getRenderer()).getSubRenderers().set(0,new MultiGradientColorBarChartRenderer(chart, chart.getAnimator(),
                    chart.getViewPortHandler()));
            // Buffers are set up again after the renderer swap so they match the new data set.
            chart.getRenderer().initBuffers();
        } else {
            chart.setData(data);
        }
        // Card decorations are applied again because updateCardHighlight reads the bars that are
        // now displayed.
        updateCardHighlight();
    }

    public static Fragment newInstance() {
        return new StressDayFragment();
    }

    public final void updateCardHighlight() {
        // Every decoration is reset first, so each call starts from the plain colored chart and
        // applies only the checked card's style.
        chart.getAxisRight().removeAllLimitLines();
        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();
        chart.restoreAllDataSetColor();
        chart.invalidate();

        // With the average card checked, bars are grayed, a horizontal line is drawn at the
        // average when there is one, and bar taps are turned off.
        if (cardLayout.isCardChecked(R.id.stress_average_card)) {
            chart.setAllDataSetGray();
            if (averageStress > 0) {
                chart.getAxisRight().addLimitLine(new LimitLine(averageStress));
            }
            chart.getData().setHighlightEnabled(false);
        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            // The bar with the highest top and the bar with the lowest bottom in the displayed
            // data receive the extremum markers.
            BarEntry heartRange = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getHighestYStackBarEntry();
            BarEntry lowHeart = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getLowestYStackBarEntry();
            if (heartRange != null) {
                heartRange.setStackHighIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                if (lowHeart != null) {
                    // The low marker is added only when the two ends differ by at least 1; for
                    // example, a top of 40 and a bottom of 39.5 differ by 0.5, so only the high
                    // marker is shown.
                    if (heartRange.getY() - lowHeart.getYVals()[0] >= 1.0f) {
                        lowHeart.setStackLowIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                    }
                }
            }
        } else {
            // With no card checked, bar taps are turned back on so onValueSelected can fire.
            chart.getData().setHighlightEnabled(true);
        }
    }

    public final void updateLabels() {
        // The visible window's start and end minutes are formatted as a date range and placed in
        // the everyday value string.
        dateDescription = getString(R.string.everyday_value_text,
                MzUtils.formatDateRange(getContext(),
                        MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()), 0x05));
        dateText.setText(dateDescription);
        if (averageStress > 0) {
            averageText.setText(String.valueOf(averageStress));
            // The card text joins the number with the level name from Constants for that value.
            averageCard.setContentText(averageStress + Constants.getStressLevelName(getContext(), averageStress));
        } else {
            averageText.setText("--");
            averageCard.setContentText("--");
        }
        rangeCard.setContentText(MzUtils.formatIntRange(stressMin, stressMax));
        // Once the defaults are set, the checked card decides the main value text; for the range
        // card that text shows the minimum-maximum pair instead of the average.
        if (cardLayout.isCardChecked(R.id.stress_average_card)) {
            if (averageStress > 0) {
                averageText.setText(String.valueOf(averageStress));
            }
        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {
            averageText.setText(MzUtils.formatIntRange(stressMin,stressMax));
        }

    }
}
