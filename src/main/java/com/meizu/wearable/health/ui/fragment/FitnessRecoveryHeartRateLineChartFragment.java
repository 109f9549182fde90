/*
 * Draws the heart-rate recovery curve for one exercise from the ExerciseRecord passed in the
 * arguments under "Exercise_bundle". It plots three points at 0, 60000 and 180000 ms: the record's
 * heart rate, then its one-minute and three-minute recovery rates. The summary shows the drop from
 * the first point to each recovery point. If no positive three-minute value is present, the chart
 * is cleared to its no-data text and the summary shows dashes.
 */
package com.meizu.wearable.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.viewmodel.HeartRateRecordViewModel;

import java.util.ArrayList;
import java.util.List;

public class FitnessRecoveryHeartRateLineChartFragment extends BaseFragment {
    private LineChart lineChart;
    private TextView chartTitle;
    private TextView summaryView;
    private int heartRate;
    private int oneMinRecoveryHeartRate;
    private int threeMinRecoveryHeartRate;
    private long endTime;
    private float maxValue;
    private LineChartUtils chartUtils;
    private HeartRateRecordViewModel viewModel;
    private List<Entry> entries;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views, chart helper and entry list are set up before loadRecoveryData, which uses all of
        // them.
        super.onViewCreated(view, savedInstanceState);
        lineChart = view.findViewById(R.id.line_chart);
        chartTitle = view.findViewById(R.id.line_chart_title);
        summaryView = view.findViewById(R.id.summary_value);
        chartUtils = new LineChartUtils(lineChart, getContext());
        entries = new ArrayList<>();
        chartTitle.setText(R.string.heart_rate_recovery_record_line_chart_title);
        summaryView.setTextColor(getActivity().getColor(R.color.heart_rate_recovery_color));
        viewModel = new ViewModelProvider(this).get(HeartRateRecordViewModel.class);
        loadRecoveryData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fitness_exercise_common_linechart_fragment, container, false);
    }

    public void loadRecoveryData() {
        // This requires arguments holding an ExerciseRecord under "Exercise_bundle", otherwise a
        // null dereference follows.
        Bundle args = getArguments();
        ExerciseRecord recordBean = (ExerciseRecord) args.getSerializable("Exercise_bundle");
        heartRate = recordBean.getExerciseRecordHeartRate();
        oneMinRecoveryHeartRate = recordBean.getExerciseRecordOneMinResHeartRate();
        threeMinRecoveryHeartRate = recordBean.getExerciseRecordThreeMinResHeartRate();
        endTime = recordBean.getExerciseRecordEndTime();
        if(recordBean.getExerciseRecordThreeMinResHeartRate()>0){
            endTime = endTime - 3 * 60 *1000;
        }
        // The y maximum starts at the first point and is raised below to the largest of the three.
        // For example, 150, 120 and 100 keep 150.
        maxValue = heartRate;
        // X values are milliseconds, matching the 180000 ms span passed to configureMinuteAxis.
        entries.add(new Entry(0 * 1000, heartRate));
        entries.add(new Entry(60 * 1000, oneMinRecoveryHeartRate));
        entries.add(new Entry(180 * 1000, threeMinRecoveryHeartRate));
        // Only the three-minute value decides whether to draw. A zero one-minute value is still
        // plotted.
        if (threeMinRecoveryHeartRate > 0) {
            chartUtils.setFilledLineData(entries, getActivity().getColor(R.color.heart_rate_recovery_color), R.drawable.exercise_heart_rate_linechart_bg,
                    false);
            chartUtils.configureMinuteAxis(180 * 1000);
            // Forcing four labels spaces them evenly across the axis range instead of letting the
            // library choose.
            lineChart.getXAxis().setLabelCount(4,true);
            if (maxValue < oneMinRecoveryHeartRate) {
                maxValue = oneMinRecoveryHeartRate;
            }
            if (maxValue < threeMinRecoveryHeartRate) {
                maxValue = threeMinRecoveryHeartRate;
            }
            chartUtils.configureRightAxis(maxValue);
            // Both figures are differences from the first point. For example, 150 then 120 and 100
            // gives "-30" and "-50", so a recovering heart rate shows negative numbers.
            summaryView.setText(getActivity().getString(R.string.heart_rate_recovery_line_chart_value_summary,
                    String.valueOf(oneMinRecoveryHeartRate - heartRate),
                    String.valueOf(threeMinRecoveryHeartRate - heartRate)));
        } else {
            showNoData();
        }
    }

    private void showNoData() {
        // Clearing the data makes the library draw the no-data text. The axis line is turned on to
        // match the empty state used by the steps chart.
        lineChart.clear();
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.setNoDataText(getActivity().getString(R.string.heart_rate_recovery_record_empty_line_chart));
        lineChart.setNoDataTextColor(getActivity().getColor(R.color.chart_no_data_color));
        summaryView.setText(getActivity().getString(R.string.heart_rate_recovery_line_chart_value_summary, "--", "--"));
    }
}
