/*
 * Shows one exercise's step data as a filled line chart, with a summary figure computed from the
 * total step count and the duration. The exercise id, duration and total come from the fragment
 * arguments, which both constructors leave readable once the view exists. Each time the view model
 * emits the exercise's detail rows, the chart entries are rebuilt and plotted, or the chart falls
 * back to an empty state. The axes are then set up from the duration and the largest plotted
 * value.
 */
package com.meizu.wearable.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDataDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class FitnessExerciseStepsLineChartFragment extends BaseFragment {
    private long duration;
    private long exerciseId;
    private float maxValue = 0f;
    private TextView chartTitle;
    private TextView summaryView;
    private LineChart lineChart;
    private float totalSteps;
    private LineChartUtils chartUtils;
    private ExerciseDataDetailViewModel viewModel;
    private List<Entry> entries;

    /**
     * The system recreates the fragment through this constructor; onViewCreated reads the values
     * back from the arguments.
     */
    public FitnessExerciseStepsLineChartFragment() {
    }

    /**
     * duration is in milliseconds and divides totalSteps in the summary, so it is expected to be
     * above zero. The values are kept in the arguments too.
     */
    public FitnessExerciseStepsLineChartFragment(long id, long duration, float steps) {
        this.exerciseId = id;
        this.duration = duration;
        this.totalSteps = steps;
        Bundle arguments = new Bundle();
        arguments.putLong("exerciseId", id);
        arguments.putLong("duration", duration);
        arguments.putFloat("totalSteps", steps);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are always reloaded from the arguments, so an instance built by the system
        // through the no-argument constructor ends up with the same values. This requires
        // arguments to be set, because a null Bundle would throw here.
        exerciseId = getArguments().getLong("exerciseId");
        duration = getArguments().getLong("duration");
        totalSteps = getArguments().getFloat("totalSteps");
        lineChart = view.findViewById(R.id.line_chart);
        chartTitle = view.findViewById(R.id.line_chart_title);
        summaryView = view.findViewById(R.id.summary_value);
        // The chart helper and entry list must exist before loadData, because the observer uses
        // both on its first emission.
        chartUtils = new LineChartUtils(lineChart, getContext());
        entries = new ArrayList<>();
        chartTitle.setText(getActivity().getString(R.string.steps_line_chart_title));
        summaryView.setTextColor(getActivity().getColor(R.color.steps_line_chart_color));
        // The provider is keyed to this fragment, so the view model lasts as long as the fragment
        // does rather than the activity.
        viewModel = new ViewModelProvider(this).get(ExerciseDataDetailViewModel.class);
        loadData();
    }

    public void loadData() {
        // The observer is tied to the view's lifecycle, and every emission rebuilds the
        // entries from scratch.
        viewModel.getExerciseDataDetails(exerciseId).observe(getViewLifecycleOwner(), new Observer<List<ExerciseDataDetail>>() {
            @Override
            public void onChanged(List<ExerciseDataDetail> exerciseDataDetails) {
                entries.clear();
                String summaryValue = "--";
                // A null or empty list skips the loop and shows the empty chart, leaving the
                // summary as "--".
                if (exerciseDataDetails != null && exerciseDataDetails.size() > 0) {
                    for (int i = 0; i < exerciseDataDetails.size(); i++) {
                        float steps = exerciseDataDetails.get(i).getExerciseDataDetailSteps();
                        // X values are offsets from the first row's timestamp, so the first point
                        // is always at x = 0 and later points follow in timestamp units.
                        float timeStamp = exerciseDataDetails.get(i).getExerciseDataTimeStamp() - exerciseDataDetails.get(0).getExerciseDataTimeStamp();
                        // This works out to steps * 60; for example, a row with 2 steps plots at
                        // 120. The running maximum feeds the right axis below.
                        float value = (steps * 60000) / 1000;
                        entries.add(new Entry(timeStamp, value));
                        if (maxValue < value) {
                            maxValue = value;
                        }
                    }
                    if (entries.size() > 0) {
                        // The total is scaled by 60000 over the duration in milliseconds. For
                        // example, 3000 steps over 1,800,000 ms gives 3000 / 1800000 * 60000 =
                        // 100. The cast to long drops any fraction.
                        summaryValue = String.valueOf((long) ((totalSteps / duration) * 60000));
                        chartUtils.setFilledLineData(entries, getActivity().getColor(R.color.steps_line_chart_color), R.drawable.exercise_steps_linechart_bg,
                                false);
                        // The x-axis line is hidden while data is drawn; showNoData turns it back
                        // on.
                        lineChart.getXAxis().setDrawAxisLine(false);
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
                // Both axes are configured on every emission, including the empty case, so the
                // chart frame stays sized to the exercise duration.
                chartUtils.configureMinuteAxis(duration);
                chartUtils.configureRightAxis(maxValue);
                summaryView.setText(getActivity().getString(R.string.steps_line_chart_value_summary, summaryValue));
            }
        });
    }

    private void showNoData() {
        // Clearing the chart's data is what makes the library draw the no-data text set below.
        lineChart.clear();
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.setNoDataText(getActivity().getString(R.string.steps_empty_line_chart));
        lineChart.setNoDataTextColor(getActivity().getColor(R.color.chart_no_data_color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is shared with the recovery heart-rate chart, which looks up the same chart,
        // title and summary ids.
        return inflater.inflate(R.layout.fitness_exercise_common_linechart_fragment, container, false);
    }
}
