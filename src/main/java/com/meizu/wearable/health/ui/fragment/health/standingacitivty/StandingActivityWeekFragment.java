/*
 * Shows standing activity per week as a bar chart with a dashed goal line and two text views. The
 * text views summarise either the visible window or a single tapped bar. The view model's record
 * list is observed from onActivityCreated and becomes bars inside the chart's combined data, while
 * onRecordsLoaded moves the visible range and asks the chart for display data. The display
 * listener clears any selection, then recomputes the window date text, the integer average and the
 * right-axis maximum. The average field is shared with onNothingSelected, and because the chart is
 * created in onCreateView, every other callback relies on that method having run first.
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

public class StandingActivityWeekFragment extends StandingActivityBaseFragment {
    private TextView timeView;
    private TextView infoView;
    private CustomPeriodCombinedChart chart;
    /**
     * Whole-number mean of the bar values in the last displayed window, reused when a selection is
     * cleared. It is unchanged when a window has no entries.
     */
    private int average;

    /**
     * Creates the fragment without arguments, because all of its data comes from the view model
     * and the chart.
     */
    public static Fragment newInstance() {
        return new StandingActivityWeekFragment();
    }

    /**
     * Both record times become local day ordinals on the chart's x axis, and the range moves
     * before display data is requested. Nothing happens if either record is null.
     */
    @Override
    public void onRecordsLoaded(StandingActivity last, StandingActivity first) {
        if (last != null && first != null) {
            chart.setVisibleRangeAndMove(MzUtils.toLocalDayOrdinal(last.getTime()),
                    MzUtils.toLocalDayOrdinal(first.getTime()));
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragment-scoped view model, observed through the view lifecycle owner so that updates
        // stop once the view is destroyed.
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
        viewModel.getStandingActivityList().observe(getViewLifecycleOwner(),
                new Observer<List<StandingActivity>>() {
                    @Override
                    public void onChanged(List<StandingActivity> standingActivities) {
                        // Drops deliveries after the fragment has left its activity, where reading
                        // resources would fail.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The bars hide their value labels and their highlight, so selection shows
                        // only through the filter overlay.
                        List<BarEntry> entries = MzUtils.convertStandingActivityToWeekEntries(standingActivities);
                        BarDataSet barDataSet = new BarDataSet(entries, null);
                        barDataSet.setDrawValues(false);
                        barDataSet.setHighLightAlpha(0); //高亮透明度
                        barDataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                        BarData barData = new BarData(barDataSet);
                        // Width is measured in x units of one day, so each bar takes a fifth of
                        // its day slot.
                        barData.setBarWidth(0.2f); // set custom bar width
                        // The first delivery creates the combined data. Later ones replace the bar
                        // data in place, then rebuild the renderer's sub-renderers and buffers for
                        // the new entries before bounds are recomputed and the chart is redrawn.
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
        chart.setupChart(3);
        // The goal is cast to int for both the line position and its label text, so 12.7 becomes
        // 12.
        int goalValue = (int)MzUtils.getStandingActivityGoal(getActivity());
        LimitLine goalLimitLine = new LimitLine(goalValue);
        Resources resources = getResources();
        // Dash pattern of 5 units drawn and 5 skipped, with no phase offset.
        goalLimitLine.enableDashedLine(5f, 5f, 0f);
        goalLimitLine.setLineColor(resources.getColor(R.color.standing_activity_goal_line_color));
        goalLimitLine.setTextColor(resources.getColor(R.color.goal_text_color));
        goalLimitLine.setLabel(getString(R.string.gola_text, String.valueOf(goalValue)));
        goalLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(goalLimitLine);
        // The goal line stays on the right axis while that axis hides its tick labels.
        chart.getAxisRight().setDrawLabels(false);
        // Fires each time the chart reports the data inside its visible window.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // A new window replaces any tapped-bar selection with the window summary.
                chart.highlightValues(null);
                // Clears the tap overlay and returns all bars to their normal colour, so the
                // summary below matches what is drawn.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                // The lowest and highest visible x values are days. They are converted to
                // milliseconds and formatted as a range with format type 3.
                long startTimeMillis = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
                long endTimeMillis = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
                String dateRange = MzUtils.formatDateRange(getContext(), startTimeMillis
                        , endTimeMillis, 3);
                timeView.setText(getString(R.string.everyday_value_text, dateRange));
                if (data instanceof CombinedData) {
                    // The cast assumes the display data holds only bar entries.
                    List<BarEntry> entries = (List<BarEntry>) data.getAllEntry();
                    if (entries != null && entries.size() > 0) {
                        // The int sum truncates its float total at each +=. For example, 8, 9 and
                        // 13 add up to 30, and 30 / 3 gives an average of 10.
                        int sum = 0;
                        for (Entry entry : entries) {
                            sum += entry.getY();
                        }
                        // Integer division, and a result of zero or below is stored as 0.
                        average = sum / entries.size() > 0 ? sum / entries.size() : 0;
                    }
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), average));
                    // At an average of 12 or more, the axis maximum is the tallest value truncated
                    // and then rounded up to a multiple of 5, for example 17.2 becomes 17 and then
                    // 20. Below 12, the maximum is fixed at 16.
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
                    // Makes the chart recompute its bounds from the current data.
                    chart.notifyDataSetChanged();
                }
            }
        });

        // A tap replaces the window summary with the value of the chosen day.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e instanceof BarEntry) {
                    // clear all filter dataset
                    chart.clearAllFilterDataSet();
                    // All data sets turn gray and the chosen entry is added again as a one-entry
                    // "filter" set in the main colour. That bar alone stays coloured, and clearing
                    // first removes the overlay from an earlier tap.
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

                    // The entry's x value is a day converted to milliseconds for format type 3,
                    // and its value is truncated to an int.
                    long currentSelectedTime = MzUtils.dayToMillis(e.getX());
                    timeView.setText(MzUtils.formatDateTimeByType(getContext(),
                            currentSelectedTime,
                            3));
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), (int) e.getY()));
                }
            }

            // Removes the overlay and restores the window range text and the average kept from the
            // last display pass.
            @Override
            public void onNothingSelected() {
                // clear all filter dataset
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();

                String date = MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()),
                        3);
                timeView.setText(getString(R.string.everyday_value_text, date));
                infoView.setText(MzUtils.formatStandingActivityText(getContext(), average));
            }
        });
        // The listeners above read these fields only when they fire, and the fields are null until
        // these assignments run.
        timeView = view.findViewById(R.id.standing_activity_content_time);
        infoView = view.findViewById(R.id.standing_activity_content_info);
        return view;
    }
}
