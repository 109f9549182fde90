/*
 * Shows daily exercise minutes as bars in a combined chart with a dashed goal line, plus a summary
 * for the visible date range and a per-exercise-type breakdown list. onCreateView sets up the
 * chart and its listeners, and onActivityCreated then observes daily durations from the view model
 * and installs or replaces the bar data. When the chart reports new display data, the listener
 * recomputes totalDuration and averageDuration from the visible entries and rescales the right
 * axis. It then fetches per-type durations for the same range, and buildDetailList turns them into
 * list rows. Selecting a bar greys the rest and shows that day's value, and clearing the selection
 * restores the range summary from the stored average.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.List;

public class ExerciseDurationMonthFragment extends
        ExerciseDurationBaseFragment {
    public final String tag = "ExerciseDurationMonth";
    public CustomPeriodCombinedChart chart;
    public TextView dateView;
    public TextView durationView;
    public RecyclerView typeDetailList;
    /**
     * Holds the subscription for the latest per-type query; set() disposes the previous one, so an
     * earlier range's pending query is cancelled when a newer range starts loading.
     */
    private final SerialDisposable detailDisposable = new SerialDisposable();
    /**
     * Vertical scrolling is turned off so the type list does not scroll on its own.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    public ExerciseTypeDetailAdapter adapter;
    /**
     * Maps the summary row (type id -999) to the text layout and every other row to the icon
     * layout.
     */
    public MultiTypeSupport<BasicListBean> typeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean item, int position) {
            // -999 marks the summary row
            if (item.getTypeId() == -999) {
                return R.layout.type_detail_text_item;
            }
            return R.layout.type_detail_item;
        }
    };

    /**
     * Written by the display-data listener and reused by onNothingSelected to restore the range
     * summary without recomputing.
     */
    public float averageDuration;
    public int goalMinutes;
    /**
     * Sum of the visible entries' values; buildDetailList and the per-type callback both read it,
     * so it must be set before the query result arrives.
     */
    public float totalDuration;

    public static Fragment newInstance() {
        ExerciseDurationMonthFragment fragment = new ExerciseDurationMonthFragment();
        return fragment;
    }

    /**
     * Rows come out in this order: a summary row when totalDuration > 0, one row per non-negative
     * type id with positive minutes, then an optional "others" row. That row's minutes are the
     * remainder, totalDuration minus the listed rows. For example, a total of 45 with rows of 30.0
     * and 10.5 leaves 4.5 shown as others. A null or empty input returns an empty list.
     */
    public final ArrayList<BasicListBean> buildDetailList(List<ExerciseDuration> exerciseDurations) {
        ArrayList<BasicListBean> details = new ArrayList<>();
        if (exerciseDurations == null || exerciseDurations.size() <= 0) {
            return details;
        }
        if (totalDuration > 0) {
            details.add(new BasicListBean.Builder(getString(R.string.month_cumulative,
                    getString(R.string.exercise_duration_module_title)))
                    .setSubTitle(MzUtils.formatExerciseDuration(getContext(), totalDuration))
                    .setTypeId(-999).build());
        }

        float total = 0.0f;
        BasicListBean bean = null;
        for (int i = 0; i < exerciseDurations.size(); i++) {
            // The value is treated as milliseconds (divided by 60000 to get minutes), formatted
            // with formatNumber(…, 1) and parsed back, so the running total adds up exactly the
            // numbers shown in the rows.
            float duration = Float
                    .valueOf(MzUtils.formatNumber(exerciseDurations.get(i).getDuration() / 60000f, 1));
            // Types with zero minutes after rounding get no row, and for negative ids no others
            // row is built from them.
            if (duration > 0) {
                if (exerciseDurations.get(i).getExerciseTypeId() >= 0) {
                    int id;
                    // The type id indexes the exercise_icons array; an index past its end is
                    // caught and mapped to the others icon, and recycle runs in finally either
                    // way.
                    TypedArray icons = getResources().obtainTypedArray(R.array.exercise_icons);
                    try {
                        id = icons.getResourceId(exerciseDurations.get(i).getExerciseTypeId(), -1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        id = R.drawable.others;
                    } finally {
                        icons.recycle();
                    }
                    total += duration;
                    details.add(new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(
                            getActivity(), exerciseDurations.get(i).getExerciseTypeId()))
                            .setSubTitle(getString(R.string.exercise_duration_unit,
                                    MzUtils.formatNumber(duration, 1)))
                            .setIcon(id)
                            .build());
                } else {
                    // Negative ids only build the others row, without a subtitle; bean is
                    // reassigned on each one, so just the last such type's name is kept, and its
                    // minutes are not added to total.
                    int id = R.drawable.others;
                    bean = new BasicListBean.Builder(MzUtils.getExerciseTypeName(
                            getActivity(), exerciseDurations.get(i).getExerciseTypeId(),
                            getResources().getString(R.string.exercise_type_others))).setIcon(
                            id).build();
                }

            }
        }
        // The 0.01 threshold keeps a float rounding residue from producing an others row.
        if (bean != null && totalDuration - total >= 0.01) {
            bean.setSubTitle(getString(R.string.exercise_duration_unit,
                    MzUtils.formatNumber(totalDuration - total, 1)));
            details.add(bean);
        }
        return details;
    }

    /**
     * Converts the first and last record times to day indices, moves the visible window to that
     * span, and then requests the chart's display data for it.
     */
    @Override
    public void onDurationsReady(ExerciseDuration first, ExerciseDuration last) {
        if (first != null && last != null) {
            float min = MzUtils.toLocalDayIndex(first.getTime());
            float max = MzUtils.toLocalDayIndex(last.getTime());
            chart.setVisibleRangeAndMove(min, max);
            chart.asyncGetDisplayData();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment; the viewModel field itself is declared in the
        // base class.
        viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
        // Observes daily durations up to now with the view lifecycle owner, so updates stop once
        // the view is destroyed; the chart already exists here because onCreateView ran first.
        viewModel.getDailyExerciseDurations(-1L, System.currentTimeMillis()).observe(
                getViewLifecycleOwner(), new Observer<List<ExerciseDuration>>() {
                    @Override
                    public void onChanged(List<ExerciseDuration> exerciseDurations) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        ArrayList<BarEntry> values = MzUtils
                                .convertExerciseDurationToPeriodEntries(exerciseDurations, 4);

                        BarDataSet set = new BarDataSet(values, null);
                        set.setColor(getResources().getColor(R.color.exercise_main_color));
                        // A zero highlight alpha hides the library's own highlight; selection is
                        // shown through the filter data set in onValueSelected instead.
                        set.setHighLightAlpha(0);
                        set.setDrawValues(false);
                        BarData barData = new BarData(set);
                        barData.setBarWidth(0.5f);

                        // The first emission wraps the bars in a new CombinedData. Later ones
                        // replace the bar data in place, then rebuild the renderer's sub-renderers
                        // and buffers so they match the new data.
                        if (chart.getData() == null) {
                            CombinedData data = new CombinedData();
                            data.setData(barData);
                            chart.setData(data);
                        } else {
                            chart.getData().setData(barData);
                            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
                            chart.getRenderer().initBuffers();
                        }
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base implementation runs for its side effects; its returned view is discarded in
        // favour of the inflated layout below.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exercise_duration_content,
                container, false);
        Resources resources = getResources();
        chart = (CustomPeriodCombinedChart) view.findViewById(
                R.id.exercise_duration_content_chart);
        chart.setNoDataText(getString(R.string.exercise_no_data_text));
        chart.setupChart(4);
        chart.getAxisRight().setAxisMinimum(0);
        chart.getAxisRight().setLabelCount(3, true);
        chart.getAxisRight().setDrawLabels(false);
        // The goal is truncated to whole minutes and drives both the limit line and the axis
        // scaling in the display listener.
        goalMinutes = (int) MzUtils.getExerciseDurationGoal(getContext());
        LimitLine goalLine = new LimitLine(goalMinutes);
        goalLine.enableDashedLine(5, 5, 0);
        goalLine.setLineColor(resources.getColor(R.color.exercise_duration_goal_line_color));
        goalLine.setTextColor(resources.getColor(R.color.goal_text_color));
        goalLine.setLabel(resources.getString(R.string.gola_text, String.valueOf(goalMinutes)));
        goalLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
        chart.getAxisRight().addLimitLine(goalLine);

        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
                // Skips work while the user is still scrolling, so totals and the per-type query
                // run once the chart settles, and not at all after the fragment leaves its
                // activity.
                if (isDetached() || !isAdded() || chart.isScrolling()) {
                    return;
                }
                // A new range discards any selected-bar overlay and grey colouring before the
                // summary is rebuilt.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateView.setText(getString(R.string.everyday_value_text,
                        MzUtils.formatDateRange(
                                getContext(),
                                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                                MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()),
                                2)));
                if (barLineScatterCandleBubbleData instanceof CombinedData) {
                    List<Entry> entries = barLineScatterCandleBubbleData.getAllEntry();
                    // Reset first so a range with no entries reports zero total and no-data text.
                    totalDuration = 0;
                    averageDuration = 0;
                    if (entries != null && entries.size() > 0) {
                        for (Entry entry : entries) {
                            totalDuration += entry.getY();
                        }
                        // Divides by the number of entries returned, not by calendar days: entries
                        // 30, 0 and 60 give total 90 and average 30.
                        averageDuration = totalDuration / entries.size();
                        averageDuration = averageDuration > 0 ? averageDuration : 0;
                    }
                    // A non-positive average shows the no-data string instead of a number.
                    durationView.setText(getString(R.string.exercise_duration_unit,
                            averageDuration <= 0 ? getResources().getString(R.string.no_data_text) : MzUtils
                                    .formatNumber(averageDuration, 1)));
                    // If the data reaches the goal, the axis max rounds up to a multiple of 50
                    // (123 becomes 150); otherwise it is 1.5 times the goal in integer maths (goal
                    // 25 with max 20 gives 37).
                    int maxDuration = (int) chart.getYMax();
                    if (maxDuration >= goalMinutes) {
                        // Round the axis maximum up to a multiple of 50
                        int realMax = maxDuration;
                        while (realMax % 50 != 0) {
                            realMax++;
                        }
                        chart.animateRightAxisMax(realMax);
                    } else {
                        chart.animateRightAxisMax(goalMinutes * 3 / 2);
                    }
                    chart.notifyDataSetChanged();

                    // Ends at the start of the day after the last visible day so that day is fully
                    // covered, capped at now so the query never reaches into the future.
                    long endTime = MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleX()));
                    if (endTime > System.currentTimeMillis()) {
                        endTime = System.currentTimeMillis();
                    }
                    // The query runs on the io scheduler and delivers on the main thread, where
                    // the views are touched.
                    viewModel.getExerciseDurationsGroupByType(
                            MzUtils.dayToMillis(chart.getLowestVisibleX()),
                            endTime)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<List<ExerciseDuration>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    detailDisposable.set(d);
                                }

                                @Override
                                public void onSuccess(List<ExerciseDuration> exerciseDurations) {
                                    if (isDetached() || !isAdded()) {
                                        return;
                                    }
                                    // The list is hidden when there is no per-type data or the
                                    // range total is not positive, which keeps buildDetailList
                                    // from emitting only an others row against a zero total.
                                    if (exerciseDurations == null || exerciseDurations.size() == 0 || totalDuration <= 0) {
                                        typeDetailList.setVisibility(View.GONE);
                                    } else {
                                        typeDetailList.setVisibility(View.VISIBLE);
                                        // A new adapter is built for every result rather than
                                        // updating the old one.
                                        adapter = new ExerciseTypeDetailAdapter(getActivity(),
                                                buildDetailList(exerciseDurations),
                                                typeSupport);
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
                // A single-entry data set in the main colour is added on top of the greyed bars,
                // which makes the chosen bar stand out; clearing the old filter first keeps only
                // one overlay at a time.
                if (e instanceof BarEntry) {
                    chart.clearAllFilterDataSet();
                    chart.setAllDataSetGray();
                    List<BarEntry> entryList = new ArrayList<>();
                    entryList.add((BarEntry) e);
                    BarDataSet set = new BarDataSet(entryList, "filter");
                    set.setColor(getResources().getColor(R.color.exercise_main_color));
                    set.setHighLightAlpha(0);
                    set.setDrawValues(false);
                    chart.getBarData().addDataSet(set);
                    chart.notifyDataSetChanged();
                    // The entry's x is a day index, converted back to millis to format that day's
                    // date.
                    long time = MzUtils.dayToMillis(e.getX());
                    dateView.setText(MzUtils.formatDateTimeByType(getContext(), time,
                            3));
                    durationView.setText(getString(R.string.exercise_duration_unit, MzUtils
                            .formatNumber(e.getY(), 1)));
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection restores the range text and the cached average without
                // recomputing from entries.
                chart.clearAllFilterDataSet();
                chart.restoreAllDataSetColor();
                dateView.setText(getString(R.string.everyday_value_text,
                        MzUtils.formatDateRange(
                                getContext(),
                                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                                MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()),
                                2)));
                durationView.setText(getString(R.string.exercise_duration_unit,
                        averageDuration <= 0 ? getResources().getString(R.string.no_data_text) : MzUtils
                                .formatNumber(averageDuration, 1)));
            }
        });
        // The listeners above touch these views only when they fire, which relies on these lookups
        // having been done by then.
        dateView = view.findViewById(R.id.exercise_duration_content_date);
        typeDetailList = view.findViewById(R.id.exercise_duration_content_type_detail);
        typeDetailList.setLayoutManager(layoutManager);
        durationView = view.findViewById(R.id.exercise_duration_content_duration);

        typeDetailList.setEnabled(false);
        return view;
    }
}
