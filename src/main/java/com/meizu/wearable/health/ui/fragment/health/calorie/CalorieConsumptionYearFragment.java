/*
 * Shows a year-scale bar chart of calorie consumption with a goal line, plus a per-exercise-type
 * breakdown and an average for the months currently visible. The full daily history is loaded once
 * and averaged into one bar per chart slot. Each time the chart's visible window changes, the axis
 * scale and date caption are recomputed and two queries run for that window. One query fills the
 * type breakdown list and the other fills the average text. Selecting a bar temporarily replaces
 * the date and value captions with that bar's month and value, and clearing the selection puts
 * back the range and the stored average.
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
import com.github.mikephil.charting.utils.EntryXComparator;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalorieConsumptionYearFragment extends CalorieConsumptionBaseFragment{
    private final String tag = "CalorieConsumptionWeekFragment";
    private CustomPeriodCombinedChart chart;
    private TextView dateView;
    private TextView durationView;
    /**
     * Daily target truncated to an int. It places the dashed goal line and decides how the right
     * axis maximum is chosen.
     */
    private int goal;
    private RecyclerView detailList;
    /**
     * Holds the subscription of the latest breakdown query. Setting a new one disposes the
     * previous, so a slow result for an older window cannot overwrite a newer one.
     */
    private final SerialDisposable detailDisposable = new SerialDisposable();
    /**
     * Vertical scrolling is turned off, so the breakdown list never scrolls on its own.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    private ExerciseTypeDetailAdapter detailAdapter;
    /**
     * Rows whose type id is -999 (the cumulative total row added by buildDetailItems) use the text
     * layout, and every other row uses the icon layout.
     */
    private MultiTypeSupport<BasicListBean> typeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean source, int position) {
            return source.getTypeId() == -999 ? R.layout.type_detail_text_item : R.layout.type_detail_item;
        }
    };
    /**
     * Last average loaded by loadAverage. onNothingSelected reuses it to restore the caption after
     * a bar selection is cleared.
     */
    private float average;

    public static Fragment newInstance(){
        return new CalorieConsumptionYearFragment();
    }

    /**
     * Queries the average consumption between start and end off the main thread and writes it into
     * durationView. A value of zero or less shows the no-data text.
     */
    private void loadAverage(long start, long end){
        viewModel.getAverageConsumption(start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Float aFloat) {
                        // The result can arrive after the fragment has left its activity, and
                        // getString would then fail, so late results are dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        average = aFloat;
                        durationView.setText(average <= 0 ? getString(R.string.no_data_text) :
                                getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(average,1)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is shown the same way as an empty one: average becomes 0
                        // and the no-data text appears.
                        onSuccess(0f);
                    }
                });
    }

    /**
     * Turns per-type totals into list rows: one cumulative total row first, then one row per
     * non-negative type, then a single merged "others" row. For example, 120.4 for type 0, 30.0
     * for type -1 and 5.2 for type -2 give a total row of 155.6, a type-0 row of 120.4 and an
     * others row of 35.2. An empty or null list yields no rows.
     */
    private ArrayList<BasicListBean> buildDetailItems(List<CalorieConsumption> list){
        ArrayList<BasicListBean> items = new ArrayList();
        float total = 0;
        if(list != null && list.size() > 0){
            float otherTotal = 0;
            BasicListBean othersItem = null;
            for (int i = 0; i < list.size(); i++) {
                // Each value is rounded to one decimal before it is tested and summed, so amounts
                // that round to 0.0 are skipped entirely.
                float value = Float.valueOf(MzUtils.formatNumber(list.get(i).getCalorieConsumption(), 1));
                if (value > 0) {
                    if(list.get(i).getExerciseTypeId() >= 0){
                        int iconId = -1;
                        // The type id is used directly as an index into the icon array. The catch
                        // falls back to the generic others icon when the index is out of range.
                        TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
                        try {
                            iconId = icons.getResourceId(list.get(i).getExerciseTypeId(), -1);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            iconId = R.drawable.others;
                        } finally {
                            // The typed array is recycled on every path, including the fallback
                            // path.
                            icons.recycle();
                        }
                        items.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(),list.get(i).getExerciseTypeId()))
                                .setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(value, 1)))
                                .setIcon(iconId)
                                .build());
                    }else{
                        int iconId = R.drawable.others;
                        // All negative type ids share one row. The row object is rebuilt on each
                        // match, so its title comes from the last negative id seen, while
                        // otherTotal sums all of them.
                        othersItem = new BasicListBean.Builder(MzUtils.getExerciseTypeName(getActivity(),list.get(i).getExerciseTypeId(),getResources().getString(R.string.exercise_type_others)))
                                .setIcon(iconId)
                                .build();
                        otherTotal += value;
                    }
                    total += value;
                }
            }
            // The merged row is added only if its rounded sum reaches the smallest one-decimal
            // amount.
            if(othersItem != null && otherTotal >= 0.1){
                othersItem.setSubTitle(getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(otherTotal, 1)));
                items.add(othersItem);
            }

            if(total > 0){
                // Index 0 puts the total row at the top. Its type id of -999 makes typeSupport
                // pick the text layout for it.
                items.add(0,new BasicListBean.Builder(getString(R.string.year_cumulative, getString(R.string.calorie_type)))
                    .setSubTitle(getString(R.string.fitness_calorie_item_value,MzUtils.formatNumber(total,1)))
                    .setTypeId(-999)
                    .build());
            }
        }
        return items;
    }

    @Override
    public void onRecordsLoaded(CalorieConsumption min, CalorieConsumption max) {
        if(min != null && max != null){
            float minLocalMonthIndex = MzUtils.toLocalMonthIndex(min.getTime());
            float maxLocalMonthIndex = MzUtils.toLocalMonthIndex(max.getTime());
            chart.setVisibleRangeAndMove(minLocalMonthIndex,maxLocalMonthIndex);
            chart.asyncGetDisplayData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);
        // A start of -1 with the current time as end requests the whole history up to now, which
        // fills the chart once.
        viewModel.getEveryDayConsumptionList(-1,System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<CalorieConsumption> calorieConsumptions) {
                            if (isDetached() || !isAdded()) {
                                return;
                            }
                            // The 5 matches the value passed to chart.setupChart in onCreateView.
                            ArrayList<BarEntry> data = MzUtils.convertCalorieToPeriodEntries(calorieConsumptions, 5);

                            List<BarEntry> entrys = new ArrayList<>();
                            Map<String , BarEntry> map = new HashMap<>();

                            // Average all entries sharing the same x into a single bar
                            for(int i = 0; i < data.size(); i++){
                                float y = 0;
                                int count = 0;
                                for (int j = 0;j < data.size();j++){
                                    if (data.get(i).getX() == data.get(j).getX()){
                                        y = y + data.get(j).getY();
                                        count++;
                                    }
                                }
                                // Entries that share an x are merged into one bar holding their
                                // average, for example y values 200 and 400 at x 3 become a single
                                // bar of 300. The map key is the integer part of x, so a later
                                // entry with the same integer part replaces an earlier one.
                                BarEntry barEntry = new BarEntry(data.get(i).getX(),y/count);
                                // The map key is the integer part of x, so a later entry with the
                                // same integer part replaces an earlier one.
                                map.put(String.valueOf((int)data.get(i).getX()),barEntry);
                            }
                            for (String key : map.keySet()){
                                entrys.add(map.get(key));
                            }
                            // HashMap iteration order is unspecified, and the bars must be in
                            // ascending x order, so they are sorted after collection.
                            Collections.sort(entrys, new EntryXComparator());
                            BarDataSet dataSet = new BarDataSet(entrys,null);
                            dataSet.setHighLightAlpha(0);
                            dataSet.setDrawValues(false);
                            dataSet.setColor(getResources().getColor(R.color.calorie_main_color));
                            BarData barData = new BarData(dataSet);
                            barData.setBarWidth(0.4f);
                            // On the first load a CombinedData is created. On later loads only the
                            // bar data is swapped in, and the renderers and their buffers are
                            // rebuilt so they match the new data set.
                            if (chart.getData() == null) {
                                CombinedData combinedData = new CombinedData();
                                combinedData.setData(barData);
                                chart.setData(combinedData);
                            } else {
                                chart.getData().setData(barData);
                                ((CombinedChartRenderer)chart.getRenderer()).createRenderers();
                                chart.getRenderer().initBuffers();
                            }
                        }

                        // A failed history load leaves the chart as it was, showing its no-data
                        // text if nothing was loaded before.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_calorie_consumption_content, container, false);
        Resources res = getResources();
        chart = (CustomPeriodCombinedChart) view.findViewById(R.id.calorie_consumption_content_chart);
        chart.setupChart(5);
        chart.setNoDataText(getString(R.string.calorie_no_data_text));

        // The right axis starts at zero and is forced to three evenly spaced ticks, but its labels
        // are hidden, so it serves only for gridlines and the goal line.
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setLabelCount(3,true);
        chart.getAxisRight().setDrawLabels(false);

        goal = (int)MzUtils.getDailyFitnessTarget(getContext());
        LimitLine goalLine0 = new LimitLine(goal);
        goalLine0.enableDashedLine(5.0f, 5.0f, 0f);
        goalLine0.setLineColor(res.getColor(R.color.calorie_goal_line_color));
        goalLine0.setTextColor(res.getColor(R.color.goal_text_color));
        goalLine0.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        // The goal label is built from the truncated integer goal, so a target of 300.7 reads 300.
        goalLine0.setLabel(res.getString(R.string.gola_text,String.valueOf(goal)));

        goalLine0.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(goalLine0);

        // Runs each time the chart's visible data changes, for example after a scroll or after
        // onRecordsLoaded. It clears any bar selection, refreshes the range caption, rescales the
        // axis and reloads the breakdown and the average for the new window.
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData barData) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateView.setText(getString(R.string.everyday_value_text
                        ,MzUtils.formatDateRange(getContext()
                                ,MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay())
                        ,MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()), 1)));
                // The rescaling and reloading below run only for combined chart data.
                if(barData instanceof CombinedData){
                    int max = (int)chart.getYMax();
                    // When the tallest visible bar reaches the goal, the axis maximum is rounded
                    // up to a multiple of 50, so 437 becomes 450. Otherwise it is set to 1.5 times
                    // the goal using integer arithmetic, so a goal of 300 gives 450 and a goal of
                    // 301 gives 451.
                    if(max >= goal){
                        // Round the axis maximum up to the next multiple of 50
                        while (max % 50 != 0){
                            max += 1;
                        }
                        chart.animateRightAxisMax(max);
                    }else {
                        chart.animateRightAxisMax(goal*3/2);
                    }
                    chart.notifyDataSetChanged();
                    // The query window runs from the start of the lowest visible month to a time
                    // derived from the highest visible month by oneMonthAfterPreviousDay. The end
                    // is capped at the present, so the current month counts only up to now.
                    long start = MzUtils.monthIndexToMillis(chart.getLowestVisibleX());
                    long end = MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis(chart.getHighestVisibleX()));
                    if (end > System.currentTimeMillis()) {
                        end = System.currentTimeMillis();
                    }
                    viewModel.getConsumptionListByType(start,end)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<CalorieConsumption>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    detailDisposable.set(d);
                                }

                                @Override
                                public void onSuccess(List<CalorieConsumption> list) {
                                    if (isDetached() || !isAdded()) {
                                        return;
                                    }
                                    // A null or empty result hides the list, and any other result
                                    // replaces its adapter with freshly built rows.
                                    if(list != null && list.size() != 0){
                                        detailList.setVisibility(View.VISIBLE);
                                        detailAdapter = new ExerciseTypeDetailAdapter(getActivity(),buildDetailItems(list),typeSupport);
                                        detailList.setAdapter(detailAdapter);
                                    }else{
                                        detailList.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed breakdown query hides the list, in the same way as
                                    // an empty result.
                                    onSuccess(null);

                                }
                            });
                    // The average uses the same start and end as the breakdown, so both describe
                    // the same window.
                    loadAverage(start, end);
                }
            }
        });
        // Highlights a tapped bar by graying every data set and drawing a one-entry "filter" data
        // set over it in the main color. The captions then switch to that bar's month and value.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();
                    List<BarEntry> list = new ArrayList<>();
                    list.add((BarEntry)e);
                    BarDataSet set = new BarDataSet(list,"filter");
                    set.setDrawValues(false);
                    set.setHighLightAlpha(0);
                    set.setColor(res.getColor(R.color.calorie_main_color));
                    // The highlight set is added to the chart's live bar data, and
                    // clearAllFilterDataSet removes it again on the next selection, on deselection
                    // or on a display change.
                    chart.getBarData().addDataSet(set);
                    chart.notifyDataSetChanged();
                    // The bar's x is a month index, so it is converted to millis before being
                    // formatted as a single month.
                    long logicX = MzUtils.monthIndexToMillis(e.getX());
                    dateView.setText(getString(R.string.everyday_value_text,MzUtils.formatDateTimeByType(getContext(),
                            logicX,1)));
                    durationView.setText(getString(R.string.fitness_calorie_item_value,MzUtils.formatNumber(e.getY(),1)));
                }
            }

            @Override
            public void onNothingSelected() {
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                // Deselecting puts back the stored window average, or the no-data text when it is
                // zero or less, and puts back the visible range in the date caption.
                durationView.setText(average <= 0 ? res.getString(R.string.no_data_text) :
                        getString(R.string.fitness_calorie_item_value, MzUtils.formatNumber(average,1)));
                dateView.setText(getString(R.string.everyday_value_text
                        ,MzUtils.formatDateRange(getContext()
                                ,MzUtils.monthIndexToMillis(chart.getLowestVisibleXForDisplay())
                                ,MzUtils.monthIndexToMillis(chart.getHighestVisibleXForDisplay()), 1)));
            }
        });



        // The listeners registered above read dateView, durationView and detailList only when they
        // fire, and these fields are assigned here.
        dateView = (TextView) view.findViewById(R.id.calorie_consumption_content_date);
        detailList = (RecyclerView) view.findViewById(R.id.calorie_consumption_content_type_detail);
        detailList.setLayoutManager(layoutManager);
        durationView = (TextView) view.findViewById(R.id.calorie_consumption_content_duration);
        // The breakdown list is disabled as a whole, in addition to having vertical scrolling
        // turned off in its layout manager.
        detailList.setEnabled(false);
        return view;
    }

}
