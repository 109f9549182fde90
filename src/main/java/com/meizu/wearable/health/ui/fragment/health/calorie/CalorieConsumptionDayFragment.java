/*
 * Day view of calorie consumption: a combined chart of calorie bars that scrolls over a visible
 * window, a date label, a calorie total and a breakdown list by exercise type. The base class's
 * first and last records set the scroll range, and the day list LiveData supplies the bars.
 * Whenever the visible data changes, the listener sums the visible bars into totalCalorie, fetches
 * per-type consumption for that window and rebuilds the list through buildDetailItems, which reads
 * totalCalorie to size the others row. Selecting a bar dims the rest and shows that bar's time and
 * value until the selection is cleared, which restores the window totals.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.ui.adapter.ExerciseTypeDetailAdapter;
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
import java.util.HashMap;
import java.util.List;

public class CalorieConsumptionDayFragment extends CalorieConsumptionBaseFragment {
    public final String TAG = "CalorieConsumptionDayFragment";

    public CustomPeriodCombinedChart chart;
    public TextView dateView;
    public RecyclerView recyclerView;
    public TextView durationView;
    public HashMap< Integer, Float > valueMap = new HashMap();
    /**
     * Holds the sum of the y values in the current display data; the total label, the empty check
     * on the detail query and the others row all read it.
     */
    public float totalCalorie;
    /**
     * Holds the current per-type detail query; setting a new one disposes the previous one, so an
     * earlier slow result cannot overwrite a newer window.
     */
    private final SerialDisposable detailDisposable = new SerialDisposable();
    /**
     * Vertical scrolling is turned off in the list's layout manager, so the list does not scroll
     * by itself.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };


    @Override
    public void onRecordsLoaded(CalorieConsumption firstRecord, CalorieConsumption lastRecord) {
        // Both records are required; the visible range spans from the first record's time to the
        // last record's, in local minutes, and the chart is then asked for its display data
        // asynchronously.
        if (firstRecord != null && lastRecord != null) {
            float firstRecordTime = MzUtils.toLocalMinutes(firstRecord.getTime());
            float lastRecordTime = MzUtils.toLocalMinutes(lastRecord.getTime());
            chart.setVisibleRangeAndMove(firstRecordTime, lastRecordTime);
            chart.asyncGetDisplayData();
        }
    }

    public ExerciseTypeDetailAdapter adapter;

    public static Fragment newInstance() {
        return new CalorieConsumptionDayFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider with the same owner returns the instance already created in the base
        // class's onCreateView.
        viewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);
        // The LiveData is observed with the view lifecycle owner, so updates stop when the view is
        // destroyed; each update replaces the whole bar set.
        viewModel.getDayConsumptionListLiveData(-1, System.currentTimeMillis())
                .observe(getViewLifecycleOwner(), new Observer< List< CalorieConsumption > >() {
                    @Override
                    public void onChanged(List< CalorieConsumption > list) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // The data set has no label, and its value text and highlight tint are
                        // turned off, so a selection shows through the filter data set instead.
                        BarDataSet barDataSet = new BarDataSet(MzUtils.convertCalorieToEntries(list), null);
                        barDataSet.setDrawValues(false);
                        barDataSet.setHighLightAlpha(0);
                        barDataSet.setColor(getResources().getColor(R.color.calorie_main_color));
                        BarData barData = new BarData(barDataSet);
                        // Bar width is given in x units, which are minutes here, so each bar spans
                        // half an hour.
                        barData.setBarWidth(30);
                        // The first update creates the CombinedData; later updates swap the bar
                        // data in place and then rebuild the renderers and their buffers so the
                        // chart draws the new data set.
                        if (chart.getData() == null) {
                            CombinedData chartData = new CombinedData();
                            chartData.setData(barData);
                            chart.setData(chartData);
                        } else {
                            chart.getData().setData(barData);
                            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                            chart.getRenderer().initBuffers();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater
                .inflate(R.layout.fragment_calorie_consumption_content, container, false);
        chart = contentView.findViewById(R.id.calorie_consumption_content_chart);
        chart.setNoDataText(getString(R.string.calorie_no_data_text));
        chart.setupChart(2);
        // The right axis starts at zero with three evenly spaced positions and no labels; its
        // maximum is animated from the visible data further down.
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawLabels(false);
        chart.setOnDisplayDataChangeListener(
                new OnDisplayDataChangeListener() {
                    @Override
                    public void onChanged(BarLineScatterCandleBubbleData data) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // A new window drops any single-bar filter left over from a selection and
                        // restores the normal colors.
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                        // The date label shows the visible range, converted from minutes back to
                        // milliseconds and formatted with style 5.
                        dateView.setText(
                                MzUtils.formatDateRange(
                                        getContext(),
                                        MzUtils.minutesToMillis(chart
                                                .getLowestVisibleXForDisplay()),
                                        MzUtils.minutesToMillis(chart
                                                .getHighestVisibleXForDisplay()),
                                        5));
                        // Only combined data is handled; the total is reset before summing so it
                        // reflects only the entries in this display data.
                        if (data instanceof CombinedData) {
                            valueMap.clear();
                            totalCalorie = 0;
                            List< Entry > entriesList = data.getAllEntry();
                            if (entriesList != null && entriesList.size() > 0) {
                                for(Entry entry : entriesList ) {
                                    totalCalorie += entry.getY();
                                }
                            }

                            durationView.setText(
                                    getString(
                                            R.string.fitness_calorie_item_value,
                                            MzUtils.formatNumber(totalCalorie, 1)));

                            // The detail window runs from the lowest visible x to the start of the
                            // day after the highest visible x, capped at now. For example, a
                            // window whose last visible bar is today ends at the current time
                            // rather than at midnight.
                            long startTime = MzUtils
                                    .minutesToMillis(chart
                                            .getLowestVisibleX());
                            long endTime = MzUtils
                                    .startOfNextDay(MzUtils
                                            .minutesToMillis(
                                                    chart
                                                            .getHighestVisibleX()));
                            if (endTime > System.currentTimeMillis()) {
                                endTime = System.currentTimeMillis();
                            }
                            new StringBuilder().append("startTime ").append(MzUtils.formatDateTimeFull(startTime))
                                    .append(", endTime = ").append(MzUtils.formatDateTimeFull(endTime))
                                    .append(", startTime = ").append(startTime)
                                    .append(", endTime = ").append(endTime);
                            // The query runs on the io scheduler, and onSubscribe stores it in
                            // detailDisposable, which replaces any earlier query.
                            viewModel.getConsumptionListByType(startTime, endTime)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver< List< CalorieConsumption > >() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            detailDisposable.set(d);
                                        }

                                        @Override
                                        public void onSuccess(List< CalorieConsumption >
                                                                      consumptions) {
                                            if (isDetached() || !isAdded()) {
                                                return;
                                            }
                                            // The list is hidden when there is nothing to break
                                            // down or when the window total is zero or less.
                                            if (consumptions == null || consumptions.size() == 0
                                                    || totalCalorie <= 0) {
                                                recyclerView.setVisibility(View.GONE);
                                                return;
                                            }
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // A new adapter is built for each result rather than
                                            // updating the old one.
                                            adapter = new ExerciseTypeDetailAdapter(getActivity(),
                                                    buildDetailItems(consumptions),
                                                    R.layout.type_detail_item);
                                            recyclerView.setAdapter(adapter);
                                        }

                                        // Query errors leave the list as it was.
                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                            // Round the axis maximum up to the next multiple of 50
                            int yMax = ((int) data.getYMax() / 50 + 1)
                                    * 50;
                            // Example: a maximum of 120.7 gives 2 + 1 = 3 steps, so 150; an exact
                            // 100 also gives 150. Math.max keeps the axis at 50 or more when
                            // negative maxima would give zero or less.
                            chart.animateRightAxisMax(Math.max(yMax, 50));

                        }
                    }
                });
        chart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Only bar entries are handled; any other entry type leaves the display
                        // unchanged.
                        if (e instanceof BarEntry) {
                            // Highlighting works by graying every data set, adding on top a
                            // one-entry data set labelled filter in the calorie color, and then
                            // notifying the chart so it redraws.
                            chart.clearAllFilterDataSet();
                            chart.setAllDataSetGray();
                            List< BarEntry > barEntries = new ArrayList();
                            barEntries.add((BarEntry) e);
                            BarDataSet barDataSet = new BarDataSet(barEntries, "filter");
                            barDataSet.setColor(
                                    getResources().getColor(R.color.calorie_main_color));
                            barDataSet.setHighLightAlpha(0);
                            barDataSet.setDrawValues(false);
                            chart.getBarData().addDataSet(barDataSet);
                            chart.notifyDataSetChanged();
                            // The entry's x in minutes is converted back to milliseconds for the
                            // label, which uses style 10, and the value text shows that bar's
                            // calories.
                            long date = MzUtils.minutesToMillis(e.getX());
                            dateView.setText(
                                    MzUtils.formatDateTimeByType(
                                            getContext(),
                                            date,
                                            10));
                            durationView.setText(
                                    getString(
                                            R.string.fitness_calorie_item_value,
                                            MzUtils.formatNumber(e.getY(), 1)));
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        // Undoes the selection: it removes the filter set, restores the colors and
                        // puts back the window's date range and the total saved in totalCalorie.
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                        dateView.setText(
                                MzUtils.formatDateRange(
                                        getContext(),
                                        MzUtils.minutesToMillis(chart
                                                .getLowestVisibleXForDisplay()),
                                        MzUtils.minutesToMillis(chart
                                                .getHighestVisibleXForDisplay()),
                                        5));
                        durationView.setText(
                                getString(
                                        R.string.fitness_calorie_item_value,
                                        MzUtils.formatNumber(totalCalorie, 1)));
                    }
                });
        // The listeners above use these views only when chart events fire, which happens after
        // this lookup.
        dateView = contentView.findViewById(R.id.calorie_consumption_content_date);
        recyclerView = (RecyclerView) contentView
                .findViewById(R.id.calorie_consumption_content_type_detail);
        recyclerView.setLayoutManager(layoutManager);
        durationView = (TextView) contentView.findViewById(R.id.calorie_consumption_content_duration);
        recyclerView.setEnabled(false);
        return contentView;
    }

    /**
     * Turns per-type consumption into list rows. Each value is first rounded to one decimal, and
     * only values still above zero count. Rows with a type id of zero or more get that type's name
     * and the icon at that index in exercise_icons; when the lookup throws
     * ArrayIndexOutOfBoundsException, the others icon is used instead. The rounded calories of
     * these rows add up in otherCaloriesUsed. Entries with a negative id only set up the others
     * row, and a later one replaces an earlier one.
     */
    public final ArrayList< BasicListBean > buildDetailItems(
            List< CalorieConsumption > calorieConsumptionList) {
        ArrayList< BasicListBean > basicListBeans = new ArrayList< BasicListBean >();
        int resid = -1;
        BasicListBean others = null;
        float otherCaloriesUsed = 0;
        if (calorieConsumptionList != null) {
            float calorieUsed = 0;
            // The typed array is recycled once the loop has finished.
            TypedArray exerciseIcons = getResources().obtainTypedArray(R.array.exercise_icons);
            for (int i = 0; i < calorieConsumptionList.size(); i++) {
                calorieUsed = Float.valueOf(
                                MzUtils.formatNumber(calorieConsumptionList.get(i)
                                        .getCalorieConsumption(), 1));
                if (calorieUsed > 0) {
                    if (calorieConsumptionList.get(i).getExerciseTypeId() >= 0) {
                        try {
                            resid = exerciseIcons.
                                            getResourceId(
                                                    calorieConsumptionList.get(i).
                                                            getExerciseTypeId(), -1);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            resid = R.drawable.others;
                        }
                        otherCaloriesUsed += calorieUsed;
                        basicListBeans.add(
                                new BasicListBean.Builder(
                                        MzUtils.getExerciseTypeNameDefault(getActivity(),
                                                calorieConsumptionList.get(i).getExerciseTypeId()))
                                        .setSubTitle(
                                                getString(R.string.fitness_calorie_item_value,
                                                        MzUtils.formatNumber(calorieUsed, 1)))
                                        .setIcon(resid)
                                        .build());
                    } else {
                        resid = R.drawable.others;
                        others = new BasicListBean.Builder(
                                MzUtils.getExerciseTypeName(getActivity(),
                                        calorieConsumptionList.get(i).getExerciseTypeId(),
                                        getResources().getString(R.string.exercise_type_others)))
                                .setIcon(resid).build();
                    }
                }
            }
            exerciseIcons.recycle();
        }
        // The "others" item shows whatever part of the total is not covered by typed items
        if (others != null) {
            // Example: a window total of 300 with typed rows of 120 and 80 leaves 100 for others;
            // if the typed rows reach or pass the total, the others row is left out.
            if (totalCalorie - otherCaloriesUsed > 0) {
                others.setSubTitle(
                        getString(R.string.fitness_calorie_item_value,
                                MzUtils.formatNumber(
                                        (totalCalorie - otherCaloriesUsed), 1)));
                basicListBeans.add(others);
            }
        }
        return basicListBeans;
    }
}
