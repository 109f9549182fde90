/*
 * Shows a month view of daily step counts as a bar chart, plus a per-exercise-type breakdown of
 * the days currently in view. Each emission of the monthly step list from the inherited view model
 * fills the chart with one bar per local day. On each display-data change the visible bars are
 * averaged into the header, the right axis maximum is rounded up, and step totals grouped by type
 * for the visible dates are loaded off the main thread into a non-scrolling list. Tapping a bar
 * grays the rest and shows that day; clearing the selection restores the range text saved in
 * fields.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.YAxis;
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
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.ui.adapter.ExerciseTypeDetailAdapter;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseRecordViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * viewModel and typeSupport used below are inherited from StepBaseFragment; the chart and views
 * must exist from onCreateView before onRecordRangeLoaded or the observers run.
 */
public class StepCountMonthFragment extends StepBaseFragment {

    private ArrayList<BasicListBean> items = new ArrayList<>();
    private CustomPeriodCombinedChart chart;

    private ExerciseTypeDetailAdapter adapter;
    private ExerciseRecordViewModel viewModel4;

    /**
     * Vertical scrolling is turned off, and initViews also disables the RecyclerView, so the
     * breakdown acts as a static list.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    private RecyclerView recyclerView;
    private TextView averageView;
    /**
     * Header text for the visible range's average, kept so onNothingSelected can put it back after
     * a bar selection; "--" until the first display update.
     */
    private String averageText = "--";
    private TextView everydayView;
    /**
     * Date-range text of the visible days, written by the display listener and restored when a
     * selection is cleared.
     */
    private String everydayText;

    public static Fragment newInstance() {
        StepCountMonthFragment fragment = new StepCountMonthFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_step_count_content, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        averageView = (TextView) v.findViewById(R.id.step_count_content_info);
        everydayView = (TextView) v.findViewById(R.id.step_count_content_time);
        chart = (CustomPeriodCombinedChart) v.findViewById(R.id.step_count_content_chart);
        chart.setupChart(4);
        chart.setNoDataText(getString(R.string.step_no_data_text));
        recyclerView = ((RecyclerView) v.findViewById(R.id.step_count_content_recyclerview));
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRecordRangeLoaded(StepCountRecord firstStepRecord, StepCountRecord lastStepRecord) {
        // Only a pair of non-null records moves the chart; otherwise the current range is kept.
        if (firstStepRecord != null && lastStepRecord != null) {
            // Both ends use the same local-day ordinal scale as the bar x values, so the visible
            // range lines up with the bars.
            float firstX = MzUtils.toLocalDayOrdinal(firstStepRecord.getTime());
            float curX = MzUtils.toLocalDayOrdinal(lastStepRecord.getTime());
            chart.setVisibleRangeAndMove(firstX, curX);
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the fragment; the list observed below comes from the
        // inherited viewModel.
        viewModel4 = new ViewModelProvider(this).get(ExerciseRecordViewModel.class);
        // Observing with the view lifecycle owner stops updates when the view is destroyed; each
        // emission rebuilds the data set and registers both chart listeners again.
        viewModel.getMonthStepCountList().observe(getViewLifecycleOwner(), new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> stepCountRecords) {
                // The fragment must still be attached when the observer fires.
                if (!isDetached() && isAdded()) {
                    ArrayList<BarEntry> dataList = new ArrayList<BarEntry>();
                    for (StepCountRecord record : stepCountRecords) {
                        // One bar per record: x is the record's local day ordinal, y its step
                        // count.
                        dataList.add(new BarEntry(MzUtils.toLocalDayOrdinal(record.getTime()), record.getStepCount()));
                    }
                    final BarDataSet dataSet = new BarDataSet(dataList, null);
                    dataSet.setColor(getActivity().getColor(R.color.step_main_color));
                    // Highlight alpha 0 hides the library's tap overlay; a selected bar is shown
                    // instead by the filter data set added in onValueSelected.
                    dataSet.setHighLightAlpha(0);
                    final BarData bd = new BarData(dataSet);
                    // Width is in x units, so each bar fills half of its one-day slot.
                    bd.setBarWidth(0.5f);
                    bd.setDrawValues(false);

                    // The first emission wraps the bars in a new CombinedData; later ones swap the
                    // bar data in place and rebuild the renderers and their buffers so drawing
                    // matches the new data set.
                    if (chart.getData() == null) {
                        CombinedData combinedData = new CombinedData();
                        combinedData.setData(bd);
                        chart.setData(combinedData);
                    } else {
                        chart.getData().setData(bd);
                        ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                        chart.getRenderer().initBuffers();
                    }
                    chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
                        @Override
                        public void onChanged(BarLineScatterCandleBubbleData curData) {
                            // The listener can fire after the fragment has left its activity, when
                            // getActivity() would no longer be usable.
                            if (isDetached() || !isAdded()) return;
                            // When adjustDayRange() returns true this update is skipped entirely,
                            // leaving texts and axis as they were.
                            if (chart.adjustDayRange()) return;
                            // Removes any selection overlay before the range texts are recomputed.
                            chart.clearAllFilterDataSet();
                            chart.restoreAllDataSetColor();
                            List<? extends Entry> displayBar = curData.getAllEntry();
                            float xMin = chart.getLowestVisibleXForDisplay();
                            float xMax = chart.getHighestVisibleXForDisplay();
                            long minData = MzUtils.dayToMillis(xMin);
                            long maxData = MzUtils.dayToMillis(xMax);
                            // With no bars in view, "--" is shown.
                            averageText = "--";
                            if (displayBar != null && displayBar.size() > 0) {
                                // total is an int and += narrows each sum to int, and the division
                                // is integer too, so the average is truncated: bars 1000, 1500 and
                                // 2001 give 4501 / 3 = 1500.
                                int total = 0;
                                for (Entry entry : displayBar) {
                                    total += entry.getY();
                                }
                                float average = total / displayBar.size();
                                // A zero average, such as when every visible bar is 0, is shown as
                                // "--" like an empty range.
                                averageText = average > 0 ? String.valueOf((int) average) : "--";
                            }
                            averageView.setText(getActivity().getString(R.string.step_count_day_value, averageText));
                            everydayText = getActivity().getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), minData, maxData, 2));
                            everydayView.setText(everydayText);

                            // The right axis maximum is the first multiple of 500 at or above the
                            // visible maximum, truncated to an int; below 1000 a fixed 2000 is
                            // used.
                            float denominator = (int) curData.getYMax();
                            YAxis rightYAxis = chart.getAxisRight();
                            rightYAxis.setAxisMinimum(0f);

                            // The loop counts upward from the maximum until a branch breaks: a
                            // maximum of 3200 stops at i = 3500.
                            for (int i = (int) denominator; i >= denominator; i++) {
                                if (denominator < 1000) { //小于1000时固定最大值为2000，显示3个刻度
                                    chart.animateRightAxisMax(2000);
                                    chart.getAxisRight().setLabelCount(3, true);
                                    break;
                                } else if (i % 500 == 0 || i % 5000 == 0) {
                                    // A multiple of both 500 and 15 is a multiple of 1500, so four
                                    // labels give even ticks: a maximum of 4100 gives 4500 with
                                    // ticks 0, 1500, 3000, 4500, while 3200 gives 3500 with three
                                    // labels 0, 1750, 3500.
                                    if (i % 15 == 0) {
                                        chart.animateRightAxisMax(i);
                                        chart.getAxisRight().setLabelCount(4, true);
                                    } else {
                                        chart.animateRightAxisMax(i);
                                        chart.getAxisRight().setLabelCount(3, true);
                                    }
                                    break;
                                }
                            }
                            chart.notifyDataSetChanged();
                            // The query end is the start of the day after the last visible day,
                            // capped at the current time so no future time is requested.
                            long nextDay = MzUtils.startOfNextDay(maxData);
                            viewModel.getStepCountListGroupByType(minData, nextDay > System.currentTimeMillis() ? System.currentTimeMillis() : nextDay).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<List<StepCountRecord>>() {

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(List<StepCountRecord> exerciseRecords) {
                                            // The result comes back on the main thread and may
                                            // arrive after the fragment is gone.
                                            if (!isDetached() && isAdded()) {
                                                try {
                                                    // No grouped records hides the list instead of
                                                    // showing an empty one.
                                                    if (exerciseRecords == null || exerciseRecords.size() == 0) {
                                                        recyclerView.setVisibility(View.GONE);
                                                    } else {
                                                        recyclerView.setVisibility(View.VISIBLE);
                                                        // A new adapter is built for every result, so the
                                                        // list always reflects the latest visible range.
                                                        adapter = new ExerciseTypeDetailAdapter(getActivity(), buildItems(exerciseRecords), typeSupport);
                                                        recyclerView.setAdapter(adapter);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    });
                    // Sets how far, in dp, a touch may land from a bar and still select it.
                    chart.setMaxHighlightDistance(200f);
                    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            if (e instanceof BarEntry) {
                                // The previous filter set is removed first so only one bar stands
                                // out at a time.
                                chart.clearAllFilterDataSet();
                                chart.setAllDataSetGray();
                                List<BarEntry> entries = new ArrayList<BarEntry>();
                                entries.add((BarEntry) e);
                                // A one-entry data set in the main color is drawn on top of the
                                // grayed bars, making the tapped day stand out.
                                final BarDataSet dataSet = new BarDataSet(entries, "filter");
                                dataSet.setColor(getActivity().getColor(R.color.step_main_color));
                                dataSet.setHighLightAlpha(0);
                                dataSet.setDrawValues(false);
                                chart.getBarData().addDataSet(dataSet);
                                chart.notifyDataSetChanged();


                                long minData = MzUtils.dayToMillis(e.getX());
                                // The header switches from the range average to the selected day's
                                // date and its own step count.
                                everydayView.setText(MzUtils.formatDateTimeByType(getContext(), minData, 2));
                                averageView.setText(getActivity().getString(R.string.step_count_day_value, String.valueOf((int) e.getY())));
                            }
                        }

                        @Override
                        public void onNothingSelected() {
                            // Restores the range texts saved by the display listener and undoes
                            // the gray and filter overlay.
                            averageView.setText(getActivity().getString(R.string.step_count_day_value, averageText));
                            everydayView.setText(everydayText);
                            chart.clearAllFilterDataSet();
                            chart.restoreAllDataSetColor();
                        }
                    });
                }
            }
        });
    }


    /**
     * Turns grouped step records into list rows: one row per exercise type with a positive count,
     * headed by a month total row. Null or empty input gives an empty list.
     */
    private ArrayList<BasicListBean> buildItems(List<StepCountRecord> exerciseRecords) {
        int totalSteps = 0;
        int id = -1;
        ArrayList<BasicListBean> list = new ArrayList<>();
        if (exerciseRecords != null && exerciseRecords.size() > 0) {
            Resources res = getResources();
            TypedArray mExerciseIconArray = res.obtainTypedArray(R.array.exercise_icons);
            for (int i = 0; i < exerciseRecords.size(); i++) {
                int stepCount = exerciseRecords.get(i).getStepCount();
                // Types with zero steps get no row and add nothing to the total.
                if (stepCount > 0) {
                    try {
                        // The exercise type id indexes the icon array; a slot with no resource
                        // gives -1, and an id that throws ArrayIndexOutOfBoundsException falls
                        // back to the generic others icon.
                        id = mExerciseIconArray.getResourceId(exerciseRecords.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        id = R.drawable.others;
                    }
                    BasicListBean bean = new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(), exerciseRecords.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(stepCount)))
                            .setIcon(id).build();
                    list.add(bean);
                    totalSteps = totalSteps + stepCount;//所有运动类型的总步数
                }
            }
            // The TypedArray is recycled only after the loop, since every row reads from it.
            mExerciseIconArray.recycle();
            // The summary row is inserted at index 0 with type id -999 only when some steps were
            // counted: types with 3000, 0 and 500 steps give a 3500 total row followed by two type
            // rows.
            if (totalSteps > 0) {
                BasicListBean bean = new BasicListBean.Builder(getString(R.string.month_cumulative, getString(R.string.step_count_module_title)))
                        .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(totalSteps)))
                        .setTypeId(-999).build();
                list.add(0, bean);
            }
        }
        return list;
    }
}
