/*
 * Shows standing activity for a time range as a bar chart with a total-against-goal summary.
 * onViewCreated binds the views, wraps the chart in BarChartUtils and gets the view model. After
 * that, each onTimeRangeChanged call swaps in LiveData for the new range. On every emission it
 * fills the chart and summary, then sets the x axis bounds and formatter and the left axis scale.
 * register adds this fragment to an ObservableManager.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.interfaces.FragmentObserver;
import com.meizu.wearable.health.interfaces.ObservableManager;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StandingActivityViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FitnessCalendarDetailStandingActivityFragment extends BaseFragment implements FragmentObserver {

    public CustomPeriodCombinedChart chart;
    public TextView titleView;
    public TextView summaryView;
    public BarChartUtils chartUtils;
    public StandingActivityViewModel viewModel;
    /**
     * LiveData for the range currently shown, kept so its observers can be removed when the range
     * changes.
     */
    private LiveData<List<StandingActivity>> rangeLiveData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fitness_calendar_detail_common_barchart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chart = view.findViewById(R.id.barChart);
        titleView = view.findViewById(R.id.title);
        summaryView = view.findViewById(R.id.summary);

        chartUtils = new BarChartUtils(chart);
        titleView.setText(getActivity().getString(R.string.fitness_standing_per_title));
        summaryView.setTextColor(getActivity().getColor(R.color.standing_activity_main_color));

        // onTimeRangeChanged relies on this field and on the view lifecycle owner, so it must not
        // run before onViewCreated.
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
    }

    @Override
    public void onTimeRangeChanged(long startTime, long endTime) {
        // The LiveData is observed with the view lifecycle as owner, and only the latest range is
        // observed. The check below guards against callbacks after this fragment is detached.
        if (rangeLiveData != null) {
            rangeLiveData.removeObservers(getViewLifecycleOwner());
        }
        rangeLiveData = viewModel.getStandingActivityListInRange(startTime, endTime);
        rangeLiveData.observe(getViewLifecycleOwner(), new Observer<List<StandingActivity>>() {
            @Override
            public void onChanged(List<StandingActivity> standingActivities) {
                if (!isDetached() && isAdded()) {
                    boolean isEmpty = false;
                    // Starts at 1 so the left axis maximum is at least 1 even when every bar is
                    // zero or the list is empty.
                    int maxY = 1;
                    if (standingActivities != null && standingActivities.size() > 0) {
                        // The goal is read from the first record only.
                        short goal = standingActivities.get(0).getGoal();
                        ArrayList<BarEntry> entries = MzUtils.convertStandingActivityToEntries(standingActivities);
                        // When the conversion yields no entries the method returns here, so the
                        // axes keep their previous configuration.
                        if (entries.size() == 0) {
                            chart.clear();
                            chart.setNoDataText("");
                            // a goal of -1 means no goal is set; 12 is the default
                            summaryView.setText("0/" + (goal == -1 ? 12 : goal));
                            return;
                        } else {
                            isEmpty = false;
                            int total = 0;
                            for (BarEntry entry : entries) {
                                // Only positive bars count. For bars 1, 0 and 2 the total is 3 and
                                // maxY is 2, and with a goal of -1 the summary reads 3/12. The
                                // compound assignment narrows each float sum back to int.
                                if (entry.getY() > 0) {
                                    total += entry.getY();
                                    if (entry.getY() > maxY) {
                                        maxY = (int)entry.getY();
                                    }
                                }
                            }
                            chartUtils.setData(entries, getActivity().getColor(R.color.standing_activity_main_color), false);
                            summaryView.setText(total + "/" + (goal == -1 ? 12 : goal));
                        }
                    } else {
                        // With no records there is no goal to read, so the default of 12 is shown.
                        isEmpty = true;
                        chart.clear();
                        chart.setNoDataText("");
                        summaryView.setText("0/" + 12);
                    }
                    // Reached for a non-empty chart or an empty list, but not after the early
                    // return above.
                    configureXAxis(startTime, endTime, isEmpty);
                    configureLeftAxis(maxY);
                }
            }
        });
    }

    /**
     * Styles the x axis and installs a formatter that prints minute values as HH:mm.
     */
    public final void configureXAxis(long startTime, long endTime, boolean isEmpty) {
        XAxis xAxis =chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#59000000"));
        // Bounds come from the requested range only when there is no data. Otherwise the chart
        // computes the range from the data.
        if (isEmpty) {
            xAxis.setAxisMinimum(MzUtils.toLocalMinutes(startTime));
            xAxis.setAxisMaximum(MzUtils.toLocalMinutes(endTime));
        } else {
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @SuppressLint("SimpleDateFormat")
            public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            @Override
            public String getFormattedValue(float value) {
                // values are minutes
                long time = (long)value * 60 * 1000;
                // A value that lands exactly on a day boundary, at or beyond the truncated highest
                // visible x, is shown as 24:00 rather than 00:00, so the last label of a full day
                // reads as its end.
                if (time % 86400000L == 0 && value >= (long) chart.getHighestVisibleX()) {
                    return "24:00";
                }
                // Subtracting the zone offset at epoch 0 cancels the offset the formatter adds in
                // the default zone, so the minutes print as they are: value 90 is 5,400,000 ms and
                // shows 01:30.
                return timeFormat.format(time - TimeZone.getDefault().getOffset(0));
            }
        });
    }

    /**
     * Scales the left axis from 0 to maxY with exactly three labels (for maxY 4 these are 0, 2 and
     * 4) and draws dashed grid lines.
     */
    public final void configureLeftAxis(int maxY) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(3, true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maxY);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setGridColor(Color.parseColor("#59000000"));
    }

    /**
     * A null manager is ignored; otherwise this fragment is added as one of its observers.
     */
    public void register(ObservableManager observableManager) {
        if (observableManager != null) {
            observableManager.addObserver(this);
        }
    }
}
