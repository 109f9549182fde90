/*
 * Shows an exercise's altitude over time as a filled line chart, with a summary of the last
 * altitude. The exercise id and duration travel in the fragment arguments. onViewCreated reads
 * them, finds the views, builds the chart helper and view model, then calls loadData. loadData
 * observes the exercise's detail rows for the view's lifetime. On each emission it rebuilds the
 * chart points or falls back to resetChart's empty state, then sets the axes and the summary text.
 */
package com.meizu.wearable.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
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

public class FitnessExerciseAltitudeLineChartFragment extends BaseFragment  {
  public LineChart lineChart;
  public LineChartUtils chartUtils;
  public TextView titleView;
  public TextView summaryView;
  public ExerciseDataDetailViewModel viewModel;
  public List<Entry> entries;
  /**
   * Running extremes for the right axis. They start at 0, are only pushed outward, and are not
   * reset between emissions, so the axis range always includes 0.
   */
  public float maxAltitude = 0.0F;
  public float minAltitude = 0.0F;
  public long startTime = 0L;
  public long exerciseId;
  public long exerciseTime;


  /**
   * The system recreates the fragment through this constructor; onViewCreated reads the values
   * back from the arguments.
   */
  public FitnessExerciseAltitudeLineChartFragment() {
  }

  public FitnessExerciseAltitudeLineChartFragment(long exerciseId, long time) {
    this.exerciseId = exerciseId;
    this.exerciseTime = time;
    Bundle arguments = new Bundle();
    arguments.putLong("exerciseId", exerciseId);
    arguments.putLong("exerciseTime", time);
    setArguments(arguments);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    exerciseId = getArguments().getLong("exerciseId");
    exerciseTime = getArguments().getLong("exerciseTime");
    lineChart = view.findViewById(R.id.line_chart);
    titleView = view.findViewById(R.id.line_chart_title);
    summaryView = view.findViewById(R.id.summary_value);
    chartUtils = new LineChartUtils(lineChart, getContext());
    entries = new ArrayList<>();
    titleView.setText(getActivity().getString(R.string.altitude_line_chart_title));
    summaryView.setTextColor(getActivity().getColor(R.color.altitude_color));
    // Scoped to this fragment, so the same view model comes back when only the view is recreated.
    viewModel = new ViewModelProvider(this).get(ExerciseDataDetailViewModel.class);
    // Must run after the views and chartUtils are assigned, because the observer writes to them.
    loadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fitness_exercise_common_linechart_fragment, container, false);
  }

  public void loadData() {
    LiveData<List<ExerciseDataDetail>> details = viewModel.getExerciseDataDetails(exerciseId);
    // Tied to the view lifecycle owner, so delivery stops after the view is destroyed.
    details.observe(getViewLifecycleOwner(), new Observer<List<ExerciseDataDetail>>() {
      @Override
      public void onChanged(List<ExerciseDataDetail> exerciseDataDetails) {
        String avalue = "--";
        // Each emission rebuilds the points from scratch, so rows from an earlier list are not
        // drawn twice.
        entries.clear();
        if (exerciseDataDetails != null && exerciseDataDetails.size() > 0) {
          for (int i = 0; i < exerciseDataDetails.size(); i++) {
            float value = exerciseDataDetails.get(i).getExerciseDataDetailAltitude();
            // X is the offset from the first row's timestamp. Example: timestamps 1000, 1600, 2200
            // with altitudes 50, 62, 58 give points (0,50), (600,62), (1200,58), a max of 62 and a
            // min of 0.
            float time = exerciseDataDetails.get(i).getExerciseDataTimeStamp() - exerciseDataDetails.get(0).getExerciseDataTimeStamp();
            entries.add(new Entry(time, value));
            if (maxAltitude < value) {
              maxAltitude = value;
            }
            if (minAltitude > value) {
              minAltitude = value;
            }
          }
          if (entries.size() > 0) {
            // The summary shows the last row's altitude truncated to an int, so 58.9 becomes "58".
            // Without data it stays "--".
            avalue = String.valueOf((int) exerciseDataDetails.get(exerciseDataDetails.size() - 1).
                getExerciseDataDetailAltitude());
            chartUtils.setFilledLineData(entries, getActivity().getColor(R.color.altitude_color),
                R.drawable.exercise_altitude_linechart_bg, true);
            // The axis line is hidden while data is drawn; resetChart turns it back on for the
            // empty chart.
            lineChart.getXAxis().setDrawAxisLine(false);
          } else {
            resetChart();
          }
        } else {
          resetChart();
        }

        // The axes are set in both the data case and the empty case, from the exercise duration
        // and the altitude extremes.
        chartUtils.configureMinuteAxis(exerciseTime);
        chartUtils.configureRightAxis(maxAltitude);
        lineChart.getAxisRight().setAxisMinimum(minAltitude);
        summaryView.setText(getActivity().getString(R.string.altitude_line_chart_value_summary, avalue));
      }
    });
  }


  public final void resetChart() {
    // Clearing the data makes the chart show the no-data text set below.
    lineChart.clear();
    lineChart.getXAxis().setDrawAxisLine(true);
    lineChart.setNoDataText(getActivity().getString(R.string.altitude_empty_line_chart));
    lineChart.setNoDataTextColor(getActivity().getColor(R.color.chart_no_data_color));
  }

}
