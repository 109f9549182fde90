/*
 * Draws a bar chart of exercise durations and keeps a total, a date range and a per-type breakdown
 * in step with the bars the chart shows. A LiveData query for all records up to now feeds
 * showBarChart. The chart's display-data listener, onDisplayDataChanged, recomputes totalDuration
 * and then queries per-type durations for the visible span. That total feeds showTypeDetails and
 * buildTypeDetailItems. Tapping a bar overlays a one-entry highlight set; clearing the selection
 * restores the range view. onDurationsReady from the base class sets the initial visible range
 * from the first and last record times.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExerciseDurationDayFragment extends ExerciseDurationBaseFragment {
    private final String TAG = "ExerciseDurationDay";
    private CustomPeriodCombinedChart chart;
    private TextView dateText;
    private TextView durationText;
    private RecyclerView typeDetailList;
    /**
     * Sum of the y values (minutes) of the bars in view. It is written in onDisplayDataChanged and
     * read when the selection is cleared, when details arrive, and for the "others" remainder.
     */
    private float totalDuration;
    /**
     * Kept so that a new visible-range query can dispose the previous one. Without it, a slower,
     * older result could overwrite the breakdown for the current range.
     */
    private Disposable detailDisposable;

    /**
     * Returns false from canScrollVertically so the detail list does not scroll on its own.
     */
    private LinearLayoutManager layoutManager =
            new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

    private ExerciseTypeDetailAdapter adapter;

    /**
     * Items whose type id is -999 get the text-only row layout; all other items get the icon row
     * layout.
     */
    private MultiTypeSupport<BasicListBean> multiTypeSupport =
            new MultiTypeSupport<BasicListBean>() {

                @Override
                public int getItemType(BasicListBean data, int position) {
                    if (data.getTypeId() == -999) {
                        return R.layout.type_detail_text_item;
                    } else {
                        return R.layout.type_detail_item;
                    }
                }
            };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView =
                inflater.inflate(R.layout.fragment_exercise_duration_content, container, false);
        chart = rootView.findViewById(R.id.exercise_duration_content_chart);
        chart.setNoDataText(getString(R.string.exercise_no_data_text));
        chart.setupChart(2);
        chart.getAxisRight().setDrawLabels(false);
        // The right axis starts at 0 with its labels hidden. Its top is animated in
        // onDisplayDataChanged.
        chart.getAxisRight().setAxisMinimum(0f);
        chart.setOnDisplayDataChangeListener(this::onDisplayDataChanged);
        chart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {

                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Only bar entries react. The calls clear any earlier filter set and gray
                        // every set, then add a one-entry set in the main color, so only the
                        // tapped bar stands out.
                        if (e instanceof BarEntry) {
                            chart.clearAllFilterDataSet();
                            chart.setAllDataSetGray();
                            List<BarEntry> entryList = new ArrayList<>();
                            entryList.add((BarEntry) e);
                            BarDataSet highlightDataSet = new BarDataSet(entryList, "filter");
                            highlightDataSet.setColor(getResources().getColor(R.color.exercise_main_color));
                            highlightDataSet.setHighLightAlpha(0);
                            highlightDataSet.setDrawValues(false);
                            chart.getBarData().addDataSet(highlightDataSet);
                            chart.notifyDataSetChanged();
                            // Chart x values are minutes, so they are converted to milliseconds
                            // before date formatting.
                            long ts = MzUtils.minutesToMillis(e.getX());
                            dateText.setText(
                                    MzUtils.formatDateTimeByType(getContext(), ts, 10));

                            durationText.setText(
                                    getString(
                                            R.string.exercise_duration_unit,
                                            MzUtils.formatNumber(e.getY(), 1)));
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        // Reverts to the range view: colors restored, visible span as the date,
                        // and the cached total as the duration.
                        chart.clearAllFilterDataSet();
                        chart.restoreAllDataSetColor();
                        dateText.setText(
                                MzUtils.formatDateRange(
                                        getContext(),
                                        MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                                        MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()),
                                        5));
                        durationText.setText(
                                getString(
                                        R.string.exercise_duration_unit,
                                        totalDuration <= 0
                                                ? getResources().getString(R.string.no_data_text)
                                                : MzUtils.formatNumber(totalDuration, 1)));
                    }
                });
        dateText = rootView.findViewById(R.id.exercise_duration_content_date);
        typeDetailList = rootView.findViewById(R.id.exercise_duration_content_type_detail);
        layoutManager =
                new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        typeDetailList.setLayoutManager(layoutManager);
        durationText = rootView.findViewById(R.id.exercise_duration_content_duration);
        typeDetailList.setEnabled(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
        // Asks for every record from -1 up to the current time. The observer is bound to the view
        // lifecycle, so updates stop once the view is destroyed.
        viewModel
                .getExerciseDurations(-1L, System.currentTimeMillis())
                .observe(getViewLifecycleOwner(), this::showBarChart);
    }

    private void showBarChart(List<ExerciseDuration> durations) {
        // LiveData can deliver after the fragment is detached; resources and the chart are not
        // touched then.
        if (isDetached() || !isAdded()) {
            return;
        }
        ArrayList<BarEntry> entryList = MzUtils.convertExerciseDurationToEntries(durations);
        BarDataSet set = new BarDataSet(entryList, null);
        set.setDrawValues(false);
        set.setHighLightAlpha(0);
        set.setColor(getResources().getColor(R.color.exercise_main_color));
        BarData data = new BarData(set);
        // Bar width is in x-axis units, which are minutes here.
        data.setBarWidth(30.0F);

        // The first delivery wraps the bars in a new CombinedData. Later ones swap the bar data in
        // place and rebuild the renderers and buffers so the new set is drawn.
        if (chart.getData() == null) {
            CombinedData combinedData = new CombinedData();
            combinedData.setData(data);
            chart.setData(combinedData);
        } else {
            chart.getData().setData(data);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            chart.getRenderer().initBuffers();
        }
    }

    private void onDisplayDataChanged(BarLineScatterCandleBubbleData data) {
        if (this.isDetached() || !this.isAdded()) {
            return;
        }

        // A change in the visible range drops any tapped-bar highlight before the range text and
        // total are rebuilt.
        chart.clearAllFilterDataSet();
        chart.restoreAllDataSetColor();

        dateText.setText(
                MzUtils.formatDateRange(
                        getContext(),
                        MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                        MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()),
                        5));
        // totalDuration is reset and recomputed only for CombinedData. Otherwise it keeps its last
        // value.
        if (data instanceof CombinedData) {
            totalDuration = 0;
            List<Entry> valuesToHighlight = data.getAllEntry();
            if (valuesToHighlight != null && valuesToHighlight.size() > 0) {
                for (Entry entry : valuesToHighlight) {
                    totalDuration += entry.getY();
                }
            }
            durationText.setText(
                    getString(
                            R.string.exercise_duration_unit,
                            totalDuration <= 0
                                    ? getResources().getString(R.string.no_data_text)
                                    : MzUtils.formatNumber(totalDuration, 1)));

            // The query span starts at the lowest visible x. It ends at the start of the day after
            // the highest visible x, capped at now, so the last visible day is counted in full but
            // no future time is requested.
            long startTimestamp = MzUtils.minutesToMillis(chart.getLowestVisibleX());
            long endTimestamp;

            endTimestamp =
                    MzUtils.startOfNextDay(MzUtils.minutesToMillis(chart.getHighestVisibleX()));
            // 结束时间超过当前时间
            if (endTimestamp > System.currentTimeMillis()) {
                endTimestamp = System.currentTimeMillis();
            }
            Timber.tag(TAG).d("startTimestamp %s, , endTimestamp %s,  startTime %s, endTime %s", MzUtils.formatDateTimeFull(startTimestamp), MzUtils.formatDateTimeFull(endTimestamp), startTimestamp, endTimestamp);
            if (detailDisposable != null) {
                detailDisposable.dispose();
            }
            // The detail query runs on the io scheduler and delivers on the main thread. Errors go
            // to a handler that does nothing, so the list keeps its previous state.
            autoDispose(detailDisposable =
                    viewModel
                            .getExerciseDurationsGroupByType(startTimestamp, endTimestamp)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showTypeDetails, ExerciseDurationDayFragment::onDetailLoadError));
            // Rounds the axis top up to the next multiple of 30 above the integer part of yMax,
            // with a floor of 30. For yMax 47: 47/30 = 1, +1 = 2, ×30 = 60. For yMax 0 the result
            // is 30.
            int maxVal = ((int)data.getYMax() / 30 + 1) * 30;
            chart.animateRightAxisMax(Math.max(maxVal, 30));
        }
    }

    private void showTypeDetails(List<ExerciseDuration> detailList) throws Exception {
        // The list is hidden when there are no groups or no visible total. Otherwise a fresh
        // adapter is built from the grouped durations.
        if (detailList == null || detailList.size() == 0 || totalDuration <= 0) {
            typeDetailList.setVisibility(View.GONE);
            return;
        } else {
            typeDetailList.setVisibility(View.VISIBLE);
        }
        adapter = new ExerciseTypeDetailAdapter(getActivity(), buildTypeDetailItems(detailList), multiTypeSupport);
        typeDetailList.setAdapter(adapter);
    }

    private static void onDetailLoadError(Throwable t) throws Exception {
        // no op
    }

    public static Fragment newInstance() {
        return new ExerciseDurationDayFragment();
    }

    /**
     * Builds one row per type with a non-negative id and a positive value. Rows with a negative id
     * collapse into one "others" row, which is added last.
     */
    private ArrayList<BasicListBean> buildTypeDetailItems(List<ExerciseDuration> listGroupByType) {
        ArrayList<BasicListBean> list = new ArrayList<BasicListBean>();
        float otherValue = 0f;
        float value;
        BasicListBean others = null;

        // Null or empty input returns an empty list before the icon array is obtained.
        if (listGroupByType == null || listGroupByType.size() <= 0) {
            return list;
        }
        // Icons are indexed by exercise type id. They are released by recycle after the loop.
        TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
        for (int i = 0; i < listGroupByType.size(); i++) {
            // Milliseconds are turned into minutes, formatted by formatNumber with 1, then parsed
            // back. For example, 90000 ms is 1.5 before formatting.
            value =
                    Float.parseFloat(
                            MzUtils.formatNumber(listGroupByType.get(i).getDuration() / 60000.0F, 1));
            int res;
            // Groups that round to zero or less get no row.
            if (value > 0) {
                if (listGroupByType.get(i).getExerciseTypeId() >= 0) {
                    try {
                        res =
                                icons.getResourceId(
                                        listGroupByType.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // An id past the end of the icon array falls back to the generic icon. So
                        // does an entry that is not a resource, since getResourceId then returns
                        // the -1 default (checked on the next line).
                        res = R.drawable.others;
                    }
                    res = res < 0 ? R.drawable.others : res;
                    // otherValue sums the minutes of the listed types, so the "others" row can
                    // show what remains of the total.
                    otherValue += value;
                    list.add(
                            new BasicListBean.Builder(
                                            MzUtils.getExerciseTypeNameDefault(getActivity(), listGroupByType.get(i).getExerciseTypeId()))
                                    .setSubTitle(
                                            getString(
                                                    R.string.exercise_duration_unit,
                                                    MzUtils.formatNumber(value, 1)))
                                    .setIcon(res)
                                    .build());
                } else {
                    // Only the last negative-id group builds the row kept in others. Its subtitle
                    // is set later from the remainder.
                    others =
                            new BasicListBean.Builder(
                                            MzUtils.getExerciseTypeName(
                                                    getActivity(),
                                                    listGroupByType.get(i).getExerciseTypeId(),getResources().getString(R.string.exercise_type_others)))
                                    .setIcon(R.drawable.others)
                                    .build();
                }
            }
        }
        icons.recycle();
        // The "others" row is added only when the remainder is at least 0.01. For a total of 50
        // and listed types summing to 42.5, it shows 7.5.
        if (others != null && totalDuration - otherValue >= 0.01) {
            others.setSubTitle(
                    getString(
                            R.string.exercise_duration_unit,
                            MzUtils.formatNumber(totalDuration - otherValue, 1)));
            list.add(others);
        }

        return list;
    }

    @Override
    public void onDurationsReady(ExerciseDuration first, ExerciseDuration last) {
        if (first == null || last == null) {
            return;
        }
        // Record times are turned into local minutes to match the chart's x units. The chart is
        // then moved to that span, and its display data is requested.
        float min = MzUtils.toLocalMinutes(first.getTime());
        float max = MzUtils.toLocalMinutes(last.getTime());
        chart.setVisibleRangeAndMove(min, max);
        chart.asyncGetDisplayData();
    }
}
