/*
 * Shows one exercise record's heart rate over time as a filled line chart, with the record's
 * average heart rate in the summary line. onViewCreated binds the views and chart helper, gets the
 * ViewModel, then calls observeExerciseData before loadAverageHeartRate; that order matters,
 * because observeExerciseData is what reads the record from the arguments and sets
 * exerciseRecordId for the average query. Each list the LiveData delivers rebuilds the chart
 * entries. The average is fetched once through an Rx chain that runs on the io scheduler and
 * delivers on the main thread.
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
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDataDetailViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FitnessExerciseHeartRateLineChartFragment extends BaseFragment {

    private ExerciseDataDetailViewModel viewModel;
    private LineChartUtils chartUtils;
    private List<Entry> entries;
    private LineChart lineChart;
    private TextView chartTitle;
    private TextView summaryView;
    private long exerciseRecordTime;
    private long exerciseRecordId;
    /**
     * Highest heart rate seen so far, used as the right-axis maximum. It starts at zero and is
     * never reset in onChanged, so it keeps the largest value across all deliveries.
     */
    private float maxHeartRate = 0f;


    public FitnessExerciseHeartRateLineChartFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fitness_exercise_common_linechart_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lineChart = view.findViewById(R.id.line_chart);
        chartTitle = view.findViewById(R.id.line_chart_title);
        summaryView = view.findViewById(R.id.summary_value);
        chartUtils = new LineChartUtils(lineChart, getContext());

        entries = new ArrayList<>();
        chartTitle.setText(R.string.heart_rate_module_title);
        summaryView.setTextColor(getActivity().getColor(R.color.exercise_cycling_complete_percent_color));
        // 获取ViewModel
        viewModel = new ViewModelProvider(this).get(ExerciseDataDetailViewModel.class);
        // 观察数据
        observeExerciseData();
        //获取平均心率
        loadAverageHeartRate();


    }

    private void loadAverageHeartRate() {
        // The query runs on the io scheduler, and the result is observed on the main thread
        // because showAverageHeartRate writes to summaryView.
        autoDispose(viewModel.loadAverageHeartRate(exerciseRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAverageHeartRate,
                        FitnessExerciseHeartRateLineChartFragment::onLoadError
                ));
    }

    @SuppressLint("DefaultLocale")
    private void showAverageHeartRate(Short result) throws Exception {
        // The Short is turned into plain decimal text before formatting; for example, 132 becomes
        // "132" in the summary string.
        summaryView.setText(getString(R.string.average_heart_rate_line_chart_value_summary, String.valueOf(result.shortValue())));

    }

    /**
     * Errors are dropped here, so on failure the summary keeps whatever text the layout gave it.
     */
    private static void onLoadError(Throwable throwable) throws Exception {

    }

    public void observeExerciseData() {
        // 获取传递的 Bundle
        Bundle bundle = getArguments();
        // Requires arguments that hold a Serializable ExerciseRecord under "Exercise_bundle"; the
        // cast and the getters run without null checks.
        ExerciseRecord mExerciseRecord = (ExerciseRecord) bundle.getSerializable("Exercise_bundle");
        exerciseRecordId = mExerciseRecord.getExerciseRecordId();
        exerciseRecordTime = mExerciseRecord.getExerciseRecordTime();
        // The fragment's view is the lifecycle owner, so updates follow this fragment's view
        // lifecycle.
        viewModel.getExerciseDataDetails(exerciseRecordId).observe(getViewLifecycleOwner(), new Observer<List<ExerciseDataDetail>>() {
            @Override
            public void onChanged(List<ExerciseDataDetail> exerciseDataDetails) {
                // Cleared first so that each delivery rebuilds the chart from scratch instead of
                // appending to old points.
                entries.clear();
                if (exerciseDataDetails == null || exerciseDataDetails.size() <= 0) {
                    showEmptyChart();
                } else {
                    for (int i = 0; i < exerciseDataDetails.size(); i++) {
                        // Samples with a heart rate of zero or below are skipped and never
                        // plotted.
                        if (exerciseDataDetails.get(i).getExerciseDataRealTimeHeartRate() > 0) {
                            float time = exerciseDataDetails.get(i).getExerciseDataRealTimeHeartRate();
                            //timeoffset
                            float pace = exerciseDataDetails.get(i).getExerciseDataTimeStamp() - exerciseDataDetails.get(0).getExerciseDataTimeStamp();

                            entries.add(new Entry(pace, time));
                            if (maxHeartRate < time) {
                                maxHeartRate = time;
                            }
                        }
                    }
                    if (entries.size() > 0) {
                        // Sorted by x ascending, as the chart library expects line entries ordered
                        // by x.
                        Collections.sort(entries, new EntryXComparator());
                        chartUtils.setFilledLineData(entries, getActivity().getColor(R.color.exercise_cycling_complete_percent_color), R.drawable.exercise_heart_rate_linechart_bg, false);
                        // The x-axis line is hidden while data is drawn; showEmptyChart turns it
                        // back on.
                        lineChart.getXAxis().setDrawAxisLine(false);

                    } else {
                        showEmptyChart();
                    }
                }
                // Both axes are configured on every path, including the empty one, so the chart
                // frame still reflects the record's duration.
                chartUtils.configureMinuteAxis(exerciseRecordTime);
                chartUtils.configureRightAxis(maxHeartRate);
            }
        });


    }


    private void showEmptyChart() {
        // Clearing the chart's data is what makes the no-data text set below appear.
        lineChart.clear();
        lineChart.getXAxis().setDrawAxisLine(true);
        lineChart.setNoDataText(getActivity().getString(R.string.heart_rate_empty_line_chart));
        lineChart.setNoDataTextColor(getActivity().getColor(R.color.chart_no_data_color));

    }


}
