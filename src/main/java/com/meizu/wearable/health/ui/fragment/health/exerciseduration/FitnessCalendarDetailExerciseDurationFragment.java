/*
 * Shows a bar chart of exercise minutes for whatever time range an ObservableManager reports, with
 * a "total/goal" summary line above it. onViewCreated binds the views, the chart helper and the
 * ViewModel, and it must run before the first onTimeRangeChanged call because that method uses all
 * three. Each range change subscribes to that range's LiveData. The callback adds up the
 * durations, picks the y-axis top and updates the summary, then hands the range and the chosen
 * maximum to configureXAxis and configureYAxis.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.interfaces.FragmentObserver;
import com.meizu.wearable.health.interfaces.ObservableManager;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDurationViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FitnessCalendarDetailExerciseDurationFragment extends BaseFragment implements FragmentObserver {

    private CustomPeriodCombinedChart chart;
    private TextView title;
    private TextView summary;
    private ExerciseDurationViewModel viewModel;
    private BarChartUtils chartUtils;
    /**
     * The LiveData for the current range, kept so that the next range change can detach its
     * observer; it stays null until the first range arrives.
     */
    private LiveData<List<ExerciseDuration>> exerciseDurationsData;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.fragment_fitness_calendar_detail_common_barchart, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = view.findViewById(R.id.barChart);
        title = view.findViewById(R.id.title);
        summary = view.findViewById(R.id.summary);
        // The helper wraps the chart found just above, so it can only be built after the view
        // lookups.
        chartUtils = new BarChartUtils(chart);
        title.setText(getActivity().getString(R.string.fitness_duration_minutes_title));
        summary.setTextColor(getActivity().getColor(R.color.exercise_default_complete_percent_color));
        // The ViewModel is scoped to this fragment, and onTimeRangeChanged dereferences it, so
        // range callbacks that arrive before this line would fail.
        viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
    }

    public void registerObserver(ObservableManager observableManager) {
        // With a null manager nothing is registered, and the fragment then never receives range
        // changes.
        if (observableManager != null) {
            observableManager.addObserver(this);
        }
    }

    /**
     * Each call replaces the previous range's observer with one tied to the fragment's lifecycle.
     */
    @Override
    public void onTimeRangeChanged(final long minTimestampOffset, final long maxTimestampOffset) {
        // Detaching first stops a slower, older range from overwriting the chart after a newer one
        // has been shown.
        if (exerciseDurationsData != null) {
            exerciseDurationsData.removeObservers(this);
        }
        (exerciseDurationsData = viewModel
                .getExerciseDurations(minTimestampOffset, maxTimestampOffset))
                .observe(
                        this,
                        new Observer<List<ExerciseDuration>>() {
                            @Override
                            public void onChanged(List<ExerciseDuration> durations) {
                                // LiveData can still deliver around lifecycle edges, and
                                // getActivity() and the views below need an attached fragment.
                                if (!FitnessCalendarDetailExerciseDurationFragment.this.isDetached()
                                        && FitnessCalendarDetailExerciseDurationFragment.this.isAdded()) {
                                    boolean isChartEmpty = true;
                                    // 30 is both the smallest y-axis top and the fallback goal
                                    // shown when the data carries no goal.
                                    int yAxisMax = 30;
                                    if(durations != null && durations.size() > 0) {
                                        // Only the first record's goal is used; a value of -1
                                        // means no goal is set.
                                        short goal = durations.get(0).getGoal();
                                        ArrayList<BarEntry> exerciseDurations = MzUtils.convertExerciseDurationToEntries(durations);
                                        if(exerciseDurations.size() != 0) {
                                            float sum = 0;
                                            // Seeding with 30 keeps the axis at least 30 tall:
                                            // bars of 10 and 20 leave it at 30, while a bar of 45
                                            // raises it to 45.
                                            float durationMax = yAxisMax;
                                            for(BarEntry barEntry: exerciseDurations) {
                                                // Zero and negative bars add nothing to the sum and
                                                // cannot set the maximum.
                                                if(barEntry.getY() > 0) {
                                                    sum += barEntry.getY();
                                                    if (barEntry.getY() > durationMax) {
                                                        durationMax = barEntry.getY();
                                                    }
                                                }
                                            }
                                            isChartEmpty = false;
                                            // The cast drops any fraction, so a maximum of 45.7
                                            // becomes 45.
                                            yAxisMax = (int) durationMax;
                                            chartUtils.setData(exerciseDurations, getActivity().getColor(R.color.exercise_default_complete_percent_color),false);
                                            // For bars 10, 45 and 0 with goal -1, this shows
                                            // "55.0/30".
                                            summary.setText(String.format("%.1f", sum) + "/" + (goal!=-1?goal:30));
                                        } else {
                                            chart.clear();
                                            chart.setNoDataText("");
                                            summary.setText(0 + "/" + (goal!=-1?goal:yAxisMax));
                                            // The early return skips both axis setups, so the axes
                                            // keep their previous configuration.
                                            return;
                                        }
                                    }else {
                                        chart.clear();
                                        chart.setNoDataText("");
                                        // A null or empty list lands here and then falls through,
                                        // so the axes are still configured as an empty chart with
                                        // a top of 30.
                                        summary.setText(0 + "/" + yAxisMax);
                                    }
                                    configureXAxis(minTimestampOffset, maxTimestampOffset, isChartEmpty);
                                    configureYAxis(yAxisMax);
                                }
                            }
                        });
    }

    private void configureXAxis(long minTimestampOffset, long maxTimestampOffset, boolean isChartEmpty) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#59000000"));

        if(isChartEmpty) {
            // Without bars the chart has no extent of its own, so the bounds come from the
            // requested range converted to minutes.
            xAxis.setAxisMinimum(MzUtils.toLocalMinutes(minTimestampOffset));
            xAxis.setAxisMaximum(MzUtils.toLocalMinutes(maxTimestampOffset));
        }
        // X values are minutes; a full day at the right edge is shown as 24:00
        xAxis.setValueFormatter(new ValueFormatter() {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            @Override
            public String getFormattedValue(float value) {
                // X values count minutes, so a value of 90 becomes 5,400,000 ms.
                long timeInMillis = (long) value * (60 * 1000);
                // A whole-day multiple at or beyond the right edge reads "24:00" instead of
                // wrapping to "00:00"; for example, 1440 minutes is exactly one day.
                if(timeInMillis % DateUtils.DAY_IN_MILLIS == 0 && value >= (long) chart.getHighestVisibleX()){
                    return "24:00";
                }
                // SimpleDateFormat applies the default zone, so subtracting that zone's offset at
                // epoch 0 lets the minute count read as a clock time, for example 90 as 01:30.
                return timeFormat.format(timeInMillis - TimeZone.getDefault().getOffset(0));
            }
        });
    }

    private void configureYAxis(int maxValue) {
        YAxis yAxis = chart.getAxisLeft();
        // Forcing 3 evenly spaced labels from 0 to the maximum gives 0, 15 and 30 when the maximum
        // is 30.
        yAxis.setLabelCount(3, true);

        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(maxValue);
        yAxis.setEnabled(true);

        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(5f, 5f, 0f);
        yAxis.setGridColor(Color.parseColor("#59000000"));
    }
}
