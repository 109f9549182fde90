/*
 * Plots a value derived from each sample's distance against time as a filled line chart, and shows
 * the record's average time per kilometre in the summary line. A caller builds it with the
 * three-value constructor, which stores the record id, duration and total distance in the
 * arguments. onViewCreated reads these back, binds the views, gets the ViewModel and starts
 * observing. Each delivered list rebuilds the entries and reconfigures the axes, with the
 * right-axis labels formatted as minutes and seconds by MzUtils.
 */
package com.meizu.wearable.health.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDataDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class FitnessExerciseSpeedLineChartFragment extends BaseFragment {

    private ExerciseDataDetailViewModel viewModel;
    private LineChartUtils chartUtils;
    /**
     * Largest y value plotted so far, passed as the right-axis maximum. It is never reset between
     * deliveries.
     */
    private float maxEntryValue = 0f;
    private float paceNumerator = 5.0f;
    /**
     * Metres per kilometre; both the per-sample value and the average divide distances by this.
     */
    private float distanceUnit = 1000.0f;
    private List<Entry> entries;
    private LineChart lineChart;
    private TextView chartTitle;
    private TextView summaryView;
    private long exerciseRecordTime;
    private long exerciseRecordId;

    private float totalDistance;


    /**
     * The system recreates the fragment through this constructor; onViewCreated reads the values
     * back from the arguments.
     */
    public FitnessExerciseSpeedLineChartFragment() {
    }

    /**
     * The record id, duration and total distance are kept in the arguments too.
     */
    public FitnessExerciseSpeedLineChartFragment(long exerciseRecordId, long exerciseRecordTime, float totalDistance) {
        // These fields are overwritten in onViewCreated from the same values stored in the
        // arguments.
        this.exerciseRecordId = exerciseRecordId;
        this.exerciseRecordTime = exerciseRecordTime;
        this.totalDistance = totalDistance;
        Bundle arguments = new Bundle();
        arguments.putLong("exerciseRecordId", exerciseRecordId);
        arguments.putLong("exerciseRecordTime", exerciseRecordTime);
        arguments.putFloat("totalDistance", totalDistance);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fitness_exercise_common_linechart_fragment, container, false);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If a key is missing, Bundle returns 0 for the long values and 0f for the float value.
        exerciseRecordId = getArguments().getLong("exerciseRecordId");
        exerciseRecordTime = getArguments().getLong("exerciseRecordTime");
        totalDistance = getArguments().getFloat("totalDistance");

        lineChart = view.findViewById(R.id.line_chart);
        chartTitle = view.findViewById(R.id.line_chart_title);
        summaryView = view.findViewById(R.id.summary_value);

        chartUtils = new LineChartUtils(lineChart, getContext());


        entries = new ArrayList<>();
        chartTitle.setText(getActivity().getString(R.string.speed_line_chart_title));
        summaryView.setTextColor(getActivity().getColor(R.color.speed_line_chart_color));
        // 获取ViewModel
        viewModel = new ViewModelProvider(this).get(ExerciseDataDetailViewModel.class);
        // 观察数据
        observeExerciseData();
    }


    public void observeExerciseData() {

        viewModel.getExerciseDataDetails(exerciseRecordId).observe(getViewLifecycleOwner(), new Observer<List<ExerciseDataDetail>>() {
            @Override
            public void onChanged(List<ExerciseDataDetail> exerciseDataDetails) {
                entries.clear();
                // Stays "--" when there is no data, and that text goes into the summary.
                String avgOnefKmPaceData = "--";
                float onefKmPace;
                if (exerciseDataDetails == null || exerciseDataDetails.size() <= 0) {
                    showEmptyChart();
                } else {
                    for (int i = 0; i < exerciseDataDetails.size(); i++) {
                        float distance = exerciseDataDetails.get(i).getExerciseDataDetailDistance();
                        //timeoffset
                        float pace = exerciseDataDetails.get(i).getExerciseDataTimeStamp() - exerciseDataDetails.get(0).getExerciseDataTimeStamp();
                        if (distance > 0.0f) {
                            // For a distance of 2500, this gives 5 / 2.5 * 1000 = 2000, and the
                            // plotted y is 2000 / 3, about 666.7.
                            onefKmPace = paceNumerator / (distance / distanceUnit) * 1000;
                        } else {
                            // A zero or negative distance plots 0 instead of dividing by zero.
                            onefKmPace = 0.0f;
                        }
                        // Unlike the heart-rate chart, every sample yields an entry, including
                        // zero-distance ones, and entries are not sorted here.
                        entries.add(new Entry(pace, onefKmPace / 3));
                        if (maxEntryValue < onefKmPace / 3) {
                            maxEntryValue = onefKmPace / 3;
                        }
                    }
                    if (entries.size() > 0) {
                        float avgDistance = totalDistance / distanceUnit;
                        // This is exerciseRecordTime divided by kilometres and truncated to a
                        // long. For example, totalDistance 5000 and exerciseRecordTime 1500 give
                        // 1500 / 5 = 300. A distance of zero gives 0.
                        long onefkmPaceSeconds = (long) ((avgDistance > 0) ? exerciseRecordTime / avgDistance : 0);
                        avgOnefKmPaceData = MzUtils.formatMinutesSeconds(onefkmPaceSeconds);

                        chartUtils.setFilledLineData(entries, getActivity().getColor(R.color.speed_line_chart_color), R.drawable.exercise_speed_linechart_bg, false);
                        lineChart.getXAxis().setDrawAxisLine(false);
                    } else {
                        showEmptyChart();
                    }
                }
                // The axes are configured on both the data path and the empty path.
                chartUtils.configureMinuteAxis(exerciseRecordTime);
                chartUtils.configureRightAxis(maxEntryValue);
                // A new formatter replaces the old one on each delivery; it truncates each axis
                // value to a long before formatting it as minutes and seconds.
                lineChart.getAxisRight().setValueFormatter(new ValueFormatter() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public String getFormattedValue(float value) {
                        return MzUtils.formatMinutesSeconds((long) value);
                    }
                });
                // The summary is set on every delivery, showing either the computed average or
                // "--".
                summaryView.setText(getActivity().getString(R.string.speed_line_chart_value_summary, avgOnefKmPaceData));
            }
        });

    }


    private void showEmptyChart() {
        // Clearing the chart's data lets the speed-specific no-data message set below be shown.
        lineChart.clear();
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.setNoDataText(getActivity().getString(R.string.speed_empty_line_chart));
        lineChart.setNoDataTextColor(getActivity().getColor(R.color.chart_no_data_color));
    }
}
