/*
 * Shows a year of step counts as a bar chart with one bar per month index, plus a text summary and
 * a per-exercise-type breakdown for the months in view. When the view model's year list changes,
 * records are averaged per month and put into the chart. The chart's display-data listener then
 * refreshes the date-range label, the right-axis scale, the type breakdown list and the average
 * label for the visible months. Selecting a bar highlights it and shows its month and value, and
 * clearing the selection restores the range text and average. The fields dateRangeText and
 * averageText are shared between these callbacks so the unselected state can be restored.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepCountYearFragment extends StepBaseFragment {
    private TextView infoView;
    private TextView timeView;
    private CustomPeriodCombinedChart chart;
    private ExerciseRecordViewModel exerciseRecordViewModel;
    /**
     * Written by the display-data listener and read back by onNothingSelected; it is null until
     * the chart has reported its visible data at least once.
     */
    private String dateRangeText;
    /**
     * Starts as "--" so that clearing a selection before the average query finishes still shows a
     * placeholder; loadAverageSteps overwrites it.
     */
    private String averageText = "--";
    private RecyclerView detailRecyclerView;
    private ArrayList<BasicListBean> detailItems = new ArrayList<BasicListBean>();
    private ExerciseTypeDetailAdapter detailAdapter;

    // Layout manager with scrolling disabled; the list is shown inside the page.
    private LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this.getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    public static Fragment newInstance() {
        return new StepCountYearFragment();
    }

    @Override
    public void onRecordRangeLoaded(StepCountRecord first, StepCountRecord last) {
        // Both ends are needed to build a window, so nothing moves if either record is missing.
        // Each time becomes a month index, the same x unit the bars use, and the chart is then
        // asked to fetch the data for that window.
        if (first != null && last != null) {
            float startIndex = MzUtils.toLocalMonthIndex(first.getTime());
            float endIndex = MzUtils.toLocalMonthIndex(last.getTime());
            this.chart.setVisibleRangeAndMove(startIndex, endIndex);
            this.chart.asyncGetDisplayData();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.exerciseRecordViewModel = new ViewModelProvider(this).get(ExerciseRecordViewModel.class);
        // Rebuilds the whole bar data set each time the year list is emitted; the observer is tied
        // to the view lifecycle, so it stops with the view.
        this.viewModel.getYearStepCountList().observe(this.getViewLifecycleOwner(), new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> dayOfTotalRecord) {
                // The later getActivity() and getString() calls need an attached fragment.
                if (StepCountYearFragment.this.isDetached() || !StepCountYearFragment.this.isAdded()) {
                    return;
                }
                int dayStepCount;
                int dayNum = 0;
                BarEntry entry;
                ArrayList<BarEntry> values = new ArrayList<BarEntry>();
                Map<String, BarEntry> hashMap = new HashMap<String, BarEntry>();
                int i;
                // Average the step counts of all records that fall on the same chart index
                for (i = 0; i < dayOfTotalRecord.size(); i++) {
                    dayNum = 0;
                    dayStepCount = 0;
                    int j = 0;
                    // The inner scan also visits j == i, so dayNum is always at least 1 and the
                    // division below cannot be by zero.
                    for (; j < dayOfTotalRecord.size(); j++) {
                        if (MzUtils.toLocalMonthIndex(dayOfTotalRecord.get(i).getTime()) == MzUtils.toLocalMonthIndex(dayOfTotalRecord.get(j).getTime())) {
                            dayStepCount += dayOfTotalRecord.get(j).getStepCount();
                            dayNum++;
                        }
                    }
                    // Integer division truncates the average, e.g. two records in one month with
                    // 3000 and 4001 steps give 7001 / 2 = 3500.
                    int avg = dayStepCount / dayNum;
                    entry = new BarEntry(MzUtils.toLocalMonthIndex(dayOfTotalRecord.get(i).getTime()), avg);

                    // Every record of the same month produces the same average, so keying by the
                    // month index as a string leaves exactly one bar per month. An empty list
                    // leaves the map, and so the data set, empty.
                    hashMap.put(String.valueOf(MzUtils.toLocalMonthIndex(dayOfTotalRecord.get(i).getTime())), entry);
                }
                for (String key : hashMap.keySet()) {
                    values.add(hashMap.get(key));
                }
                // HashMap iteration order is arbitrary, and the chart expects entries in ascending
                // x order.
                Collections.sort(values, new EntryXComparator());
                BarDataSet barDataSet = new BarDataSet(values, null);
                barDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                barDataSet.setHighLightAlpha(0);

                BarData data = new BarData(barDataSet);
                data.setBarWidth(0.2f);
                data.setDrawValues(false);

                // On the first emission the bars are wrapped in a new CombinedData. Later
                // emissions swap the bar data inside the existing one, and the combined renderer
                // must rebuild its sub-renderers and buffers so it draws the new set.
                if (chart.getData() == null) {
                    CombinedData combinedData = new CombinedData();
                    combinedData.setData(data);
                    chart.setData(combinedData);

                } else {
                    chart.getData().setData(data);
                    ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                    chart.getRenderer().initBuffers();
                }
                chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
                    @Override
                    public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
                        if (StepCountYearFragment.this.isDetached() || !StepCountYearFragment.this.isAdded()) {
                            return;
                        }
                        // A change of visible range drops any bar selection: the single-bar filter
                        // set is removed and the normal colors come back.
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                        // The visible x bounds are month indices; they are turned back into millis
                        // to label the range and to query the database for the same span.
                        long startTime = MzUtils.monthIndexToMillis((int) chart.getLowestVisibleXForDisplay());
                        long endTime = MzUtils.oneMonthAfterPreviousDay(MzUtils.monthIndexToMillis((int) chart.getHighestVisibleXForDisplay()));
                        dateRangeText = getString(R.string.everyday_value_text, MzUtils.formatDateRange(getContext(), startTime, endTime, 1));
                        timeView.setText(dateRangeText);
                        // Scales the right axis from the largest bar now visible, not from the
                        // whole year.
                        int dayMax = (int) barLineScatterCandleBubbleData.getYMax();
                        chart.getAxisRight().setAxisMinimum(0);
                        // Round the axis maximum up to the next multiple of 500
                        for (int k = dayMax; k >= dayMax; k++) {
                            // Small values get a fixed 2000 maximum with labels 0, 1000, 2000.
                            if (dayMax < 1000) {
                                chart.animateRightAxisMax(2000f);
                                chart.getAxisRight().setLabelCount(3, true);
                                break;
                            } else if ((k % 500 == 0) || (k % 5000 == 0)) {
                                // setLabelCount with force spaces labels evenly. A multiple of 500
                                // that is also divisible by 15 is a multiple of 1500, so four
                                // labels fall on round numbers: 7200 rounds to 7500, giving 0,
                                // 2500, 5000, 7500. Otherwise three labels are used, e.g. 8100
                                // rounds to 8500, giving 0, 4250, 8500.
                                if (k % 15 == 0) {
                                    chart.animateRightAxisMax(k);
                                    chart.getAxisRight().setLabelCount(4, true);
                                } else {
                                    chart.animateRightAxisMax(k);
                                    chart.getAxisRight().setLabelCount(3, true);
                                }
                                break;
                            }
                        }
                        chart.notifyDataSetChanged();

                        // Loads the per-type step totals for the visible span off the main thread,
                        // then applies them on the main thread. Errors are ignored, which leaves
                        // the list as it was.
                        viewModel.getStepCountListGroupByType(startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<StepCountRecord>>() {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<StepCountRecord> listGroupByType) {
                                if (StepCountYearFragment.this.isDetached() || !StepCountYearFragment.this.isAdded()) {
                                    return;
                                }
                                try {
                                    // With no rows the breakdown list is hidden instead of showing
                                    // only a summary row.
                                    if (listGroupByType == null || listGroupByType.size() == 0) {
                                        detailRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        detailRecyclerView.setVisibility(View.VISIBLE);
                                        detailAdapter = new ExerciseTypeDetailAdapter(getActivity(),
                                                buildDetailItems(listGroupByType), typeSupport);
                                        detailRecyclerView.setAdapter(detailAdapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The average label is refreshed for the same span as the breakdown list,
                        // separately and asynchronously.
                        loadAverageSteps(startTime, endTime);
                    }
                });
                // Limits how far from a bar a touch may land and still select it.
                chart.setMaxHighlightDistance(200);
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The chosen bar is shown by graying every set and adding a one-entry set
                        // named "filter" in the main color on top; clearAllFilterDataSet removes
                        // any earlier one first so only one bar stands out.
                        if (e instanceof BarEntry) {
                            // Gray out all bars and draw the selected one as a separate highlighted set
                            chart.clearAllFilterDataSet();
                            chart.setAllDataSetGray();
                            List<BarEntry> values = new ArrayList<BarEntry>();
                            values.add((BarEntry) e);
                            BarDataSet filterDataSet = new BarDataSet(values, "filter");
                            filterDataSet.setColor(getActivity().getColor(R.color.step_main_color));
                            filterDataSet.setHighLightAlpha(0);
                            filterDataSet.setDrawValues(false);
                            chart.getBarData().addDataSet(filterDataSet);
                            chart.notifyDataSetChanged();

                            // The bar's x is a month index, converted back to millis to format
                            // that month for the time label.
                            long time = MzUtils.monthIndexToMillis((int) e.getX());
                            timeView.setText(getString(R.string.everyday_value_text, MzUtils.formatDateTimeByType(getContext(), time, 1)));
                            infoView.setText(getActivity().getString(R.string.step_count_day_value, String.valueOf((int) e.getY())));
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        // Returns both labels to the values for the whole visible range, kept in
                        // averageText and dateRangeText.
                        infoView.setText(getActivity().getString(R.string.step_count_day_value, averageText));
                        timeView.setText(dateRangeText);
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();

                    }
                });

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The views are found and the chart is set up here, before onActivityCreated attaches
        // observers that write to them.
        View view = inflater.inflate(R.layout.fragment_step_count_content, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        infoView = (TextView) view.findViewById(R.id.step_count_content_info);
        timeView = (TextView) view.findViewById(R.id.step_count_content_time);
        chart = (CustomPeriodCombinedChart) view.findViewById(R.id.step_count_content_chart);
        chart.setupChart(5);
        chart.setNoDataText(getString(R.string.step_no_data_text));
        detailRecyclerView = (RecyclerView) view.findViewById(R.id.step_count_content_recyclerview);
        // The list only shows data; with vertical scrolling turned off in its layout manager it
        // takes the full height of the page.
        detailRecyclerView.setEnabled(false);
        detailRecyclerView.setLayoutManager(detailLayoutManager);
    }

    private ArrayList<BasicListBean> buildDetailItems(List<StepCountRecord> listGroupByType) {
        ArrayList<BasicListBean> items = new ArrayList<BasicListBean>();
        // Null or empty input yields an empty list, so no summary row is added.
        if (listGroupByType != null && listGroupByType.size() > 0) {
            int dayTotalSteps = 0;
            TypedArray drawable = this.getResources().obtainTypedArray(R.array.exercise_icons);
            for (int i = 0; i < listGroupByType.size(); i++) {
                int currentSteps = listGroupByType.get(i).getStepCount();
                // Types with no steps get no row and do not count toward the total.
                if (currentSteps > 0) {
                    int image;
                    // The exercise type id indexes the icon array directly; an id past its end
                    // throws, and the generic icon is used instead.
                    try {
                        image = drawable.getResourceId(listGroupByType.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        image = R.drawable.others;
                    }
                    items.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(this.getActivity(), listGroupByType.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(currentSteps)))
                            .setIcon(image)
                            .build());
                    dayTotalSteps += currentSteps;
                }
            }
            // The TypedArray is released once all icons have been read.
            drawable.recycle();
            // Prepend a summary row with the cumulative total
            if (dayTotalSteps > 0) {
                // The summary row goes in front of the type rows and is only added when some type
                // had steps. Its type id of -999 is unlike the ids of the type rows.
                items.add(0, new BasicListBean.Builder(getString(R.string.year_cumulative, getString(R.string.step_count_module_title)))
                        .setSubTitle(getString(R.string.step_count_day_value, String.valueOf(dayTotalSteps))).setTypeId(-999).build());
            }
        }
        return items;
    }

    private void loadAverageSteps(long startTime, long endTime) {
        viewModel.getAverageStepCount(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is treated as a zero average, which the success path
                        // shows as "--".
                        onSuccess(0);
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        if (StepCountYearFragment.this.isDetached() || !StepCountYearFragment.this.isAdded()) {
                            return;
                        }
                        // A zero or negative average shows "--" instead of a number; the text is
                        // kept so onNothingSelected can show it again.
                        averageText = (count <= 0) ? "--" : String.valueOf(count);
                        infoView.setText(getActivity().getString(R.string.step_count_day_value, averageText)); }
                });
    }
}
