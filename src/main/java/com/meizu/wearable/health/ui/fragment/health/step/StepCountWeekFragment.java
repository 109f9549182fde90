/*
 * Shows a week-period bar chart of daily step counts, with a headline for the visible average and
 * date range and a list that splits the visible steps by exercise type. Week records from the base
 * fragment's view model become one bar per local day, placed at a day ordinal that MzUtils
 * converts back to milliseconds. When the chart reports new display data, the average, date range,
 * right-axis scale and per-type list are recomputed for the visible days. Tapping a bar switches
 * the headline to that day until nothing is selected, and averageValue and timeRange carry the
 * range headline between those two listeners. bindViews runs from onCreateView, before any
 * callback touches the views.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class StepCountWeekFragment extends StepBaseFragment {

    public ExerciseRecordViewModel viewModel5;

    public CustomPeriodCombinedChart chart;
    public TextView infoView;
    public TextView timeView;
    public RecyclerView recyclerView;
    /**
     * Refuses vertical scrolling, so the per-type list never scrolls within itself; bindViews
     * installs it on the RecyclerView.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    public ExerciseTypeDetailAdapter adapter;

    public ArrayList<BasicListBean> listItems = new ArrayList<>();
    /**
     * Headline value for the visible range. It starts as "--", is reset to "--" when the visible
     * entries give no positive average, and onNothingSelected shows it again after a bar was
     * tapped.
     */
    public String averageValue = "--";
    /**
     * Formatted date range of the visible days. The display-data listener writes it and
     * onNothingSelected restores it, and it stays null until that listener has run once.
     */
    public String timeRange;

    /**
     * Looks up the inflated layout's views and prepares the chart and the list. Every other method
     * relies on these fields, so this runs before onCreateView returns the view.
     */
    public final void bindViews(View view) {
        infoView = view.findViewById(R.id.step_count_content_info);
        timeView = view.findViewById(R.id.step_count_content_time);
        chart = view.findViewById(R.id.step_count_content_chart);
        chart.setupChart(3);
        chart.setNoDataText(getString(R.string.step_no_data_text));
        recyclerView = view.findViewById(R.id.step_count_content_recyclerview);
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRecordRangeLoaded(StepCountRecord first, StepCountRecord last) {
        // A range needs both ends, so a missing record leaves the chart unchanged.
        if (first == null || last == null) {
            return;
        }
        // Day ordinals are the same x unit the bars use, so the visible window lines up with bar
        // positions.
        float xMin = MzUtils.toLocalDayOrdinal(first.getTime());
        float xMax = MzUtils.toLocalDayOrdinal(last.getTime());
        //图表可视范围设为首末记录之间
        chart.setVisibleRangeAndMove(xMin, xMax);
        chart.asyncGetDisplayData();//更新当前图表数据
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel5 = new ViewModelProvider(this).get(ExerciseRecordViewModel.class);
        // The observer is bound to the lifecycle of the fragment's view, and every
        // callback re-checks that the fragment is still attached before touching views.
        viewModel.getWeekStepCountList().observe(getViewLifecycleOwner(), new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> list) {
                //Fragment 已分离时不更新
                if (isDetached() || !isAdded()) {
                    return;
                }
                // One bar per record, with x the local day ordinal and y the step count; an empty
                // list gives an empty data set.
                ArrayList<BarEntry> entries = new ArrayList<>();
                BarDataSet barDataSet;
                BarData barData;

                for (StepCountRecord record : list) {
                    entries.add(new BarEntry(MzUtils.toLocalDayOrdinal(record.getTime()), record.getStepCount()));
                }
                barDataSet = new BarDataSet(entries, null);
                barDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                barDataSet.setHighLightAlpha(0);//禁用点击的高亮功能
                barData = new BarData(barDataSet);
                barData.setBarWidth(0.2f); // set custom bar width
                barData.setDrawValues(false);
                // The first emission wraps the bars in a CombinedData. Later emissions replace the
                // bar data in place, and the renderers and buffers are then rebuilt so drawing
                // follows the new set.
                if (chart.getData() == null) {
                    CombinedData combinedData = new CombinedData();//使用组合图表
                    combinedData.setData(barData);
                    chart.setData(combinedData);

                } else {
                    chart.getData().setData(barData);
                    ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                    chart.getRenderer().initBuffers();
                }
                // Registered anew on each emission, replacing the earlier listener; it recomputes
                // everything the headline and list show for the visible days.
                chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
                    @Override
                    public void onChanged(BarLineScatterCandleBubbleData data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        chart.clearAllFilterDataSet();//清除滤镜
                        chart.restoreAllDataSetColor();
                        // Y values are floats, so each += into the int total truncates and the
                        // division drops the remainder. For example, visible bars of 3000, 4500
                        // and 5000 give 12500 / 3 = 4166.
                        int averageSteps = 0, totalSteps = 0;
                        List<Entry> entries = data.getAllEntry();
                        // When no entries are visible, "--" is shown.
                        averageValue = "--";
                        if (entries != null && entries.size() > 0) {
                            for (Entry entry : entries) {
                                totalSteps += entry.getY();
                            }
                            averageSteps = totalSteps / entries.size();
                            averageValue = averageSteps <= 0 ? "--" : String.valueOf(averageSteps);//平均值不大于0时显示--
                        }
                        infoView.setText(getActivity().getString(R.string.step_count_day_value, averageValue));

                        // The visible x bounds are day ordinals; they are turned back into
                        // millisecond times for the date label and for the query below.
                        long start0 = MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay());
                        long end0 = MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay());
                        timeRange = getActivity().getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), start0, end0, 3));
                        timeView.setText(timeRange);

                        int maxValue = (int) data.getYMax();
                        //调整右侧Y轴最大值与刻度数
                        YAxis rightAxis = chart.getAxisRight();
                        rightAxis.setAxisMinimum(0f);
                        CustomPeriodCombinedChart chart = StepCountWeekFragment.this.chart;
                        // Scans upward from the tallest bar to find the axis top. Below 1000 steps
                        // the top is fixed at 2000 with labels 0, 1000 and 2000. Otherwise the
                        // first multiple of 500 at or above the maximum is used, and the 5000 test
                        // adds no case because every multiple of 5000 is one of 500. If that top
                        // is also a multiple of 15, and so of 1500, four labels split it into
                        // thirds on 500 steps. For example, max 7300 gives 7500 with 0, 2500,
                        // 5000, 7500, and max 6200 gives 6500 with 0, 3250, 6500.
                        for (int i = maxValue; i >= maxValue; i++) {
                            if (maxValue < 1000) {
                                chart.animateRightAxisMax(2000f);
                                rightAxis.setLabelCount(3, true);
                                break;

                            } else if (i % 500 == 0 || i % 5000 == 0) {//适配500,5000整除
                                if (i % 15 == 0) {//适配15整除
                                    chart.animateRightAxisMax(i);
                                    rightAxis.setLabelCount(4, true);
                                } else {
                                    chart.animateRightAxisMax(i);
                                    rightAxis.setLabelCount(3, true);
                                }
                                break;
                            }
                        }
                        chart.notifyDataSetChanged();
                        long dayStart = start0;
                        long dayEnd = end0;
                        dayEnd = MzUtils.startOfNextDay(dayEnd);//包含最高结尾天数据
                        // The end is capped at the current time, so a range that reaches today
                        // queries only up to now.
                        dayEnd = dayEnd > System.currentTimeMillis() ? System.currentTimeMillis() : dayEnd;
                        viewModel.getStepCountListGroupByType(dayStart, dayEnd).subscribeOn(Schedulers.io())//按运动类型读取可视范围内的步数，刷新列表
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<StepCountRecord>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(List<StepCountRecord> list) {
                                // The query finishes asynchronously, so the fragment may have left
                                // its activity by then; the views are not touched in that case.
                                if (isDetached() || !isAdded()) {
                                    return;
                                }
                                try {
                                    // With no records for the range the list is hidden. Otherwise
                                    // a fresh adapter is built from buildItems, which can still be
                                    // empty when every record has zero steps.
                                    if (list == null || list.size() == 0) {
                                        recyclerView.setVisibility(View.GONE);//隐藏该View
                                    } else {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        adapter = new ExerciseTypeDetailAdapter(getActivity(), buildItems(list), typeSupport);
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

                // Taps farther than 200 dp from a bar select nothing.
                chart.setMaxHighlightDistance(200);//限制点击距离
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Only bar entries can be singled out, because the overlay built below is
                        // a bar data set.
                        if (!(e instanceof BarEntry)) {
                            return;
                        }
                        // Every set is grayed, then a further set holding only the tapped entry is
                        // added in the main color, so that one bar keeps its color.
                        chart.clearAllFilterDataSet();//清除滤镜
                        chart.setAllDataSetGray();
                        //用单独的DataSet高亮选中的柱
                        List<BarEntry> filterBarEntries = new ArrayList<>();
                        filterBarEntries.add((BarEntry) e);
                        BarDataSet filterBarDataSet = new BarDataSet(filterBarEntries, "filter");
                        filterBarDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                        filterBarDataSet.setHighLightAlpha(0);
                        filterBarDataSet.setDrawValues(false);//去除过滤DataSet上面的文字
                        chart.getBarData().addDataSet(filterBarDataSet);
                        chart.notifyDataSetChanged();
                        //根据X轴的值来获取相应具体天数的值
                        long currentDay = MzUtils.dayToMillis(e.getX());
                        // The headline switches to the tapped day and its step count, truncated to
                        // an int.
                        timeView.setText(MzUtils.formatDateTimeByType(getContext(), currentDay, 3));
                        infoView.setText(getActivity().getString(R.string.step_count_day_value, String.valueOf((int) e.getY())));
                    }

                    @Override
                    public void onNothingSelected() {
                        // Shows the range headline cached by the display-data listener again.
                        infoView.setText(getActivity().getString(R.string.step_count_day_value, averageValue));
                        timeView.setText(timeRange);
                        chart.clearAllFilterDataSet();//清除滤镜
                        chart.restoreAllDataSetColor();
                    }
                });
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the base class returns is discarded; this fragment always returns its own
        // inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_step_count_content, container, false);
        bindViews(view);

        return view;
    }

    /**
     * Turns per-type step records into list rows and skips records with zero or negative steps.
     * When the kept steps sum to more than zero, a row with the weekly total goes first. For
     * example, running 3000, walking 2000 and a type with 0 steps give rows for the total 5000,
     * running 3000 and walking 2000. A null or empty input returns an empty list.
     */
    public final ArrayList<BasicListBean> buildItems(List<StepCountRecord> data) {
        ArrayList<BasicListBean> list = new ArrayList<>();
        int totalSteps = 0;
        if (data == null || data.size() <= 0) {
            return list;
        }
        // The icon array is indexed by exercise type id and is recycled once the loop ends.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.exercise_icons);
        for (int i = 0; i < data.size(); i++) {
            int stepCount = data.get(i).getStepCount();
            if (stepCount > 0) {
                int iconId;
                // An id past the end of the array throws ArrayIndexOutOfBoundsException and falls
                // back to the generic others icon; an in-range slot with no resource gives -1.
                try {
                    iconId = typedArray.getResourceId(data.get(i).getExerciseTypeId(), -1);
                } catch (ArrayIndexOutOfBoundsException e) {
                    iconId = R.drawable.others;
                }
                list.add(new BasicListBean.Builder(
                        MzUtils.getExerciseTypeNameDefault(getActivity(), data.get(i).getExerciseTypeId()))
                        .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(stepCount)))
                        .setIcon(iconId).build());
                totalSteps += stepCount;
            }
        }
        typedArray.recycle();
        if (totalSteps > 0) {
            // The total row carries type id -999, while the per-type rows set no type id.
            list.add(0, new BasicListBean.Builder(
                    getString(R.string.week_cumulative, getString(R.string.step_count_module_title)))
                    .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(totalSteps)))
                    .setTypeId(-999)
                    .build());
        }
        return list;
    }

    /**
     * Creates the fragment with no arguments; all of its data comes from the view model.
     */
    public static Fragment newInstance() {
        return new StepCountWeekFragment();
    }
}
