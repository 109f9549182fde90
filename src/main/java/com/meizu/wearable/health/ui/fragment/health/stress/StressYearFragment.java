/*
 * Draws a yearly stress chart in a combined bar chart whose x values are month indexes, turned
 * into times with MzUtils.monthIndexToMillis, and fills the header text and two filter cards
 * beside it. Whenever the chart's displayed data changes, three viewModel queries run on the io
 * scheduler and report on the main thread: bars, average and overall range. Their results go into
 * the shared fields averageStress, stressMin and stressMax before refreshStatsText and
 * refreshCardFilters redraw from them. Checking a card grays the bars and marks either the average
 * or the extremes, and tapping a bar shows that one bar in colour. Every subscription is held in
 * one CompositeDisposable, which is cleared when the view is destroyed.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StressYearFragment extends StressBaseFragment {
    public final String TAG = "StressYearFragment";

    public TextView dateView;
    public TextView averageView;
    public FilterCardView rangeCard;
    public FilterCardView averageCard;
    public CustomPeriodCombinedChart chart;
    public FilterCardGridLayout cardLayout;

    /**
     * Overall low and high stress for the visible months, set only by applyStressRange; both are
     * -1 after a failed query and are shown through MzUtils.formatIntRange.
     */
    public int stressMax,stressMin;

    /**
     * Average for the visible months; zero or less counts as no data, so the text shows "--" and
     * no limit line is drawn.
     */
    public int averageStress;
    public String dateText;

    /**
     * Collects every query subscription so onDestroyView can drop results that arrive after the
     * views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Fragment newInstance() {
        return new StressYearFragment();
    }

    /**
     * The query window starts at the lowest visible month; its end is the highest visible month's
     * start passed through MzUtils.oneMonthAfterPreviousDay.
     */
    public final void requestAverageStress() {
        viewModel.getAverageStress(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Byte>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }
                    @Override
                    public void onSuccess(Byte stress) {
                        // A result can arrive after the fragment left its activity, so the views
                        // are touched only while it is still added.
                        if(!isDetached()&&isAdded()){
                            averageStress = stress.byteValue();
                            refreshStatsText();
                            refreshCardFilters();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed query is treated as an average of 0, which shows "--" and adds
                        // no limit line.
                        onSuccess((byte)0);
                    }
                });
    }


    public final void requestStressRange() {
        viewModel.getStressRange(MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StressRange>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }
                    @Override
                    public void onSuccess(StressRange stressRange) {
                        if(!isDetached()&&isAdded()){
                            applyStressRange(stressRange);
                            refreshStatsText();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The -1 pair is only stored here, without the attach check or a text
                        // refresh, so it appears at the next refreshStatsText call.
                        applyStressRange(new StressRange(-1, -1, System.currentTimeMillis()));
                    }
                });
    }

    /**
     * Unlike the other two queries, this one starts earlier, at
     * chart.getPreviousTwoVisibleRangeX(), so bars are loaded for months left of the visible
     * window.
     */
    public final void requestRangeList() {
        viewModel.getMonthlyStressRanges(MzUtils.monthIndexToMillis(chart.getPreviousTwoVisibleRangeX()),
                MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<StressRange>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(List<StressRange> stressRanges) {
                        if(!isDetached()&&isAdded()){
                            drawRangeBars(stressRanges);
                            refreshStatsText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty list still goes through drawRangeBars, which replaces the old
                        // bars with an empty set.
                        drawRangeBars(new ArrayList<StressRange>());
                    }
                });
    }

    public final void initChart(){
        chart.setNoDataText(getString(R.string.stress_no_data_text));
        chart.setupChart(5);
        // Forcing four labels on a 0–18 axis puts them at 0, 6, 12 and 18.
        chart.getAxisRight().setLabelCount(4,true);
        chart.getAxisRight().setAxisMaximum(18f);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);
        // Each change fires all three queries at once; each one refreshes the text on its own
        // arrival, so the header can update in up to three steps.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if(!isDetached()&&isAdded()){
                    requestRangeList();
                    requestAverageStress();
                    requestStressRange();
                }
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bar entries react; any other entry type leaves the display as it was.
                if(e instanceof BarEntry){
                    // Clears every card-filter mark first so the tapped bar is the only coloured
                    // element over gray bars.
                    chart.clearAllBarEntryIcon();
                    chart.getAxisRight().removeAllLimitLines();
                    cardLayout.uncheckAll();
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();

                    // A one-entry data set laid over the grayed bars draws the tapped bar again
                    // with the same gradient fill used by drawRangeBars.
                    List<BarEntry> entries = new ArrayList<>();
                    BarDataSet barSet;
                    entries.add((BarEntry) e);
                    barSet = new BarDataSet(entries, "filter");
                    barSet.setHighLightAlpha(0);
                    barSet.setDrawValues(false);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColors(new int[]{
                            Color.parseColor("#EA5E42"),
                            Color.parseColor("#eab429"),
                            Color.parseColor("#1BDE61"),
                            Color.parseColor("#2DC0D6")
                    });
                    barSet.setColors(new int[]{Color.TRANSPARENT, Color.BLUE});
                    List<Fill> fills = new ArrayList<>();
                    fills.add(new Fill(gradientDrawable));
                    barSet.setFills(fills);
                    chart.getBarData().addDataSet(barSet);
                    chart.notifyDataSetChanged();

                    // Shows the month of the tapped bar in place of the date range.
                    long selectTime = MzUtils.monthIndexToMillis(e.getX());
                    dateView.setText(MzUtils.formatDateTimeByType(getContext(), selectTime, 1));
                    // getYVals()[0] is the bottom of the stacked bar and getY() its top. With
                    // stack values {30, 25}, getY() is 55 and the text is "30-55"; if the bottom,
                    // rounded up, equals the top, only one number is shown.
                    if(Math.ceil(((BarEntry) e).getYVals()[0])==e.getY()){
                        averageView.setText(String.valueOf((int)e.getY()));
                    }else{
                        averageView.setText(((int)((BarEntry) e).getYVals()[0])+"-"+(int)e.getY());
                    }
                }
            }
            @Override
            public void onNothingSelected() {
                refreshStatsText();
                refreshCardFilters();
            }
        });
    }

    /**
     * Resets every mark and colour, then applies the checked card. The average card is tested
     * first, so it wins if both are checked. While either card is checked, highlighting is off, so
     * taps do not draw the single-bar overlay.
     */
    public final void refreshCardFilters() {
        chart.getAxisRight().removeAllLimitLines();
        chart.clearAllFilterDataSet();
        chart.clearBarHighAndLowIcon();

        chart.restoreAllDataSetColor();
        chart.invalidate();
        if (cardLayout.isCardChecked(R.id.stress_average_card)) {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            if (averageStress > 0) {
                // The limit line sits at the average on the right axis, for example at 42 when
                // averageStress is 42.
                chart.getAxisRight().addLimitLine(new LimitLine(averageStress));
            }
        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            // The extremes are searched only in the data currently on screen, not in the extra
            // months loaded to the left.
            BarEntry highBarEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getHighestYStackBarEntry();
            BarEntry lowestYStackBarEntry = ((CombinedData) chart.getCurrentDisplayData()).getBarData().getLowestYStackBarEntry();
            if (highBarEntry != null) {
                highBarEntry.setStackHighIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                if (lowestYStackBarEntry != null){
                    // The low marker is drawn only when the highest top and the lowest bottom are
                    // at least 1 apart. With 40 and 39.5 the gap is 0.5, so only the high marker
                    // appears.
                    if(highBarEntry.getY() - lowestYStackBarEntry.getYVals()[0] >= 1){
                        lowestYStackBarEntry.setStackLowIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
                    }
                }
            }
        } else {
            chart.getData().setHighlightEnabled(true);
        }
    }

    public final void refreshStatsText(){
        // The date range comes from the lowest and highest visible months, formatted with type 1.
        dateText = getString(R.string.everyday_value_text,
                MzUtils.formatDateRange(getContext(), MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()), 1));
        dateView.setText(dateText);
        if (averageStress > 0) {
            averageView.setText(String.valueOf(averageStress));
            // The card shows the number followed directly by the level name from
            // Constants.getStressLevelName.
            averageCard.setContentText(averageStress+ Constants.getStressLevelName(getContext(), averageStress));
        } else {
            averageView.setText("--");
            averageCard.setContentText("--");
        }
        rangeCard.setContentText(MzUtils.formatIntRange(stressMin, stressMax));


        if (cardLayout.isCardChecked(R.id.stress_average_card)) {//平均压力
            if(averageStress>0){
                averageView.setText(String.valueOf(averageStress));
            }
        } else if (cardLayout.isCardChecked(R.id.stress_range_card)) {//压力区间
            averageView.setText(MzUtils.formatIntRange(stressMin, stressMax));
        }
    }

    /**
     * Only stores the values; callers decide when to redraw the text.
     */
    public final void applyStressRange(StressRange range) {
        stressMax = range.getStressMax();
        stressMin = range.getStressMin();
    }

    /**
     * Rebuilds the bar data from the ranges, with each bar 0.4 of one month wide. The chart's
     * first data is set directly. Later calls swap the bars into the existing CombinedData and
     * recreate the sub-renderers, putting MultiGradientColorBarChartRenderer at index 0 so the
     * gradient fills are drawn. initBuffers then resizes the draw buffers for the new data sets.
     */
    public final void drawRangeBars(List<StressRange> ranges) {
        BarDataSet barSet = new BarDataSet(MzUtils.convertStressRangesToEntries(ranges,
                5), null);
        barSet.setColors(new int[]{Color.TRANSPARENT, Color.BLUE});
        List<Fill> fills = new ArrayList<>();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
                Color.parseColor("#EA5E42"),
                Color.parseColor("#eab429"),
                Color.parseColor("#1BDE61"),
                Color.parseColor("#2DC0D6")
        });
        fills.add(new Fill(gradientDrawable));
        barSet.setFills(fills);
        barSet.setHighLightAlpha(0);
        barSet.setDrawValues(false);

        BarData barData = new BarData(barSet);
        barData.setBarWidth(0.4f);
        barData.setDrawValues(false);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        if (chart.getData() != null) {
            chart.getData().setData(barData);
            ((CombinedChartRenderer)chart.getRenderer()).createRenderers();
            ((CombinedChartRenderer)chart.getRenderer()).getSubRenderers().set(0, new MultiGradientColorBarChartRenderer(chart,
                    chart.getAnimator(), chart.getViewPortHandler()));
            chart.getRenderer().initBuffers();
        } else {
            chart.setData(combinedData);
        }
        // The new bars have lost any gray colour or icon, so the checked card's marks are applied
        // again.
        refreshCardFilters();

    }

    /**
     * Moves the chart to the span between the first and last record. asyncGetDisplayData then
     * fires the display-data listener, which runs the three queries.
     */
    @Override
    public void showRecords(StressRecord first, StressRecord last) {
        // With no first or last record, the chart keeps its current window and nothing is queried.
        if (first == null || last == null) {
            return;
        }
        float localStart = MzUtils.toLocalMonthIndex(first.getTime());
        float localEnd = MzUtils.toLocalMonthIndex(last.getTime());
        chart.setVisibleRangeAndMove(localStart, localEnd);
        chart.asyncGetDisplayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_stress_common_layout, container, false);

        chart = view.findViewById(R.id.stress_chart);

        // initChart only needs the chart; the other views are assigned before any listener can
        // fire, because listeners run only after this method returns.
        initChart();

        dateView = view.findViewById(R.id.stress_date);
        averageView = view.findViewById(R.id.stress_average);
        rangeCard = view.findViewById(R.id.stress_range_card);
        averageCard = view.findViewById(R.id.stress_average_card);

        cardLayout = view.findViewById(R.id.card_layout);
        // Checking or unchecking a card re-applies the marks before the text, so both follow the
        // same card state.
        cardLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onCardChecked(int cardId) {
                refreshCardFilters();
                refreshStatsText();
            }

            @Override
            public void onNoneChecked() {
                refreshCardFilters();
                refreshStatsText();
            }
        });

        view.findViewById(R.id.stress_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(getActivity(), StressAboutActivity.class);
                // Passes a boolean flag under this key to the about screen.
                it.putExtra(":health:chart_fragment_status_bar_style",true);
                startActivity(it);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending query but keeps the container usable, so queries still work
        // if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
