/*
 * Shows calorie consumption in a chart that is set up, labelled and date-formatted with period
 * argument 3, plus a dashed daily-goal line, an average-per-entry caption and a list that breaks
 * calories down by exercise type. onCreateView builds the chart and its listeners, and
 * onActivityCreated loads every daily record from the view model into bar data. When the chart
 * reports new display data, the display listener recomputes totalCalorie and averageCalorie,
 * rescales the right axis and queries per-type records for the visible range; buildDetailItems
 * turns those records into list items. The totals are fields because that listener writes them and
 * buildDetailItems and onNothingSelected read them.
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

public class CalorieConsumptionWeekFragment extends CalorieConsumptionBaseFragment {
    public final String TAG = CalorieConsumptionWeekFragment.class.getSimpleName();

    public CustomPeriodCombinedChart chart;
    public RecyclerView detailList;
    public TextView durationText;
    public TextView dateText;

    /**
     * Daily fitness target cut to an int; used as the limit-line value and to choose the
     * right-axis maximum.
     */
    public int goal;
    /**
     * Sum of the Y values of the entries the chart currently displays; reset and recomputed on
     * every display change, and it gates the header item and the whole detail list.
     */
    public float totalCalorie;
    public float averageCalorie;

    public ExerciseTypeDetailAdapter adapter;

    /**
     * Holds the subscription of the latest per-type query; set disposes the one it replaces, so a
     * slow result for an older visible range cannot overwrite the list.
     */
    private final SerialDisposable detailDisposable = new SerialDisposable();

    public static Fragment newInstance() {
        return new CalorieConsumptionWeekFragment();
    }

    /**
     * Vertical scrolling is reported as impossible, so the detail list does not scroll on its own.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    /**
     * Builds the list shown under the chart: a summary header first when totalCalorie is positive,
     * then one item per record with a non-negative exercise type and a positive value, and finally
     * one "others" item. The others value is totalCalorie minus the sum of the known-type records.
     * For example, a total of 500.0 with known types 120.4 and 200.0 gives others 179.6.
     */
    public final ArrayList<BasicListBean> buildDetailItems(List<CalorieConsumption> dailyCalorie) {
        ArrayList<BasicListBean> detailList = new ArrayList<>();
        if (totalCalorie > 0) {
            // Type id -999 is the marker that typeSupport maps to the text-only header layout.
            detailList.add(new BasicListBean.Builder(getString(R.string.week_cumulative, getString(R.string.calorie_type)))
                    .setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(totalCalorie, 1)))
                    .setTypeId(-999)
                    .build());
        }

        // With no per-type records only the header, or nothing, is returned.
        if (dailyCalorie == null || dailyCalorie.size() <= 0) {
            return detailList;
        }

        float exerciseCalorie = 0.f;
        BasicListBean other = null;
        for (int i = 0; i < dailyCalorie.size(); i++) {
            // The value goes through formatNumber with 1 and is parsed back, so the positive check
            // and the exercise sum use the same figure the item displays.
            float recordCalorie = Float.valueOf(MzUtils.formatNumber(dailyCalorie.get(i).getCalorieConsumption(), 1));
            if(recordCalorie > 0) {
                if (dailyCalorie.get(i).getExerciseTypeId() >= 0) {
                    int iconRes;
                    // A TypedArray is obtained for each record and recycled in the finally block,
                    // whether or not the lookup threw.
                    TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
                    try {
                        // The exercise type id is used directly as the index; an index past the
                        // array's end falls back to the others drawable.
                        iconRes = icons.getResourceId(dailyCalorie.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        iconRes = R.drawable.others;
                    } finally {
                        icons.recycle();
                    }
                    exerciseCalorie+= recordCalorie;
                    detailList.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(), dailyCalorie.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(recordCalorie, 1)))
                            .setIcon(iconRes)
                            .build());
                } else {
                    int iconOther = R.drawable.others;
                    // Each record with a negative type id replaces the previous one, so only the
                    // last such record's name is kept; its own calorie value is not used, since
                    // the others value comes from the difference below.
                    other = new BasicListBean.Builder(MzUtils.getExerciseTypeName(getActivity(), dailyCalorie.get(i).getExerciseTypeId(), getResources().getString(R.string.exercise_type_others)))
                            .setIcon(iconOther)
                            .build();
                }
            }
        }

        // Calories not attributed to a known exercise type go into the "others" item
        if(other != null) {
            // A remainder below 0.1 is dropped so rounding leftovers do not produce an others
            // item.
            if(totalCalorie - exerciseCalorie >= 0.1) {
                other.setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(totalCalorie - exerciseCalorie, 1)));
                detailList.add(other);
            }
        }
        return detailList;
    }

    @Override
    public void onRecordsLoaded(CalorieConsumption firstRecord, CalorieConsumption lastRecord) {
        if (firstRecord == null || lastRecord == null) {
            return;
        }

        float startTime = MzUtils.toLocalDayOrdinal(firstRecord.getTime());
        float endTime = MzUtils.toLocalDayOrdinal(lastRecord.getTime());
        chart.setVisibleRangeAndMove(startTime, endTime);
        chart.asyncGetDisplayData();
    }

    /**
     * Chooses the row layout per item: the -999 header gets the text-only layout, every other item
     * the icon layout.
     */
    public MultiTypeSupport<BasicListBean> typeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean basicListBean, int position) {
            // -999 marks the weekly summary header
            if(basicListBean.getTypeId() == -999) {
                return R.layout.type_detail_text_item;
            } else {
                return R.layout.type_detail_item;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);
        // Start -1 with the current time as end asks for every daily record up to now.
        viewModel.getEveryDayConsumptionList(-1L, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<CalorieConsumption> dailyCalorie) {
                        // The result arrives later on the main thread, so a fragment that has
                        // since left its activity is skipped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }

                        // A null conversion result leaves the chart unchanged.
                        ArrayList<BarEntry> values = MzUtils.convertCalorieToPeriodEntries(dailyCalorie, 3);
                        if (values == null) {
                            return;
                        }
                        BarDataSet set = new BarDataSet(values, null);
                        set.setDrawValues(false);
                        // Highlight alpha 0 hides the library's own highlight; selection is drawn
                        // instead by the gray-out and filter data set in onValueSelected.
                        set.setHighLightAlpha(0);

                        set.setColor(getResources().getColor(R.color.calorie_main_color));
                        BarData dt = new BarData(set);
                        dt.setBarWidth(0.2f);

                        // The first load wraps the bars in new CombinedData. A reload swaps the
                        // bar data in place, then rebuilds the renderers and their buffers so
                        // drawing matches the new data set.
                        if (chart.getData() == null) {
                            CombinedData data = new CombinedData();
                            data.setData(dt);
                            chart.setData(data);
                        } else {
                            chart.getData().setData(dt);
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
        View v = inflater.inflate(R.layout.fragment_calorie_consumption_content, container, false);
        Resources rs = getResources();

        chart = v.findViewById(R.id.calorie_consumption_content_chart);
        chart.setNoDataText(getString(R.string.calorie_no_data_text));
        chart.setupChart(3);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(3, true);
        rightAxis.setDrawLabels(false);

        goal = (int) MzUtils.getDailyFitnessTarget(getContext());
        // The goal line is drawn on the right axis, whose labels are hidden, so only the line and
        // its label show the target.
        LimitLine ll = new LimitLine(goal);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        ll.enableDashedLine(5f, 5f, 0f);
        ll.setLineColor(rs.getColor(R.color.calorie_goal_line_color));
        ll.setTextColor(rs.getColor(R.color.goal_text_color));
        ll.setLabel(rs.getString(R.string.gola_text, String.valueOf(goal)));
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        rightAxis.addLimitLine(ll);

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Any single-bar filter set and gray colouring left from a selection is removed
                // before the new range is summarised.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateText.setText(getResources().getString(
                        R.string.everyday_value_text,
                        MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 3)));

                if (!(data instanceof CombinedData)) {
                    return;
                }

                List<Entry> entries = data.getAllEntry();
                totalCalorie = 0;
                averageCalorie = 0;
                if (entries != null) {
                    if (entries.size() > 0) {
                        for (Entry e : entries) {
                            totalCalorie += e.getY();
                        }
                        // Average per displayed entry, and zero-valued entries count in the
                        // divisor. For example, 300, 0 and 450 give total 750 and average 250; a
                        // non-positive result becomes 0, which the caption shows as the no-data
                        // text.
                        averageCalorie = totalCalorie / entries.size() <= 0.f ? 0.f : totalCalorie / entries.size();
                    }
                }
                durationText.setText(averageCalorie <= 0 ? rs.getString(R.string.no_data_text) : getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(averageCalorie, 1)));
                // When the tallest bar reaches the goal, the axis max is rounded up to a multiple
                // of 50: goal 400 with max 437 gives 450. Otherwise it is 1.5 times the goal by
                // integer maths: goal 401 gives 601, so the goal line stays inside the chart.
                int max = (int) chart.getYMax();
                if (max >= goal) {
                    // Round the axis maximum up to a multiple of 50
                    while (max % 50 != 0) {
                        max++;
                    }
                    chart.animateRightAxisMax(max);
                } else {
                    chart.animateRightAxisMax(goal * 3 / 2);
                }
                chart.notifyDataSetChanged();

                // Query window from the start of the lowest visible day to the start of the day
                // after the highest one, capped at now so it never extends into the future.
                long lowestVisibleX = MzUtils.dayToMillis(chart.getLowestVisibleX());
                long highestVisibleX = MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleX()));
                if (highestVisibleX > System.currentTimeMillis()) {
                    highestVisibleX = System.currentTimeMillis();
                }

                viewModel.getConsumptionListByType(lowestVisibleX, highestVisibleX)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registering here lets the next query dispose this one if the
                                // visible range changes before it finishes.
                                detailDisposable.set(d);
                            }

                            @Override
                            public void onSuccess(List<CalorieConsumption> dailyCalorie) {
                                if (isDetached() || !isAdded()) {
                                    return;
                                }

                                // The list is hidden when there are no per-type records or the
                                // visible total is not positive, so a header or others item is
                                // never built from an empty range.
                                if (dailyCalorie == null || dailyCalorie.size() == 0 || totalCalorie <= 0) {
                                    detailList.setVisibility(View.GONE);
                                } else {
                                    detailList.setVisibility(View.VISIBLE);
                                    // A new adapter is built for every result instead of updating
                                    // the old one.
                                    adapter = new ExerciseTypeDetailAdapter(getActivity(), buildDetailItems(dailyCalorie), typeSupport);
                                    detailList.setAdapter(adapter);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isDetached() || !isAdded()) {
                                    return;
                                }
                                // A failed query hides the list instead of leaving items from an
                                // earlier range on screen.
                                detailList.setVisibility(View.GONE);

                            }
                        });
            }
        });

        // Selecting a bar grays every data set and adds a single-entry "filter" set in the main
        // colour, so only the chosen bar keeps its colour; the captions switch to that day's date
        // and value.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (!(e instanceof BarEntry)) {
                    return;
                }

                chart.clearAllFilterDataSet();
                chart.setAllDataSetGray();
                List<BarEntry> values = new ArrayList();
                values.add((BarEntry) e);
                BarDataSet set = new BarDataSet(values, "filter");
                set.setDrawValues(false);
                set.setHighLightAlpha(0);
                set.setColor(rs.getColor(R.color.calorie_main_color));
                chart.getBarData().addDataSet(set);
                chart.notifyDataSetChanged();
                long xValue = MzUtils.dayToMillis(e.getX());
                dateText.setText(MzUtils.formatDateByType(getContext(), xValue, 3));
                durationText.setText(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(e.getY(), 1)));
            }

            @Override
            public void onNothingSelected() {
                // Undoes the selection styling and brings back the range caption and the stored
                // average without recomputing them.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                durationText.setText(averageCalorie <= 0 ? rs.getString(R.string.no_data_text) : getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(averageCalorie, 1)));
                dateText.setText(getResources().getString(
                        R.string.everyday_value_text,
                        MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()), MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 3)));
            }
        });

        // These views are looked up after the listeners are registered; the listeners only read
        // them when they fire later.
        dateText = v.findViewById(R.id.calorie_consumption_content_date);
        detailList = v.findViewById(R.id.calorie_consumption_content_type_detail);
        detailList.setLayoutManager(layoutManager);
        durationText = v.findViewById(R.id.calorie_consumption_content_duration);
        // The list is disabled, so its rows only display the breakdown.
        detailList.setEnabled(false);

        return v;
    }
}
