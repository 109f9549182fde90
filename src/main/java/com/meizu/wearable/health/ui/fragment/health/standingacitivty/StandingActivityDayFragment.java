/*
 * Day-period standing chart. onCreateView sets up the chart and its listeners, and
 * onActivityCreated fills it from the view model's standing list. When the first and last records
 * arrive, the visible range is moved to span them. The display-change listener recomputes the
 * date-range label and the summed value into the shared sum field. The selection listener
 * highlights one bar by greying all sets and adding a one-entry filter set, and onNothingSelected
 * restores colours and shows the stored sum again.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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

public class StandingActivityDayFragment extends StandingActivityBaseFragment{
    public final String TAG = "StandingActivityDayFragment";

    public CustomPeriodCombinedChart chart;
    public TextView timeView;
    public TextView infoView;

    public int sum;

    @Override
    public void onRecordsLoaded(StandingActivity start, StandingActivity end) {
        if (start == null || end == null) {
            return;
        }
        float startMinutes = MzUtils.toLocalMinutes(start.getTime());
        float endMinutes = MzUtils.toLocalMinutes(end.getTime());
        chart.setVisibleRangeAndMove(startMinutes,endMinutes);
        chart.asyncGetDisplayData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same owner as in the base class, so this yields the instance already created there.
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
        viewModel.getStandingActivityList().observe(getViewLifecycleOwner(), standingActivities -> {
            if (isDetached() || !isAdded()){
                return;
            }
            // Every emission builds a fresh data set from the whole list, which replaces the
            // previous bars rather than adding to them.
            BarDataSet dataSet = new BarDataSet(MzUtils.convertStandingActivityToEntries(standingActivities), null);
            dataSet.setDrawValues(false);
            dataSet.setHighLightAlpha(0);
            dataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
            BarData barData = new BarData(dataSet);
            // The width is in x units, which are minutes here.
            barData.setBarWidth(30f);
            // The first emission wraps the bars in new CombinedData. Later emissions swap the bar
            // data and rebuild renderers and buffers before redrawing, so the new set is drawn.
            if (chart.getData() == null) {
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
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call creates the view model and starts loading the records. Its returned view
        // is discarded in favour of this fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_standing_activity_content,container,false);
        chart = view.findViewById(R.id.standing_activity_content_chart);
        chart.setNoDataText(getString(R.string.standing_activity_no_data_text));
        chart.setupChart(2);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()){
                    return;
                }
                // Any selection overlay is removed before totals are computed, so the filter bar
                // is not counted twice.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                timeView.setText(MzUtils.formatDateRange(getContext(),MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()), 5));
                if (data instanceof CombinedData) {
                    // Unlike the card, negative values are also added. As sum is an int, each
                    // addition truncates the running total.
                    sum = 0;
                    List<Entry> entries = data.getAllEntry();
                    if (entries != null && entries.size() > 0){
                        for (Entry entry : entries) {
                            sum += entry.getY();
                        }
                    }
                    // The stored sum is reused by onNothingSelected to restore this text after a
                    // selection is cleared.
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(),sum));
                }
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    // All sets are greyed first, and the single chosen entry is then redrawn in
                    // the main colour as a separate filter set on top.
                    chart.setAllDataSetGray();
                    List<BarEntry> values = new ArrayList<>();
                    values.add((BarEntry) e);
                    BarDataSet filterDataSet = new BarDataSet(values, "filter");
                    filterDataSet.setColor(getResources().getColor(R.color.standing_activity_main_color));
                    filterDataSet.setHighLightAlpha(0);
                    filterDataSet.setDrawValues(false);
                    chart.getBarData().addDataSet(filterDataSet);
                    chart.notifyDataSetChanged();
                    // x is in minutes and is converted back to milliseconds to format the bar's
                    // own time.
                    long time = MzUtils.minutesToMillis(e.getX());
                    timeView.setText(MzUtils.formatDateTimeByType(getContext(), time, 10));
                    infoView.setText(MzUtils.formatStandingActivityText(getContext(),(int) e.getY()));
                }
            }

            @Override
            public void onNothingSelected() {
                // Undoes the selection overlay and shows the range and total from the last display
                // change again.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                timeView.setText(MzUtils.formatDateRange(getContext(),MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()), 5));
                infoView.setText(MzUtils.formatStandingActivityText(getContext(),sum));
            }
        });
        // The listeners above read these fields, which are assigned here before the view is
        // returned.
        timeView = view.findViewById(R.id.standing_activity_content_time);
        infoView = view.findViewById(R.id.standing_activity_content_info);
        return view;
    }

    public static Fragment newInstance() {
        return new StandingActivityDayFragment();
    }
}
