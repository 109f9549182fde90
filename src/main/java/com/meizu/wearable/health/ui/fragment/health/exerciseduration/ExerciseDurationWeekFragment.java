/*
 * Shows a week-by-week bar chart of daily exercise duration with a goal line, the visible range's
 * daily average, and a per-exercise-type breakdown below it. Daily durations arrive from the view
 * model as LiveData and become the chart's bar data. Whenever the chart's displayed range changes,
 * the display listener recomputes totalDuration and averageDuration, rescales the right axis and
 * queries per-type durations for that range to rebuild the detail list. Selecting a bar shows that
 * single day's value, and clearing the selection restores the range average computed by the last
 * display change.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ExerciseDurationWeekFragment extends ExerciseDurationBaseFragment {
  public final String tag = "ExerciseDurationWeek";
  public CustomPeriodCombinedChart chart;
  public TextView dateView;
  public TextView durationView;
  public int goalValue;
  public RecyclerView detailRecycler;
  public ExerciseTypeDetailAdapter detailAdapter;
  /**
   * Holds only the latest per-type query; each set() disposes the previous subscription, so a
   * result for a range the user already scrolled past is cancelled.
   */
  private final SerialDisposable detailDisposable = new SerialDisposable();
  /**
   * Turns off the list's own vertical scrolling, so the detail rows scroll with the surrounding
   * page.
   */
  public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
    @Override public boolean canScrollVertically() {
      return false;
    }
  };
  /**
   * Shared state written by the display-change listener and read by buildDetailItems, the detail
   * query's onSuccess and onNothingSelected, so those must run after at least one display change.
   */
  public float totalDuration, averageDuration;

  public static Fragment newInstance() {
    return new ExerciseDurationWeekFragment();
  }

  /**
   * Picks the row layout: the typeId -999 set on the header row in buildDetailItems gets the text
   * layout, and every other row gets the icon layout.
   */
  public MultiTypeSupport<BasicListBean> multiTypeSupport =
      new MultiTypeSupport<BasicListBean>() {
        @Override public int getItemType(BasicListBean basicListBean, int position) {
          // -999 为周累计标题项
          if (basicListBean.getTypeId() == -999) {
            return R.layout.type_detail_text_item;
          } else {
            return R.layout.type_detail_item;
          }
        }
      };

  /**
   * Builds the detail rows: a cumulative header (only when totalDuration > 0), one row per
   * non-negative type id, and at most one "others" row. An empty or null list gives an empty
   * result.
   */
  public final ArrayList<BasicListBean> buildDetailItems(List<ExerciseDuration> exerciseDurations) {
    BasicListBean basicListBean = null;
    float temp = 0f; // type 总计时长之和
    ArrayList<BasicListBean> basicListBeans = new ArrayList<>();
    if (exerciseDurations != null && exerciseDurations.size() > 0) {
      if (totalDuration > 0) {
        BasicListBean basicListBean1 =
            new BasicListBean.Builder(getString(R.string.week_cumulative,
                getString(R.string.exercise_duration_module_title))).setSubTitle(
                MzUtils.formatExerciseDuration(getContext(), totalDuration))
                .setTypeId(-999)
                .build();
        basicListBeans.add(basicListBean1);
      }
      for (int i = 0; i < exerciseDurations.size(); i++) {
        // Converts milliseconds to minutes rounded to one decimal, e.g. 90000 ms / 60000 = 1.5;
        // rows whose rounded value is 0 are skipped entirely.
        float number =
            Float.valueOf(MzUtils.formatNumber(exerciseDurations.get(i).getDuration() / (1000f * 60), 1));
        if (number > 0) {
          if (exerciseDurations.get(i).getExerciseTypeId() >= 0) {// 其他类型（key 小于 0）单独处理
            Resources resources = getResources();
            int type = R.drawable.others;
            TypedArray typedArray = resources.obtainTypedArray(R.array.exercise_icons);
            try {
              // Looks up the icon by type id in the exercise_icons array; if the lookup throws,
              // type keeps the others drawable.
              type = typedArray.getResourceId(exerciseDurations.get(i).getExerciseTypeId(), -1);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            typedArray.recycle();
            // temp sums only the typed rows, so the others row can later take the remainder of the
            // chart total.
            temp = temp + number;
            BasicListBean basicListBean1 =
                new BasicListBean.Builder(MzUtils.getExerciseTypeNameDefault(getActivity(),
                    exerciseDurations.get(i).getExerciseTypeId())).setSubTitle(
                    getString(R.string.exercise_duration_unit, MzUtils.formatNumber(number, 1)))
                    .setIcon(type)
                    .build();
            basicListBeans.add(basicListBean1);
          } else {
            // Every negative type id overwrites the same basicListBean, so at most one others row
            // results and its name comes from the last negative id seen.
            int type = R.drawable.others;
            basicListBean = new BasicListBean.Builder(MzUtils.getExerciseTypeName(getActivity(),
                exerciseDurations.get(i).getExerciseTypeId(),
                getResources().getString(R.string.exercise_type_others))).setIcon(type).build();
          }
        }
      }
      if (null != basicListBean) {
        // The others row shows chart total minus typed minutes, e.g. 45 - 40.5 = 4.5, and is added
        // only when that remainder is at least 0.01.
        if (totalDuration - temp >= 0.01) {
          basicListBean.setSubTitle(
              getString(R.string.exercise_duration_unit, MzUtils.formatNumber(totalDuration - temp, 1)));
          basicListBeans.add(basicListBean);
        }
      }
    }
    return basicListBeans;
  }

  @Override public void onDurationsReady(ExerciseDuration first, ExerciseDuration last) {
    if (first != null && last != null) {
      // Maps the first and last durations to local day ordinals, the same x units the bar entries
      // use, and shows that span.
      float lowest = MzUtils.toLocalDayOrdinal(first.getTime());
      float highest = MzUtils.toLocalDayOrdinal(last.getTime());
      chart.setVisibleRangeAndMove(lowest, highest);
      chart.asyncGetDisplayData();// 获取数据后做异步化显示处理
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Uses a view model scoped to this fragment.
    viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
    viewModel.getDailyExerciseDurations(-1, System.currentTimeMillis())
        .observe(getViewLifecycleOwner(), new Observer<List<ExerciseDuration>>() {
          @Override public void onChanged(List<ExerciseDuration> exerciseDurations) {
            // Skips updates once the fragment is detached or not yet added, since getResources()
            // and the chart need an attached fragment.
            if (!ExerciseDurationWeekFragment.this.isDetached() && ExerciseDurationWeekFragment.this.isAdded()) {
              // Uses the same period argument 3 that is passed to setupChart and the date
              // formatters.
              ArrayList<BarEntry> entries = MzUtils.convertExerciseDurationToPeriodEntries(exerciseDurations, 3);
              BarDataSet barDataSet = new BarDataSet(entries, null);
              barDataSet.setColor(getResources().getColor(R.color.exercise_main_color));
              barDataSet.setHighLightAlpha(0);
              barDataSet.setDrawValues(false);
              BarData barData = new BarData(barDataSet);
              barData.setBarWidth(0.2f);
              // On the first emission the bars are wrapped in a new CombinedData. Later emissions
              // swap the bar data in place and rebuild the renderers and buffers so the new data
              // set is drawn.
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
          }
        });
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_exercise_duration_content, container, false);
    Resources resources = getResources();
    chart = rootView.findViewById(R.id.exercise_duration_content_chart);
    chart.setNoDataText(getString(R.string.exercise_no_data_text));
    // Sets up the right axis, whose maximum is animated in the display listener, to start at 0
    // with exactly three evenly spaced labels that are not drawn.
    chart.setupChart(3);
    chart.getAxisRight().setAxisMinimum(0);
    chart.getAxisRight().setLabelCount(3, true);
    chart.getAxisRight().setDrawLabels(false);
    // The goal is truncated to an int; it positions the dashed limit line and drives the axis
    // scaling below.
    goalValue = (int) MzUtils.getExerciseDurationGoal(getContext());
    final LimitLine limitLine = new LimitLine(goalValue);
    limitLine.enableDashedLine(5, 5, 0);
    limitLine.setLineColor(resources.getColor(R.color.exercise_duration_goal_line_color));
    limitLine.setTextColor(resources.getColor(R.color.goal_text_color));
    limitLine.setLabel(resources.getString(R.string.gola_text, String.valueOf(goalValue)));
    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_OUT_SIDE);
    chart.getAxisRight().addLimitLine(limitLine);
    chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
      @Override
      public void onChanged(BarLineScatterCandleBubbleData barLineScatterCandleBubbleData) {
        if (!ExerciseDurationWeekFragment.this.isDetached() && ExerciseDurationWeekFragment.this.isAdded()) {
          // Drops any single-bar filter set left by a selection and restores normal colors before
          // showing the range summary.
          chart.clearAllFilterDataSet();
          chart.restoreAllDataSetColor();
          dateView.setText(getString(R.string.everyday_value_text,
              MzUtils.formatDateRange(getContext(),
                  MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                  MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 3)));
          if (barLineScatterCandleBubbleData instanceof CombinedData) {
            List<Entry> entries = barLineScatterCandleBubbleData.getAllEntry();
            // Resets both sums before each pass so the values never carry over from the previous
            // range.
            totalDuration = 0f;
            averageDuration = 0f;
            if (entries != null && entries.size() > 0) {
              for (Entry entry : entries) {
                totalDuration = totalDuration + entry.getY();
              }
              // Division binds tighter than the comparison, so the average is total / count when
              // positive, otherwise 0; e.g. 210 over 7 entries gives 30.
              averageDuration = totalDuration / entries.size() > 0 ? totalDuration / (entries.size())
                  : 0;
            }
            // A non-positive average shows the no-data text instead of a number.
            durationView.setText(getString(R.string.exercise_duration_unit, averageDuration <= 0
                ? getResources().getString(R.string.no_data_text)
                : MzUtils.formatNumber(averageDuration, 1)));
            int max = (int) chart.getYMax();
            // When the tallest bar reaches the goal the axis is rounded up to a multiple of 50,
            // e.g. 73 becomes 100. Otherwise it is 1.5 times the goal in integer math, e.g. a goal
            // of 31 gives 46.
            if (max >= goalValue) {
              // 向上取整到 50 的倍数
              while (max % 50 != 0) {
                max++;
              }
              chart.animateRightAxisMax(max);
            } else {
              chart.animateRightAxisMax(goalValue * 3 / 2);
            }
            chart.notifyDataSetChanged();
            // The query covers the start of the lowest visible day up to the start of the day
            // after the highest visible day. The end is capped at the current time so the current
            // week stops at now.
            long start = MzUtils.dayToMillis(chart.getLowestVisibleX());
            long end = MzUtils.startOfNextDay(MzUtils.dayToMillis(chart.getHighestVisibleX()));
            end = end > System.currentTimeMillis() ? System.currentTimeMillis() : end;
            viewModel.getExerciseDurationsGroupByType(start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ExerciseDuration>>() {
                  @Override public void onSubscribe(Disposable d) {
                    detailDisposable.set(d);
                  }

                  @Override public void onSuccess(List<ExerciseDuration> exerciseDurations) {
                    if (!ExerciseDurationWeekFragment.this.isDetached() && ExerciseDurationWeekFragment.this.isAdded()) {
                      // Hides the list when the query returns nothing or the chart total for the
                      // range is not positive, so a header with no data never appears.
                      if (exerciseDurations == null || exerciseDurations.size() == 0
                          || totalDuration <= 0) {
                        detailRecycler.setVisibility(View.GONE);
                      } else {
                        detailRecycler.setVisibility(View.VISIBLE);
                        // A new adapter is created for each result, built from the totals computed
                        // just above for the same range.
                        detailAdapter = new ExerciseTypeDetailAdapter(getActivity(),
                            buildDetailItems(exerciseDurations), multiTypeSupport);
                        detailRecycler.setAdapter(detailAdapter);
                      }
                    }
                  }

                  @Override public void onError(Throwable e) {

                  }
                });
          }
        }
      }
    });
    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override public void onValueSelected(Entry entry, Highlight h) {
        // Highlights one bar by graying every data set and then adding a one-entry "filter" set in
        // the main color. Earlier filter sets are cleared first so only one bar stays colored.
        if (entry instanceof BarEntry) {
          chart.clearAllFilterDataSet();
          chart.setAllDataSetGray();
          List<BarEntry> barEntries = new ArrayList<>();
          barEntries.add((BarEntry) entry);
          BarDataSet barDataSet = new BarDataSet(barEntries, "filter");
          barDataSet.setColor(getResources().getColor(R.color.exercise_main_color));
          barDataSet.setHighLightAlpha(0);
          barDataSet.setDrawValues(false);
          chart.getBarData().addDataSet(barDataSet);
          chart.notifyDataSetChanged();
          // Date and value now show the selected day alone, replacing the range and average text.
          long date = MzUtils.dayToMillis(entry.getX());
          dateView.setText(MzUtils.formatDateByType(getContext(), date, 3));
          durationView.setText(getString(R.string.exercise_duration_unit,
              MzUtils.formatNumber(entry.getY(), 1)));
        }
      }

      // Restores the range text and the average kept from the last display change, without
      // recomputing anything.
      @Override public void onNothingSelected() {
        chart.clearAllFilterDataSet();
        chart.restoreAllDataSetColor();
        dateView.setText(getString(R.string.everyday_value_text,
            MzUtils.formatDateRange(getContext(),
                MzUtils.dayToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.dayToMillis(chart.getHighestVisibleXForDisplay()), 3)));
        durationView.setText(getString(R.string.exercise_duration_unit, averageDuration <= 0
            ? getResources().getString(R.string.no_data_text)
            : MzUtils.formatNumber(averageDuration, 1)));
      }
    });
    // These views are looked up after the listeners are registered. The listeners read them only
    // when they fire, not while they are being registered.
    dateView = rootView.findViewById(R.id.exercise_duration_content_date);
    detailRecycler = rootView.findViewById(R.id.exercise_duration_content_type_detail);
    detailRecycler.setLayoutManager(layoutManager);
    durationView = rootView.findViewById(R.id.exercise_duration_content_duration);
    // Disables the list so its rows act as display-only content.
    detailRecycler.setEnabled(false);
    return rootView;
  }
}
