/*
 * Shows a year of exercise duration as one bar per month, with a goal line, a date-range label, an
 * average-duration text and a per-type breakdown list. onActivityCreated observes every daily
 * duration from the view model, merges them into one averaged bar per month index and hands them
 * to the chart. When the chart reports new display data, the listener set up in onCreateView
 * updates the label, rescales the right axis, and queries the per-type list and the average for
 * the visible months. Tapping a bar recolours the chart to single it out; clearing the selection
 * restores the range view from the stored averageDuration.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.content.res.Resources;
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

import com.github.mikephil.charting.components.LimitLine;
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
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.ui.adapter.ExerciseTypeDetailAdapter;
import com.meizu.wearable.health.ui.adapter.base.MultiTypeSupport;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDurationViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 运动时长年视图
 */
public class ExerciseDurationYearFragment extends ExerciseDurationBaseFragment {
    private final String logTag = "ExerciseDurationYear";
    private CustomPeriodCombinedChart chart;
    private TextView dateText;
    private RecyclerView typeDetailList;
    private TextView durationText;
    /**
     * Holds the subscription of the latest per-type query; set() disposes the previous one, so a
     * query for an older visible range is cancelled when a new one starts.
     */
    private final SerialDisposable detailDisposable = new SerialDisposable();
    /**
     * Vertical scrolling is turned off for the type detail list through this manager.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    private ExerciseTypeDetailAdapter typeDetailAdapter;
    /**
     * Average for the visible range in minutes; written by loadAverageDuration and read again by
     * onNothingSelected to put the range text back after a bar was selected.
     */
    private float averageDuration = 0;
    /**
     * Goal taken from MzUtils, truncated to int and compared with the chart's y maximum, so it is
     * on the same scale as the bar values.
     */
    private int goalDuration;

    public static Fragment newInstance() {
        return new ExerciseDurationYearFragment();
    }

    /**
     * 加载指定时间段内的平均运动时长
     */
    private void loadAverageDuration(long startTime, long endTime) {

        // The view model reports the average in milliseconds; the disposable from onSubscribe is
        // not kept, so this request runs to completion even if a newer range is requested.
        viewModel.loadAverageDuration(startTime, endTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Float>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Float t) {
                        // Results arrive asynchronously; once the fragment is detached, getString
                        // would fail for lack of a context, so late results are dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Milliseconds to minutes, e.g. 5,400,000 ms becomes 90.0; zero or less
                        // shows the no-data text instead of a number.
                        averageDuration = t / 60000f;
                        durationText.setText(averageDuration <= 0 ?
                                getString(R.string.no_data_text) :
                                getString(R.string.exercise_duration_unit,
                                        MzUtils.formatNumber(averageDuration, 1)));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load is shown exactly like an empty result.
                        onSuccess(0f);
                    }
                });
    }

    /**
     * 根据按类型分组的时长数据生成详情列表
     */
    private ArrayList<BasicListBean> buildTypeDetailList(List<ExerciseDuration> listGroupByType) {
        ArrayList<BasicListBean> infoList = new ArrayList<>();
        // Null or empty input yields an empty list, and the caller shows nothing for it.
        if (listGroupByType == null || listGroupByType.size() <= 0) {
            return infoList;
        }

        // Rows with a negative type id are merged into this one "others" row; the bean is rebuilt
        // for each such row, so its title comes from the last one, while otherDuration sums them
        // all.
        BasicListBean otherInfo = null;

        // sum of other exercise
        float otherDuration = 0f;
        float totalDuration = 0f;

        for (int i = 0; i < listGroupByType.size(); i++) {
            // The minutes are passed through MzUtils.formatNumber with one fractional digit and
            // parsed back, so the zero test, the sums and the displayed values all use the same
            // rounded figure; a duration that formats to zero is dropped.
            float duration = Float.valueOf(MzUtils.formatNumber(listGroupByType.get(i).getDuration() /
                    60000f, 1));

            //去除时长为0的数据
            if (duration > 0) {
                // Non-negative type ids double as indexes into the exercise_icons array.
                if (listGroupByType.get(i).getExerciseTypeId() >= 0) {
                    int resourceId;
                    TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
                    try {
                        // An in-range entry with no resource gives -1; an id past the end of the
                        // array lands in the catch and gets the generic others icon.
                        resourceId = icons.getResourceId(listGroupByType.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        resourceId = R.drawable.others;
                    } finally {
                        // Recycled in finally so the TypedArray is released on both the normal and
                        // the exception path.
                        icons.recycle();
                    }

                    infoList.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(),
                            listGroupByType.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.exercise_duration_unit, MzUtils.formatNumber(duration, 1)))
                            .setIcon(resourceId)
                            .build());
                } else {
                    otherInfo = new BasicListBean.Builder(MzUtils.getExerciseTypeName(getActivity(),
                            listGroupByType.get(i).getExerciseTypeId(),
                            getResources().getString(R.string.exercise_type_others)))
                            .setIcon(R.drawable.others)
                            .build();
                    otherDuration += duration;
                }

                totalDuration += duration;
            }
        }

        // The others row is appended after all typed rows and only once, however many negative-id
        // entries were merged.
        if (otherInfo != null && otherDuration >= 0.01) {
            otherInfo.setSubTitle(getString(R.string.exercise_duration_unit, MzUtils.formatNumber(otherDuration, 1)));
            infoList.add(otherInfo);
        }

        // total exercise duration
        if (totalDuration > 0) {
            // The cumulative total, others included, goes to the top; the -999 type id is the
            // marker multiTypeSupport uses to pick the text-only layout.
            infoList.add(0, new BasicListBean.Builder(getString(R.string.year_cumulative,
                    getString(R.string.exercise_duration_module_title)))
                    .setSubTitle(MzUtils.formatExerciseDuration(getContext(), totalDuration))
                    .setTypeId(-999)
                    .build());
        }
        return infoList;
    }

    @Override
    public void onDurationsReady(ExerciseDuration first, ExerciseDuration last) {
        // Both ends are needed to set a range; their times are turned into month indexes, the x
        // unit of this chart.
        if (first != null && last != null) {
            float startTime = MzUtils.toLocalMonthIndex(first.getTime());
            float endTime = MzUtils.toLocalMonthIndex(last.getTime());
            chart.setVisibleRangeAndMove(startTime, endTime);
            // After moving the window, the chart is asked to recompute the data it displays for
            // the new range.
            chart.asyncGetDisplayData();
        }
    }

    private MultiTypeSupport<BasicListBean> multiTypeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean basicListBean, int position) {
            // Only the total row built in buildTypeDetailList carries -999; every other row uses
            // the icon layout.
            if (basicListBean.getTypeId() == -999) {
                return R.layout.type_detail_text_item;
            }
            return R.layout.type_detail_item;
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so it is shared with nothing outside it.
        viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
        // A start of -1 through the current time asks for the whole history; the observer is bound
        // to the view lifecycle and stops when the view is destroyed.
        viewModel.getDailyExerciseDurations(-1L,
                System.currentTimeMillis()).observe(getViewLifecycleOwner(),
                new Observer<List<ExerciseDuration>>() {
                    @Override
                    public void onChanged(List<ExerciseDuration> exerciseDurations) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Converted with the same period code 5 that onCreateView passes to
                        // chart.setupChart, so entry x values match the chart's month axis.
                        ArrayList<BarEntry> entries = MzUtils.convertExerciseDurationToPeriodEntries(
                                exerciseDurations, 5);
                        List<BarEntry> data = new ArrayList<>();
                        Map<String, BarEntry> entryMap = new HashMap<>();

                        float sum;
                        BarEntry tempEntry;
                        // For each entry, averages the y of every entry sharing its x; e.g. three
                        // entries at x=7 with y 30, 60 and 90 become one bar at x=7 with y 60.
                        // Keying the map by the integer x keeps one bar per month, and later
                        // duplicates overwrite it with the same average.
                        for (int i = 0; i < entries.size(); i++) {
                            sum = 0;
                            int month = 0;
                            for (int j = 0; j < entries.size(); j++) {
                                if (entries.get(i).getX() == entries.get(j).getX()) {
                                    sum += entries.get(j).getY();
                                    month++;
                                }
                            }
                            tempEntry = new BarEntry(entries.get(i).getX(), sum / month);

                            entryMap.put(String.valueOf((int)entries.get(i).getX()), tempEntry);
                        }

                        // HashMap iteration order is arbitrary, so the bars are sorted by x
                        // afterwards, which the chart needs for its x-based lookups.
                        Set<String> set = entryMap.keySet();
                        for (String idx : set) {
                            data.add(entryMap.get(idx));
                        }
                        Collections.sort(data, new EntryXComparator());

                        BarDataSet dataSet = new BarDataSet(data, null);
                        dataSet.setColor(getResources().getColor(R.color.exercise_main_color));
                        dataSet.setHighLightAlpha(0);
                        dataSet.setDrawValues(false);

                        BarData barData = new BarData(dataSet);
                        barData.setBarWidth(0.4f);

                        // The first delivery creates the CombinedData; later ones swap in the bar
                        // data and rebuild the renderers and buffers so drawing matches the new
                        // data set.
                        if (chart.getData() == null) {
                            CombinedData combinedData = new CombinedData();
                            combinedData.setData(barData);
                            chart.setData(combinedData);
                        } else {
                            chart.getData().setData(barData);
                            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                            chart.getRenderer().initBuffers();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exercise_duration_content, container, false);

        Resources res = getResources();
        chart = view.findViewById(R.id.exercise_duration_content_chart);
        chart.setNoDataText(getString(R.string.exercise_no_data_text));
        // Period code 5, the same code used when converting entries in onActivityCreated.
        chart.setupChart(5);

        goalDuration = (int) MzUtils.getExerciseDurationGoal(getActivity());

        // goal line
        LimitLine limitLine = new LimitLine(goalDuration);
        limitLine.enableDashedLine(5f, 5f, 0f);
        limitLine.setLineColor(res.getColor(R.color.exercise_duration_goal_line_color));
        limitLine.setTextColor(res.getColor(R.color.goal_text_color));
        limitLine.setLabel(res.getString(R.string.gola_text, String.valueOf(goalDuration)));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);

        // The right axis starts at zero with exactly three gridlines and no labels; its maximum is
        // set later by the display-data listener.
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().addLimitLine(limitLine);

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                // Display data can change after the fragment is detached; getString would fail
                // then, so the update is skipped.
                if (isDetached() || !isAdded()) {
                    return;
                }
                // A new range clears any bar selection: the one-entry filter set from
                // onValueSelected is removed and the grayed colours are restored.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(),
                        MzUtils.monthIndexToMillis((int) chart.getLowestVisibleXForDisplay()),
                        MzUtils.monthIndexToMillis((int) chart.getHighestVisibleXForDisplay()),
                        1)));
                if (data instanceof CombinedData) {
                    // At or above the goal, the axis max is rounded up to a multiple of 50, e.g.
                    // 137 becomes 150 and 100 stays 100; below it the axis shows one and a half
                    // times the goal in integer math, e.g. goal 45 gives 67, so the goal line
                    // stays in view.
                    int maxDuration = (int) chart.getYMax();
                    if (maxDuration >= goalDuration) {
                        // round the axis maximum up to a multiple of 50
                        while (maxDuration % 50 != 0) {
                            maxDuration++;
                        }
                        chart.animateRightAxisMax(maxDuration);
                    } else {
                        chart.animateRightAxisMax(goalDuration * 3 / 2);
                    }

                    chart.notifyDataSetChanged();
                    // The query spans from the first day of the lowest visible month to a time
                    // MzUtils.oneMonthAfterPreviousDay derives from the highest visible month,
                    // clamped to now so it never reaches the future.
                    long start = MzUtils.monthIndexToMillis((int) chart.getLowestVisibleX());
                    long end = MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis((int) chart.getHighestVisibleX()));
                    if (end > System.currentTimeMillis()) {
                        end = System.currentTimeMillis();
                    }

                    // The query runs on the io scheduler and reports on the main thread;
                    // detailDisposable replaces and disposes any request still running for a
                    // previous range.
                    viewModel.getExerciseDurationsGroupByType(start, end)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<ExerciseDuration>>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    detailDisposable.set(d);
                                }

                                @Override
                                public void onSuccess(@NonNull List<ExerciseDuration> listGroupByType) {
                                    if (isDetached() || !isAdded()) {
                                        return;
                                    }

                                    // An empty result hides the list; otherwise a new adapter is
                                    // built each time from the freshly computed rows.
                                    if (listGroupByType == null || listGroupByType.size() == 0) {
                                        typeDetailList.setVisibility(View.GONE);
                                    } else {
                                        typeDetailList.setVisibility(View.VISIBLE);
                                        typeDetailAdapter = new ExerciseTypeDetailAdapter(getActivity(), buildTypeDetailList(listGroupByType), multiTypeSupport);
                                        typeDetailList.setAdapter(typeDetailAdapter);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                }
                            });

                    // The average covers the same start and end as the per-type list, so the
                    // duration text and the breakdown describe one range.
                    loadAverageDuration(start, end);
                }
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A selected bar is shown by graying every data set and adding a one-entry filter
                // set in the main colour; the date then shows that month, and the duration shows
                // the bar's value, the monthly average computed in onActivityCreated.
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();

                    BarEntry barEntry = (BarEntry) e;

                    List<BarEntry> entries = new ArrayList<>();
                    entries.add(barEntry);

                    BarDataSet dataSet = new BarDataSet(entries, "filter");
                    dataSet.setColor(getResources().getColor(R.color.exercise_main_color));
                    dataSet.setHighLightAlpha(0);
                    dataSet.setDrawValues(false);
                    chart.getBarData().addDataSet(dataSet);
                    chart.notifyDataSetChanged();

                    // The bar's x is a month index, turned back into a time for the single-month
                    // label.
                    long time = MzUtils.monthIndexToMillis(e.getX());

                    dateText.setText(getString(R.string.everyday_value_text,
                            MzUtils.formatDateTimeByType(getContext(), time, 1)));
                    durationText.setText(getString(R.string.exercise_duration_unit,
                            MzUtils.formatNumber(e.getY(), 1)));
                }
            }

            @Override
            public void onNothingSelected() {
                // Puts the range label back and shows the stored average, without reloading any
                // data.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(),
                        MzUtils.monthIndexToMillis((int) chart.getLowestVisibleXForDisplay()),
                        MzUtils.monthIndexToMillis((int) chart.getHighestVisibleXForDisplay()),
                        1)));
                durationText.setText(averageDuration <= 0 ?
                        getString(R.string.no_data_text) :
                        getString(R.string.exercise_duration_unit,
                                MzUtils.formatNumber(averageDuration, 1)));
            }
        });

        // These views are looked up after the listeners are registered; the listeners only read
        // them when they fire, after this method has returned.
        dateText = view.findViewById(R.id.exercise_duration_content_date);
        typeDetailList = view.findViewById(R.id.exercise_duration_content_type_detail);
        typeDetailList.setLayoutManager(layoutManager);

        durationText = view.findViewById(R.id.exercise_duration_content_duration);

        // The detail list is disabled.
        typeDetailList.setEnabled(false);
        return view;
    }
}
