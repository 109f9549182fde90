/*
 * Shows calorie consumption by month: a bar chart of daily totals with a dashed goal line, an
 * average readout, a date-range label and a breakdown list by exercise type. onActivityCreated
 * loads the daily records once and sets them as the chart's bar data. The chart then reports its
 * visible data to the display-change listener, which recomputes totalCalorie and averageCalorie,
 * rescales the right axis and queries per-type totals for the visible days. buildListItems and
 * onNothingSelected read those two fields as the listener last left them. Tapping a bar grays the
 * others and draws that one bar in the accent color until the selection is cleared.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.ui.adapter.ExerciseTypeDetailAdapter;
import com.meizu.wearable.health.ui.adapter.base.MultiTypeSupport;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.CalorieConsumptionViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalorieConsumptionMonthFragment extends CalorieConsumptionBaseFragment {
    private final String tag = "CalorieConsumptionMonthFragment";
    private CustomPeriodCombinedChart chart;
    private TextView durationText;
    private RecyclerView typeDetailList;
    private ExerciseTypeDetailAdapter adapter;
    /**
     * Mean of the visible bars' values, or 0 when there are no bars or the mean is not positive;
     * it is shown whenever no bar is selected.
     */
    private float averageCalorie;
    private TextView dateText;
    /**
     * Sum of the visible bars' values; it decides whether the header row and the list are shown,
     * and the others row is computed from it.
     */
    private float totalCalorie;
    /**
     * Daily target from MzUtils, truncated to int; it places the limit line and drives the right
     * axis scaling.
     */
    private int goalCalorie;

    public CalorieConsumptionMonthFragment() {
    }

    public static Fragment newInstance() {
        return new CalorieConsumptionMonthFragment();
    }

    @Override
    public void onRecordsLoaded(CalorieConsumption record, CalorieConsumption lastRecord) {
        // Acts only when both records are present: it narrows the chart to the days from record's
        // time to lastRecord's time, then asks for display data, which fires the display-change
        // listener.
        if (record != null && lastRecord != null) {
            float startX = MzUtils.toLocalDayIndex(record.getTime());
            float endX = MzUtils.toLocalDayIndex(lastRecord.getTime());
            chart.setVisibleRangeAndMove(startX, endX);
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);
        // Fetches the per-day list from -1L up to now on the io scheduler and delivers it on the
        // main thread; errors are ignored and the subscription is not kept.
        viewModel.getEveryDayConsumptionList(-1L, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<CalorieConsumption> calorieConsumptions) {
                        // The result can arrive after the fragment has left its activity, so the
                        // views are left alone then.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // Uses the same period argument, 4, that onCreateView passes to
                        // setupChart.
                        ArrayList<BarEntry> entrylists = MzUtils.convertCalorieToPeriodEntries(calorieConsumptions, 4);
                        BarDataSet dataSet = new BarDataSet(entrylists, null);
                        dataSet.setDrawValues(false);
                        // A highlight alpha of zero hides the library's own highlight;
                        // onValueSelected shows the selection with a filter dataset instead.
                        dataSet.setHighLightAlpha(0);
                        dataSet.setColor(getResources().getColor(R.color.calorie_main_color));
                        BarData barData = new BarData(dataSet);
                        barData.setBarWidth(0.5f);
                        if (chart.getData() == null) {
                            CombinedData data = new CombinedData();
                            data.setData(barData);
                            chart.setData(data);
                        } else {
                            // The existing CombinedData is reused, so the combined renderer
                            // rebuilds its sub-renderers and buffers for the new bar data.
                            chart.getData().setData(barData);
                            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                            chart.getRenderer().initBuffers();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_calorie_consumption_content, container, false);

        Resources resources = getResources();
        chart = rootView.findViewById(R.id.calorie_consumption_content_chart);
        chart.setNoDataText(getString(R.string.calorie_no_data_text));
        // The period code 4 here must match the one used in onActivityCreated to build the
        // entries.
        chart.setupChart(4);

        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawLabels(false);
        // The cast truncates the target, so a fractional target loses its fraction in both the
        // line and its label.
        goalCalorie = (int) MzUtils.getDailyFitnessTarget(getContext());
        LimitLine rightyLimitLine = new LimitLine(goalCalorie);
        rightyLimitLine.enableDashedLine(5, 5, 0);
        rightyLimitLine.setLineColor(resources.getColor(R.color.calorie_goal_line_color));
        rightyLimitLine.setTextColor(resources.getColor(R.color.goal_text_color));
        rightyLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        rightyLimitLine.setLabel(resources.getString(R.string.gola_text, String.valueOf(goalCalorie)));
        rightyLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(rightyLimitLine);

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData displayDatas) {
                // Nothing is recomputed while the chart is scrolling, so the labels, axis and
                // breakdown query are not redone on every scroll step.
                if (isDetached() || !isAdded() || chart.isScrolling()) {
                    return;
                }
                dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 2)));
                // A new visible range drops any single-bar selection overlay and restores the bar
                // colors.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();

                if (displayDatas instanceof CombinedData) {
                    List<Entry> allBarEntrys = displayDatas.getAllEntry();
                    totalCalorie = 0;
                    averageCalorie = 0;
                    // Example: visible values 300, 0 and 600 give a total of 900 and an average of
                    // 300, since zero bars count in the divisor; an empty list leaves both at 0
                    // and the readout shows the no-data text.
                    if (allBarEntrys != null && allBarEntrys.size() > 0) {
                        for (Entry entry : allBarEntrys) {
                            totalCalorie += entry.getY();
                        }
                        averageCalorie = (totalCalorie / allBarEntrys.size()) <= 0 ? 0 : (totalCalorie / allBarEntrys.size());
                    }
                    durationText.setText(averageCalorie <= 0 ? resources.getString(R.string.no_data_text) :
                            getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(averageCalorie, 1)));

                    // Example with a goal of 500: a tallest bar of 1234 rounds up to 1250, and a
                    // tallest bar of 300 gives 500 * 3 / 2 = 750, which keeps the goal line inside
                    // the axis; integer math floors odd goals, so 333 gives 499.
                    int calorieTargetMax = (int) chart.getYMax();
                    int yAxisMax;
                    if (calorieTargetMax >= goalCalorie) {
                        // Round up to the next multiple of 50
                        while (calorieTargetMax % 50 != 0) {
                            calorieTargetMax++;
                        }
                        yAxisMax = calorieTargetMax;
                    } else {
                        yAxisMax = goalCalorie * 3 / 2;
                    }

                    chart.animateRightAxisMax(yAxisMax);
                    chart.notifyDataSetChanged();

                    // Uses getLowestVisibleX, not the ForDisplay variant used for the label; the
                    // end moves to the start of the day after the last visible day so that day is
                    // included, then it is capped at now.
                    long minTimestamp = MzUtils.dayToMillis(chart.getLowestVisibleX());
                    long maxTimestamp = MzUtils.dayToMillis(chart.getHighestVisibleX());
                    long queryStartTime = minTimestamp;
                    long queryEndTime = MzUtils.startOfNextDay(maxTimestamp);
                    if (queryEndTime > System.currentTimeMillis()) {
                        queryEndTime = System.currentTimeMillis();
                    }
                    viewModel.getConsumptionListByType(queryStartTime, queryEndTime)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // SerialDisposable.set disposes the previous breakdown query,
                                    // so a late result for an old range cannot replace the list.
                                    detailDisposable.set(d);
                                }

                                @Override
                                public void onSuccess(List<CalorieConsumption> calorieConsumptions) {
                                    if (isDetached() || !isAdded()) {
                                        return;
                                    }

                                    // The list is hidden when there are no per-type records or the
                                    // visible total is not positive; otherwise a new adapter is
                                    // built from the rows.
                                    if (calorieConsumptions == null || calorieConsumptions.size() == 0 || totalCalorie <= 0) {
                                        typeDetailList.setVisibility(View.GONE);
                                    } else {
                                        typeDetailList.setVisibility(View.VISIBLE);
                                        adapter = new ExerciseTypeDetailAdapter(getActivity(), buildListItems(calorieConsumptions), multiTypeSupport);
                                        typeDetailList.setAdapter(adapter);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bar entries react: the other bars turn gray and the tapped entry is copied
                // into a one-entry dataset labeled filter, drawn in the accent color, after any
                // earlier overlay has been removed.
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();
                    List<BarEntry> barEntries = new ArrayList<>();
                    barEntries.add((BarEntry) e);
                    BarDataSet barDataSet = new BarDataSet(barEntries, "filter");
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightAlpha(0);
                    barDataSet.setColor(getResources().getColor(R.color.calorie_main_color));
                    chart.getBarData().addDataSet(barDataSet);
                    chart.notifyDataSetChanged();

                    // The date and value readouts switch from the range average to the tapped day.
                    long timestamp = MzUtils.dayToMillis(e.getX());
                    dateText.setText(MzUtils.formatDateTimeByType(getContext(), timestamp, 2));
                    durationText.setText(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(e.getY(), 1)));
                }
            }

            @Override
            public void onNothingSelected() {
                // Restores the range view with the averageCalorie left by the last display-change
                // run, without recomputing it.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                durationText.setText(averageCalorie <= 0 ? getResources().getString(R.string.no_data_text) :
                        getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(averageCalorie, 1)));
                dateText.setText(getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay())
                        , MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 2)));
            }
        });

        dateText = rootView.findViewById(R.id.calorie_consumption_content_date);
        typeDetailList = rootView.findViewById(R.id.calorie_consumption_content_type_detail);
        typeDetailList.setLayoutManager(layoutManager);
        durationText = rootView.findViewById(R.id.calorie_consumption_content_duration);
        typeDetailList.setEnabled(false);
        return rootView;
    }

    /**
     * Builds the breakdown rows: an optional header with the visible total, then one row per
     * record with a non-negative type id and a positive value rounded to one decimal, then at most
     * one others row; the typed rows are summed using the rounded values.
     */
    private ArrayList<BasicListBean> buildListItems(List<CalorieConsumption> typeConsumptionLists) {
        ArrayList<BasicListBean> listItems = new ArrayList<>();

        if (totalCalorie > 0) {
            // A typeId of -999 marks this header, so multiTypeSupport gives it the text-only
            // layout.
            BasicListBean totalTime = new BasicListBean.Builder(getString(R.string.month_cumulative, getString(R.string.calorie_type)))
                    .setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(totalCalorie, 1)))
                    .setTypeId(-999)
                    .build();
            listItems.add(totalTime);
        }
        if (typeConsumptionLists != null && typeConsumptionLists.size() > 0) {
            float sumTimeTypeDuration = 0;
            BasicListBean others = null;
            for (int i = 0; i < typeConsumptionLists.size(); i++) {
                float duration = Float.valueOf(MzUtils.formatNumber(typeConsumptionLists.get(i).getCalorieConsumption(), 1));
                if (duration > 0) {
                    if (typeConsumptionLists.get(i).getExerciseTypeId() >= 0) {
                        int iconRes = -1;
                        // Icons are looked up in the exercise_icons array by type id; an index
                        // past the end of the array falls back to the others drawable, and the
                        // array is recycled in every case.
                        TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
                        try {
                            iconRes = icons.getResourceId(typeConsumptionLists.get(i).getExerciseTypeId(), -1);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            iconRes = R.drawable.others;
                        } finally {
                            icons.recycle();
                        }
                        sumTimeTypeDuration += duration;
                        BasicListBean timeType = new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(), typeConsumptionLists.get(i).getExerciseTypeId()))
                                .setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(duration, 1)))
                                .setIcon(iconRes)
                                .build();
                        listItems.add(timeType);
                    } else {
                        // All records with a negative id collapse into one others row; when there
                        // are several, only the last one's name is kept, and the value shown is
                        // the remainder computed below, not the record's own value.
                        others = new BasicListBean.Builder(MzUtils.getExerciseTypeName(getActivity(), typeConsumptionLists.get(i).getExerciseTypeId(), getResources().getString(R.string.exercise_type_others)))
                                .setIcon(R.drawable.others)
                                .build();
                    }
                }
            }
            if (others != null) {  //如果包含other类别，另算
                // Example: a total of 500.0 and typed rows summing to 320.4 give an others row of
                // 179.6; a remainder below 0.1 drops the row.
                if (totalCalorie - sumTimeTypeDuration >= 0.1) {
                    others.setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(totalCalorie - sumTimeTypeDuration, 1)));
                    listItems.add(others);
                }
            }
        }
        return listItems;
    }

    private final SerialDisposable detailDisposable = new SerialDisposable();
    /**
     * Vertical scrolling is turned off for the breakdown list.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    private MultiTypeSupport<BasicListBean> multiTypeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean basicListBean, int position) {
            // Rows with typeId -999 use the text-only layout; all other rows use the icon row
            // layout.
            if (basicListBean.getTypeId() == -999) {
                return R.layout.type_detail_text_item;
            }
            return R.layout.type_detail_item;
        }
    };
}
