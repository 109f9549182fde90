/*
 * Charts daily stress ranges as floating gradient bars over the chart's visible span of days, and
 * shows the span's dates, average and min–max in text views and two filter cards. Each time the
 * chart reports new display data, three background queries reload the per-day ranges, the average
 * and the overall min/max for that span, delivering their results on the main thread. Those
 * results land in shared fields that applyCardHighlight and updateSummaryViews both read along
 * with the cards' checked state, so both are rerun after loads and card changes. Selecting a bar
 * overrides the texts with that day's values until the selection is cleared.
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

public class StressWeekFragment extends StressBaseFragment {
    private CustomPeriodCombinedChart chart;
    private FilterCardView rangeCard, averageCard;
    private FilterCardGridLayout cardLayout;

    private TextView dateText;
    private TextView averageText;

    /**
     * Zero means no average is known: the texts show "--" and no limit line is drawn.
     */
    private int averageStress = 0;
    /**
     * Filled by setStressRange, and set to -1 when the range query fails.
     */
    private int stressMin, stressMax;
    private String dateSummary;
    private final String logTag = "StressWeekFragment";

    public static Fragment newInstance() {
        Fragment fragment = new StressWeekFragment();
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_stress_common_layout, container, false);
        chart = view.findViewById(R.id.stress_chart);
        // The listeners registered here use dateText, averageText and cardLayout, which are
        // assigned below, so none of them may fire before this method returns.
        initChart();

        dateText = view.findViewById(R.id.stress_date);
        averageText = view.findViewById(R.id.stress_average);

        rangeCard = view.findViewById(R.id.stress_range_card);
        averageCard = view.findViewById(R.id.stress_average_card);
        cardLayout = view.findViewById(R.id.card_layout);
        // Both callbacks redraw the chart overlays for the new checked state first, then rewrite
        // the texts that depend on that state.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                applyCardHighlight();
                updateSummaryViews();
            }

            @Override
            public void onCardChecked(int resId) {
                applyCardHighlight();
                updateSummaryViews();
            }
        });

        //关于压力
        view.findViewById(R.id.stress_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StressAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * The end bound is the start of the day after the last visible day, so that whole day is
     * covered; for example, visible days 10 to 16 query from dayToMillis(10) to
     * startOfNextDay(dayToMillis(16)).
     */
    private void loadAverageStress() {
        viewModel.getAverageStress(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Byte>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Byte avg) {
                        // getString and getResources need an attached fragment, so late results
                        // after the view is gone are dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // The Byte is unboxed into the int field.
                        averageStress = avg;
                        updateSummaryViews();
                        applyCardHighlight();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is treated as "no average", so the attached check above
                        // still applies and the cards show "--".
                        onSuccess((byte) 0);
                    }
                });

    }

    private void loadStressRange() {
        viewModel.getStressRange(
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StressRange>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(StressRange stressRange) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        setStressRange(stressRange);
                        updateSummaryViews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This only stores -1/-1. The texts pick it up on the next
                        // updateSummaryViews call, not here.
                        setStressRange(new StressRange(-1, -1, System.currentTimeMillis()));
                    }
                });

    }

    /**
     * Fetches bars over a wider span than the visible one, bounded by getPreviousTwoVisibleRangeX
     * and getNextTwoVisibleRangeX, with the same next-day end bound as the other queries.
     */
    private void loadStressRangeList() {
        viewModel.getDailyStressRanges(
                MzUtils.dayToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getNextTwoVisibleRangeX())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<StressRange>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<StressRange> stressRanges) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        setRangeList(stressRanges);
                        updateSummaryViews();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure an empty list replaces the bars, so old bars are not left on
                        // screen.
                        setRangeList(new ArrayList<>());
                    }
                });
    }

    private void initChart() {
        chart.setNoDataText(getString(R.string.stress_no_data_text));
        // The same value 3 is passed to the date formatters and to the entry conversion in this
        // class.
        chart.setupChart(3);
        // Forced label count with a 0 to 18 axis gives evenly spaced labels at 0, 6, 12 and 18.
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMaximum(18.0F);
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setAxisMinimum(0);

        // Every change of displayed data reloads all three queries for the new visible span.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData displayData) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                loadStressRangeList();
                loadAverageStress();
                loadStressRange();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bar entries get the selection treatment; other entry types are ignored.
                if (e instanceof BarEntry) {
                    //滑动悬浮、上下限提示
                    chart.clearAllBarEntryIcon();
                    chart.getAxisRight().removeAllLimitLines();
                    cardLayout.uncheckAll();
                    //删除多余复制的dataset
                    chart.clearAllFilterDataSet();
                    // Every bar is grayed, then a one-entry "filter" data set holding the chosen
                    // entry is added on top, so only that bar is drawn in color.
                    chart.setAllDataSetGray();

                    List<BarEntry> list = new ArrayList<>();
                    list.add((BarEntry) e);
                    BarDataSet set1 = new BarDataSet(list, "filter");
                    set1.setHighLightAlpha(0);
                    set1.setDrawValues(false);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColors(new int[]{
                            Color.parseColor("#EA5E42"),
                            Color.parseColor("#eab429"),
                            Color.parseColor("#1BDE61"),
                            Color.parseColor("#2DC0D6")
                    });
                    // The lower stack segment gets color 0, which is fully transparent, and the
                    // upper one is blue.
                    set1.setColors(new int[]{0, Color.BLUE});

                    List<Fill> list2 = new ArrayList<Fill>();
                    list2.add(new Fill(gradientDrawable));
                    set1.setFills(list2);
                    // This set is added to the chart's live bar data; clearAllFilterDataSet
                    // removes it again on the next selection or highlight pass.
                    chart.getBarData().addDataSet(set1);
                    chart.notifyDataSetChanged();

                    long timeMillis = MzUtils.dayToMillis(e.getX());
                    dateText.setText(MzUtils.formatDateTimeByType(getContext(), timeMillis, 3));
                    // yVals[0] is the bar's bottom and getY its top. With bottom 32 and top 32 the
                    // text is "32". With bottom 20.7 and top 45 it is "20-45", because the casts
                    // truncate.
                    if (Math.ceil(((BarEntry) e).getYVals()[0]) == e.getY()) {
                        averageText.setText(String.valueOf((int) e.getY()));
                    } else {
                        averageText.setText(((int) (((BarEntry) e).getYVals()[0]))
                                + "-" + (int) e.getY());
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection restores the span summary and the overlays of whichever
                // card is checked.
                updateSummaryViews();
                applyCardHighlight();
            }
        });

    }

    /**
     * Every pass first removes limit lines, filter sets and extremum icons and restores the
     * colors, so overlays from an earlier card or selection never stack up.
     */
    private void applyCardHighlight() {
        chart.getAxisRight().removeAllLimitLines();

        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();
        chart.restoreAllDataSetColor();
        chart.invalidate();

        if (cardLayout.isCardChecked(R.id.stress_average_card)) {
            chart.setAllDataSetGray();
            // Bar tapping is turned off while a card's overlay is shown and turned back on in the
            // unchecked branch.
            chart.getData().setHighlightEnabled(false);

            // An average of zero means none is known, so no line is drawn.
            if (averageStress > 0) {
                LimitLine limitLine = new LimitLine(averageStress);
                chart.getAxisRight().addLimitLine(limitLine);
            }

        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);

            // The icons mark the entry with the highest top and the entry with the lowest bottom
            // among the currently displayed bars.
            BarEntry high = ((CombinedData) chart.getCurrentDisplayData())
                    .getBarData().getHighestYStackBarEntry();
            BarEntry low = ((CombinedData) chart.getCurrentDisplayData())
                    .getBarData().getLowestYStackBarEntry();
            if (high != null) {
                high.setStackHighIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                // The low icon is skipped when the bottom is within 1 of the top. For example, a
                // high top of 40 and a low bottom of 39.5 differ by 0.5, so only the high icon
                // shows.
                if (low != null && (high.getY() - low.getYVals()[0] >= 1)) {
                    low.setStackLowIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                }
            }
        } else {
            chart.getData().setHighlightEnabled(true);
        }
    }

    private void updateSummaryViews() {
        // The date text spans the first to last visible day, formatted with the same type 3.
        dateSummary = getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(),
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()),
                3));

        dateText.setText(dateSummary);

        // The default texts come first; a checked card then overrides the large value text below.
        if (averageStress > 0) {
            averageText.setText(String.valueOf(averageStress));
            averageCard.setContentText(averageStress + Constants.getStressLevelName(getContext(), averageStress));
        } else {
            averageText.setText("--");
            averageCard.setContentText("--");
        }

        rangeCard.setContentText(MzUtils.formatIntRange(stressMin, stressMax));


        // With the average card checked and no average known, the "--" set above stays.
        if (cardLayout.isCardChecked(R.id.stress_average_card)) {
            if (averageStress > 0) {
                averageText.setText(String.valueOf(averageStress));
            }
        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {
            averageText.setText(MzUtils.formatIntRange(stressMin, stressMax));
        }
    }

    /**
     * Only stores the values; callers refresh the views themselves.
     */
    private void setStressRange(StressRange stressRange) {
        stressMax = stressRange.getStressMax();
        stressMin = stressRange.getStressMin();

    }

    private void setRangeList(List<StressRange> ranges) {
        // Converts each day's range into a stacked entry. The x values are day ordinals, as the
        // dayToMillis calls elsewhere show.
        List<BarEntry> entries = MzUtils.convertStressRangesToEntries(ranges, 3);
        BarDataSet set1 = new BarDataSet(entries, null);
        set1.setColors(new int[]{0, Color.BLUE});
        List<Fill> list = new ArrayList<Fill>();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
                Color.parseColor("#EA5E42"),
                Color.parseColor("#eab429"),
                Color.parseColor("#1BDE61"),
                Color.parseColor("#2DC0D6")
        });
        list.add(new Fill(gradientDrawable));
        set1.setFills(list);

        set1.setHighLightAlpha(0);
        set1.setDrawValues(false);
        BarData barData = new BarData(set1);
        // A width of 0.2 in x units is one fifth of a day's spacing.
        barData.setBarWidth(0.2f);
        barData.setDrawValues(false);

        // Used only when the chart has no data yet; otherwise the existing combined data is
        // updated in place.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        if (chart.getData() != null) {
            chart.getData().setData(barData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();

            ((CombinedChartRenderer) chart.getRenderer()).getSubRenderers().set(0,
                    new MultiGradientColorBarChartRenderer(
                            chart,
                            chart.getAnimator(),
                            chart.getViewPortHandler()
                    ));
            chart.getRenderer().initBuffers();
        } else {
            chart.setData(combinedData);
        }

        // New bar data drops any gray or filter state, so the checked card's overlay is reapplied.
        applyCardHighlight();
    }

    @Override
    public void showRecords(StressRecord first, StressRecord last) {
        // Without both records there is nothing to frame, and the chart keeps its current range.
        if (first == null || last == null) {
            return;
        }

        // Record times become local day ordinals, the chart's x units. Requesting display data
        // afterwards fires onChanged, which starts the three loads for this range.
        float left = MzUtils.toLocalDayOrdinal(first.getTime());
        float right = MzUtils.toLocalDayOrdinal(last.getTime());
        chart.setVisibleRangeAndMove(left, right);
        chart.asyncGetDisplayData();
    }
}
