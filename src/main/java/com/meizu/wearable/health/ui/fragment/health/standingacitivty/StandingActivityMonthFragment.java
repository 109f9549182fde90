/*
 * Shows standing activity per month as a bar chart with a dashed goal line, plus two text views
 * that summarise either the visible window or one tapped bar. The chart is built in onCreateView,
 * so the observer registered in onActivityCreated and onRecordsLoaded both depend on it already
 * existing. The observer turns the view model's record list into bars inside the chart's combined
 * data. onRecordsLoaded moves the visible range and asks for display data, and the display
 * listener then rewrites the date text, the average and the right-axis maximum. The average field
 * links that listener to onNothingSelected, which restores the summary after a tap.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StandingActivityViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class StandingActivityMonthFragment extends StandingActivityBaseFragment {
    private CustomPeriodCombinedChart chart;
    private TextView timeView;
    private TextView infoView;
    /**
     * Whole-number mean of the bar values in the most recent displayed window. onNothingSelected
     * reads it to restore the summary text, and it keeps its old value when a window has no
     * entries.
     */
    private int average;

    /**
     * Both record times become local day indices on the chart's x axis, and the range is moved
     * before display data is fetched. If either record is null, the chart is left as it is.
     */
    @Override
    public void onRecordsLoaded(StandingActivity lastest, StandingActivity oldest) {
        if (lastest != null && oldest != null) {
            chart.setVisibleRangeAndMove(MzUtils.toLocalDayIndex(lastest.getTime())
                    , MzUtils.toLocalDayIndex(oldest.getTime()));
            chart.asyncGetDisplayData();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment. Observing with the view lifecycle owner stops
        // deliveries once the view is destroyed.
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
        viewModel.getStandingActivityList().observe(getViewLifecycleOwner(),
                new Observer<List<StandingActivity>>() {
            @Override
            public void onChanged(List<StandingActivity> standingActivities) {
                // A fragment that is no longer added has no resources to read, so late deliveries
                // are dropped.
                if (isDetached() || !isAdded()) {
                    return;
                }
                // The bars carry no value labels and an invisible highlight, so a selected bar is
                // marked only by the filter overlay added on tap.
                List<BarEntry> entries = MzUtils.convertStandingActivityToMonthEntries(standingActivities);
                BarDataSet barDataSet = new BarDataSet(entries, null);
                barDataSet.setDrawValues(false);
                barDataSet.setHighLightAlpha(0); //高亮透明度
                barDataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                BarData barData = new BarData(barDataSet);
                // Bar width is in x-axis units, and each x step is one day, so a bar fills half of
                // its day slot.
                barData.setBarWidth(0.5f); // set custom bar width
                // The first delivery wraps the bars in new combined data. Later deliveries swap
                // the bar data in place, and the renderer then rebuilds its sub-renderers and
                // buffers so drawing matches the new entries before bounds are recomputed and the
                // chart is redrawn.
                if(chart.getData() == null){
                    CombinedData combinedData = new CombinedData();
                    combinedData.setData(barData);
                    chart.setData(combinedData);
                } else {
                    chart.getData().setData(barData);
                    ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                    chart.getRenderer().initBuffers();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_standing_activity_content, container,
                false);
        chart = view.findViewById(R.id.standing_activity_content_chart);
        chart.setNoDataText(getString(R.string.standing_activity_no_data_text));
        chart.setupChart(4);
        // The goal is truncated to an int before it positions the line and fills the label, so a
        // goal of 12.7 is drawn and labelled as 12.
        int goalValue = (int)MzUtils.getStandingActivityGoal(getActivity());
        LimitLine goalLimitLine = new LimitLine(goalValue);
        Resources resources = getResources();
        // Dashes are 5 on and 5 off, with no phase shift.
        goalLimitLine.enableDashedLine(5f, 5f, 0f);
        goalLimitLine.setLineColor(resources.getColor(R.color.standing_activity_goal_line_color));
        goalLimitLine.setTextColor(resources.getColor(R.color.goal_text_color));
        goalLimitLine.setLabel(getString(R.string.gola_text, String.valueOf(goalValue)));
        goalLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(goalLimitLine);
        // The right axis keeps the goal line but hides its tick labels, and its floor is pinned at
        // zero.
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setAxisMinimum(0);
        // Runs whenever the chart reports the data in its visible window, resetting any tap
        // overlay and rewriting the texts and axis height for that window.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {

            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // When adjustDayRange returns true, this pass ends early and the texts and axis
                // are left unchanged.
                if (chart.adjustDayRange()) {
                    return;
                }
                // clear all filter dataset
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();

                // The visible x bounds are day values, converted to milliseconds and formatted as
                // a range with format type 2.
                long startTimeMillis = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
                long endTimeMillis = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
                String dateRange = MzUtils.formatDateRange(getContext(), startTimeMillis
                        , endTimeMillis, 2);
                timeView.setText(getString(R.string.everyday_value_text, dateRange));
                if (data instanceof CombinedData) {
                    List<BarEntry> entries = (List<BarEntry>) data.getAllEntry();
                    if (entries != null && entries.size() > 0) {
                        // Since sum is an int, each += truncates the running float total. For
                        // example, values 10, 11 and 14 sum to 35 and, over 3 entries, give an
                        // average of 11.
                        int sum = 0;
                        for (Entry entry : entries) {
                            sum += entry.getY();
                        }
                        // Integer division, and a quotient of zero or below is stored as 0.
                        average = sum / entries.size() > 0 ? sum / entries.size() : 0;
                    }
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), average));
                    // An average of 12 or more sizes the axis from the tallest value: a maximum of
                    // 13.6 truncates to 13 and rounds up to 15, while 20 stays 20. Lower averages
                    // get a fixed maximum of 16.
                    if (average >= 12) {
                        // round the axis maximum up to a multiple of 5
                        int maxValue = (int) chart.getYMax();
                        while (true) {
                            if (maxValue % 5 == 0) {
                                break;
                            }
                            maxValue++;
                        }
                        chart.animateRightAxisMax(maxValue);
                    } else {
                        chart.animateRightAxisMax(16);
                    }
                    chart.notifyDataSetChanged();
                }
            }
        });

        // Taps swap the window summary for the value of a single day.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e instanceof BarEntry) {
                    // clear all filter dataset
                    chart.clearAllFilterDataSet();
                    // Every data set turns gray and the tapped entry is added as its own one-entry
                    // "filter" set in the main colour, so only that bar stands out. Clearing first
                    // removes the overlay from an earlier tap.
                    chart.setAllDataSetGray();
                    BarEntry mSelectedEntry = (BarEntry) e;
                    List<BarEntry> filterStandingList = new ArrayList<>();
                    filterStandingList.add(mSelectedEntry);
                    BarDataSet filterBarSet = new BarDataSet(filterStandingList, "filter");
                    filterBarSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                    filterBarSet.setHighLightAlpha(0);
                    filterBarSet.setDrawValues(false);
                    chart.getBarData().addDataSet(filterBarSet);
                    chart.notifyDataSetChanged();

                    // The tapped bar's x value is a day, and its value is truncated to an int for
                    // display.
                    long currentSelectedTime = MzUtils.dayToMillis(e.getX());
                    timeView.setText(MzUtils.formatDateTimeByType(getContext(), currentSelectedTime, 2));
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), (int) e.getY()));
                }
            }

            // Removes the overlay and shows the window range again with the average saved by the
            // last display pass.
            @Override
            public void onNothingSelected() {
                // clear all filter dataset
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();

                String date = MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()),
                        2);
                timeView.setText(getString(R.string.everyday_value_text, date));
                infoView.setText(MzUtils.formatStandingActivityText(getContext(), average));
            }
        });
        // The listeners above read these fields when they fire, and the fields stay null until
        // these lines run.
        timeView = view.findViewById(R.id.standing_activity_content_time);
        infoView = view.findViewById(R.id.standing_activity_content_info);
        return view;
    }

    /**
     * Builds the fragment with no arguments, because its data comes from the view model and the
     * chart.
     */
    public static Fragment newInstance() {
        return new StandingActivityMonthFragment();
    }
}
