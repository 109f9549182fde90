/*
 * Shows a year view of standing activity as a bar chart with one bar per month index, a dashed
 * goal line, and two text views for the period and the value. Records from the view model are
 * averaged per x position, sorted, and pushed into the chart. The chart's display-data callback
 * then recomputes the visible date range and the mean of the shown bars. The selection listener
 * reuses that mean when a selection is cleared. onRecordsLoaded frames the visible window from the
 * first and last records.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandingActivityYearFragment extends StandingActivityBaseFragment {
    public CustomPeriodCombinedChart chart;
    public TextView timeView;
    public TextView infoView;
    /**
     * Mean of the bars last reported by the display-data listener, truncated to an int. It keeps
     * its previous value when that data has no entries, and onNothingSelected shows it again.
     */
    public int averageValue;

    public static Fragment newInstance() {
        return new StandingActivityYearFragment();
    }

    @Override
    public void onRecordsLoaded(StandingActivity firstRecord, StandingActivity lastRecord) {
        // Skipped unless both ends exist, so the chart keeps its current window when either record
        // is missing. Both times become month indexes, the same x unit the bars use, before the
        // window is moved and display data is requested.
        if (firstRecord != null && lastRecord != null) {
            final float firstMonth = MzUtils.toLocalMonthIndex(firstRecord.getTime());
            final float lastMonth = MzUtils.toLocalMonthIndex(lastRecord.getTime());
            chart.setVisibleRangeAndMove(firstMonth, lastMonth);
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
        // The observer is bound to the view lifecycle owner, so LiveData removes it when the view
        // is destroyed. The isAdded check also drops updates that arrive while the fragment is not
        // attached to an activity.
        viewModel.getStandingActivityList().observe(getViewLifecycleOwner(), new Observer<List<StandingActivity>>() {
            @Override
            public void onChanged(List<StandingActivity> records) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                ArrayList<BarEntry> yValues = MzUtils.convertStandingActivityToYearEntries(records);
                List<BarEntry> values = new ArrayList<>();
                Map<String, BarEntry> valuesMap = new HashMap<>();
                // Average the values that share the same x position.
                for (int i = 0; i < yValues.size(); i++) {
                    float totalVal = 0;
                    int count = 0;
                    for (int j = 0; j < yValues.size(); j++) {
                        if (yValues.get(i).getX() == yValues.get(j).getX()) {
                            totalVal = totalVal + yValues.get(j).getY();
                            count++;
                        }
                    }
                    // Each entry rescans the whole list for its group, so every member of a group
                    // yields the same mean. For example, two entries at x=5 with y 8 and 10 both
                    // produce (8+10)/2 = 9.
                    BarEntry entry = new BarEntry(yValues.get(i).getX(), totalVal / count);
                    // The key is the integer part of x, so the identical results for one group
                    // overwrite each other and leave a single bar per position.
                    valuesMap.put(String.valueOf((int) yValues.get(i).getX()), entry);
                }
                for (String key : valuesMap.keySet()) {
                    values.add(valuesMap.get(key));
                }
                // HashMap iteration order is arbitrary, so the bars are sorted by x before they
                // reach the chart.
                Collections.sort(values, new EntryXComparator());
                BarDataSet dataSet = new BarDataSet(values, null);
                dataSet.setDrawValues(false);
                dataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                dataSet.setHighLightAlpha(0);
                BarData data = new BarData(dataSet);
                // Width is in x units, so each bar fills 0.4 of one month slot.
                data.setBarWidth(0.4F);
                // The first load wraps the bars in a new CombinedData. Later loads replace the
                // bars inside the existing CombinedData and rebuild the renderers and their
                // buffers for the new data set before redrawing.
                if (chart.getData() == null) {
                    CombinedData combinedData = new CombinedData();
                    combinedData.setData(data);
                    chart.setData(combinedData);
                } else {
                    chart.getData().setData(data);
                    ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                    chart.getRenderer().initBuffers();
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_standing_activity_content, container, false);
        chart = root.findViewById(R.id.standing_activity_content_chart);
        // Text shown while the chart has no data.
        chart.setNoDataText(getString(R.string.standing_activity_no_data_text));
        chart.setupChart(5);
        chart.getAxisRight().setAxisMinimum(0f);
        // The goal is truncated to an int, so the limit line's position and its label use the same
        // whole value.
        int goalValue = (int) MzUtils.getStandingActivityGoal(getActivity());
        final LimitLine stepGoalLine = new LimitLine(goalValue);
        stepGoalLine.setLabel(getString(R.string.gola_text, String.valueOf(goalValue)));
        // Dashes are 5 long with gaps of 5, starting at phase 0.
        stepGoalLine.enableDashedLine(5f, 5f, 0f);
        final Resources resources = getResources();
        stepGoalLine.setLineColor(resources.getColor(R.color.standing_activity_goal_line_color));
        stepGoalLine.setTextColor(resources.getColor(R.color.goal_text_color));
        stepGoalLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(stepGoalLine);
        chart.getAxisRight().setDrawLabels(false);
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Any selection overlay is cleared and colours restored first, so a bar selected
                // before the window changed does not stay highlighted.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                // The visible x bounds are truncated to whole month indexes and then converted to
                // timestamps for the range label.
                long minTimestamp = MzUtils.monthIndexToMillis((int) (chart.getLowestVisibleXForDisplay()));
                long maxTimestamp = MzUtils.monthIndexToMillis((int) (chart.getHighestVisibleXForDisplay()));
                timeView.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), minTimestamp, maxTimestamp, 1)));
                if (data instanceof CombinedData) {
                    List<Entry> xValues = (List<Entry>) data.getAllEntry();
                    if (xValues != null && xValues.size() > 0) {
                        // The running sum is truncated to int at each step. For example, bars 9.5
                        // and 10.5 give (int)9.5 = 9, then (int)(9 + 10.5) = 19, and 19 / 2 = 9.
                        int totalVal = 0;
                        for (Entry xValue : xValues) {
                            totalVal = (int) (totalVal + xValue.getY());
                        }
                        // A negative mean is clamped to 0.
                        averageValue = (totalVal / xValues.size()) > 0 ? (totalVal / xValues.size()) : 0;
                    }
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), averageValue));
                    // With an average of 12 or more, the axis top follows the data: a yMax of 13.7
                    // truncates to 13 and is raised to 15. Below 12, the top is fixed at 16.
                    if (averageValue >= 12) {
                        // Round the axis maximum up to a multiple of 5.
                        int maxLim = (int) chart.getYMax();
                        while (maxLim % 5 != 0) {
                            maxLim++;
                        }
                        chart.animateRightAxisMax(maxLim);
                    } else {
                        chart.animateRightAxisMax(16f);
                    }
                    chart.notifyDataSetChanged();
                }
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The one-entry "filter" set is added after clearAllFilterDataSet and
                // setAllDataSetGray, so it keeps the main colour while the existing sets are
                // greyed. This draws the selected bar over its grey copy.
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();
                    List<BarEntry> entryList = new ArrayList<>();
                    entryList.add((BarEntry) e);
                    BarDataSet dataSet = new BarDataSet(entryList, "filter");
                    dataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                    dataSet.setHighLightAlpha(0);
                    dataSet.setDrawValues(false);
                    chart.getBarData().addDataSet(dataSet);
                    chart.notifyDataSetChanged();
                    // The bar's x is a month index, so the label shows that single month and the
                    // bar's value truncated to int.
                    long timestamp = MzUtils.monthIndexToMillis(e.getX());
                    timeView.setText(getString(R.string.everyday_value_text, MzUtils.formatDateTimeByType(getContext(), timestamp, 1)));
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(), (int) e.getY()));
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing a selection restores the range label and the averageValue stored by the
                // last display-data update, without recomputing either.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                long minTimestamp = MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay());
                long maxTimestamp = MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay());
                timeView.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), minTimestamp, maxTimestamp, 1)));
                infoView.setText(MzUtils.formatStandingActivityText(getContext(), averageValue));
            }
        });
        // These views are looked up after the listeners are registered; the listeners read them
        // only when they fire.
        timeView = root.findViewById(R.id.standing_activity_content_time);
        infoView = root.findViewById(R.id.standing_activity_content_info);
        return root;
    }
}
