/*
 * Shows one day of step counts as a bar chart. Above the chart it shows the summed steps and the
 * time range of the visible window, and below it a breakdown list by exercise type. Views are
 * bound in onCreateView. In onActivityCreated, an observer on the inherited view model's day list
 * rebuilds the bar data set and reinstalls two chart listeners each time the list changes. The
 * display-change listener totals the visible bars, rescales the right axis and loads per-type
 * records for that window off the main thread. The selection listener singles out a tapped bar,
 * and onRecordRangeLoaded moves the chart to the span of the loaded records.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.content.res.TypedArray;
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

public class StepCountDayFragment extends StepBaseFragment {

    private final String tag = "StepCountDayFragment";
    private String timeRange;
    private TextView timeView;
    private CustomPeriodCombinedChart chart;
    private RecyclerView recyclerView;
    /**
     * The list never scrolls vertically on its own, because this manager's canScrollVertically
     * always returns false.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    private ExerciseTypeDetailAdapter adapter;
    private ExerciseRecordViewModel viewModel3;
    private TextView infoView;
    /**
     * Total for the visible window, or "--" when the window has no entries; it is kept so that
     * onNothingSelected can restore it after a bar selection.
     */
    private String valueText = "--";

    private ArrayList<BasicListBean> beanList = new ArrayList<BasicListBean>();


    public static Fragment newInstance() {
        return new StepCountDayFragment();
    }

    /**
     * Turns grouped step records into list rows: a type name, a step-count subtitle and an icon.
     * Records with zero or negative steps are dropped, and null or empty input gives an empty
     * list.
     */
    private ArrayList<BasicListBean> buildBeanList(final List<StepCountRecord> list) {
        ArrayList<BasicListBean> newList = new ArrayList<BasicListBean>();
        if (list != null && list.size() > 0) {
            TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
            for (int i = 0; i < list.size(); i++) {
                int stepValue = list.get(i).getStepCount();
                if(stepValue>0){
                    int iconId;
                    try {
                        // The exercise type id is used directly as the index into the icon array.
                        // An id with no resource at that index yields -1, and an id past the
                        // array's end falls into the catch and uses the generic icon.
                        iconId = icons.getResourceId(list.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        iconId = R.drawable.others;
                    }
                    newList.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(), list.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.step_count_day_value,String.valueOf(stepValue)))
                            .setIcon(iconId)
                            .build());
                }

            }
            // Recycled only inside the branch where the array was obtained.
            icons.recycle();
        }
        return newList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel3 = new ViewModelProvider(this).get(
                ExerciseRecordViewModel.class);
        // Each new day list replaces the chart's bar data and reinstalls both listeners, so the
        // listeners always read the latest data set.
        viewModel.getDayStepCountList().observe(getViewLifecycleOwner(), new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> records) {
                // The LiveData callback can arrive when the fragment is no longer added, and
                // getActivity() below would then fail.
                if (isDetached() || !isAdded()) {
                    return;
                }
                BarDataSet barDataSet = new BarDataSet(MzUtils.convertStepCountsToEntries(records), null);
                barDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                // Tap highlights are made invisible; a selected bar is instead shown by the
                // recolouring in onValueSelected.
                barDataSet.setHighLightAlpha(0);
                BarData barData = new BarData(barDataSet);
                barData.setBarWidth(30f);
                barData.setDrawValues(false);
                // Receives the data for the chart's current display window, for example after
                // onRecordRangeLoaded moves the window.
                chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
                    @Override
                    public void onChanged(BarLineScatterCandleBubbleData data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Clears any leftover bar selection before showing the window's total.
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                        valueText = "--";
                        List<Entry> list = data.getAllEntry();
                        if (list != null && list.size() > 0) {
                            int sum = 0;
                            for (Entry entry : list) {
                                // Each float is added into an int, so the running total is
                                // truncated to an int after every addition.
                                sum += entry.getY();
                            }
                            valueText = String.valueOf(sum);
                        }
                        infoView.setText(getActivity().getString(R.string.step_count_day_value,valueText));

                        // Chart x values are in minutes; they are converted to milliseconds for
                        // formatting and for the database query.
                        long xMin = MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay());
                        long xMax = MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay());
                        timeRange = MzUtils.formatDateRange(getContext(), xMin, xMax, 5);
                        timeView.setText(timeRange);
                        int yMax = (int) data.getYMax();
                        // The loop below counts up from yMax to the first multiple of 500; a
                        // multiple of 5000 is also a multiple of 500. For example, yMax 3210 gives
                        // an axis maximum of 3500 with 3 labels, and yMax 4400 gives 4500, which
                        // divides by 15, so 4 labels are used. Any yMax under 1000 stops on the
                        // first pass with a maximum of 2000 and 3 labels.
                        chart.getAxisRight().setAxisMinimum(0);

                        //For refining y axis right
                        for (int i = yMax; i >= yMax; i++) {
                            if (yMax < 1000) {
                                chart.animateRightAxisMax(2000);
                                chart.getAxisRight().setLabelCount(3, true);
                                break;
                            }
                            if (i % 500 != 0 && i % 5000 != 0) {
                                continue;
                            } else {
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
                        // The end of the query is clamped to the current time, so a window
                        // reaching into the future only asks for records up to now. The query runs
                        // on the IO scheduler, and its result is delivered on the main thread.
                        viewModel.getStepCountListGroupByType(xMin, xMax >
                                System.currentTimeMillis() ?
                                System.currentTimeMillis() : xMax)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<List<StepCountRecord>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(List<StepCountRecord> list) {
                                        // The query finishes asynchronously, so the fragment may
                                        // have been removed by then.
                                        if (isDetached() || !isAdded()) {
                                            return;
                                        }
                                        try {
                                            // The list is hidden when the window has no grouped
                                            // records; otherwise a new adapter replaces the old
                                            // one.
                                            if (list == null || list.size() == 0) {
                                                recyclerView.setVisibility(View.GONE);
                                            } else {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                adapter = new ExerciseTypeDetailAdapter(
                                                        getActivity(), buildBeanList(list), typeSupport);
                                                recyclerView.setAdapter(adapter);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                });
                // On the first delivery the chart has no data, so a CombinedData is created. On
                // later deliveries the bar data is swapped in place, and the renderers and their
                // buffers are rebuilt to match the new data set.
                if (chart.getData() == null) {
                    CombinedData combinedData = new CombinedData();
                    combinedData.setData(barData);
                    chart.setData(combinedData);
                } else {
                    CombinedData combinedData = chart.getData();
                    combinedData.setData(barData);
                    ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                    chart.getRenderer().initBuffers();
                }
                chart.setMaxHighlightDistance(200);
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight highlight) {
                        // Only bar entries are handled. Earlier filter sets are removed, all bars
                        // are greyed, and a one-entry "filter" set in the main colour is added on
                        // top, so only the tapped bar keeps its colour.
                        if (e instanceof BarEntry) {
                            chart.clearAllFilterDataSet();
                            chart.setAllDataSetGray();
                            List<BarEntry> entryList = new ArrayList<BarEntry>();
                            entryList.add((BarEntry) e);
                            BarDataSet filterDataSet = new BarDataSet(entryList, "filter");
                            filterDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                            filterDataSet.setHighLightAlpha(0);
                            filterDataSet.setDrawValues(false);
                            chart.getBarData().addDataSet(filterDataSet);
                            chart.notifyDataSetChanged();
                            // timeView text
                            long newXMin = MzUtils.minutesToMillis(e.getX());
                            timeView.setText(MzUtils.formatDateTimeByType(getContext(), newXMin, 10));
                            // The selected bar's value is cast to an int for display.
                            infoView.setText(getActivity().getString(R.string.step_count_day_value,String.valueOf((int)e.getY())));
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        // Restores the window total and range cached by the last display-change
                        // callback, and removes the selection recolouring.
                        infoView.setText(getActivity().getString(R.string.step_count_day_value,valueText));
                        timeView.setText(timeRange);
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                    }
                });
            }
        });
    }

    @Override
    public void onRecordRangeLoaded(StepCountRecord first, StepCountRecord last) {
        // Both bounds are needed to set the window; if either is missing, the chart is left as it
        // is.
        if (first == null || last == null) {
            return;
        }
        // Record times are converted to local minutes, the chart's x unit.
        float startX = MzUtils.toLocalMinutes(first.getTime());
        float endX = MzUtils.toLocalMinutes(last.getTime());
        chart.setVisibleRangeAndMove(startX, endX);
        // Asks the chart to deliver its display data, which leads to the display-change listener
        // set in onActivityCreated.
        chart.asyncGetDisplayData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The superclass's return value is ignored; this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_step_count_content, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View view) {
        chart = (CustomPeriodCombinedChart) view.findViewById(R.id.step_count_content_chart);
        chart.setupChart(2);
        chart.setNoDataText(getString(R.string.step_no_data_text));
        timeView = (TextView) view.findViewById(R.id.step_count_content_time);
        recyclerView = (RecyclerView) view.findViewById(R.id.step_count_content_recyclerview);
        // The list is disabled and uses the non-scrolling layout manager.
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        infoView = (TextView) view.findViewById(R.id.step_count_content_info);
    }
}
