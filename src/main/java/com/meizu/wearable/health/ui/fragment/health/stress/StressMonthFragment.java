/*
 * Shows a month view of daily stress ranges as a bar chart, with a header for date and value and
 * two filter cards for average and range. When the chart's displayed window settles, three
 * asynchronous view-model queries run on the io scheduler and deliver on the main thread: per-day
 * ranges for the bars, the window average and the window minimum and maximum. Each result is
 * stored in fields and then the header is redrawn. updateChartHighlight and updateInfo both read
 * the checked card, so card changes, cleared selections and data arrivals call them to keep the
 * chart decorations and the text in step.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.github.mikephil.charting.utils.Fill;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.ui.activity.health.StressAboutActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;
import com.meizu.wearable.health.ui.widget.FilterCardView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StressMonthFragment
  extends StressBaseFragment
{
  public FilterCardView averageCard;
  public TextView averageText;
  /**
   * Latest window average; zero or less counts as no data and is shown as "--".
   */
  public int averageStress;
  public CustomPeriodCombinedChart chart;
  public FilterCardGridLayout cardGridLayout;
  public TextView dateText;
  public String dateString;
  public FilterCardView rangeCard;
  /**
   * Window maximum and minimum from the last range query; both become -1 when that query fails.
   */
  public int stressMax;
  public int stressMin;
  public final String TAG = StressMonthFragment.class.getSimpleName();
  
  public final void loadAverageStress()
  {
    // The start bound is the lowest visible day in millis; the end bound is startOfNextDay of the
    // highest visible day.
    this.viewModel.getAverageStress(MzUtils.dayToMillis(this.chart.getLowestVisibleXForDisplay()), MzUtils.startOfNextDay(MzUtils.dayToMillis(this.chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Byte>()
    {
      @Override
      public void onError(Throwable throwable)
      {
        // Errors reuse onSuccess with 0, so the same attachment check applies and the header falls
        // back to "--".
        onSuccess(Byte.valueOf((byte)0));
      }
      
      @Override
      public void onSubscribe(Disposable disposable) {}
      
      @Override
      public void onSuccess(Byte average)
      {
        // Results arrive later on the main thread, so views are touched only while the fragment is
        // still added.
        if ((!StressMonthFragment.this.isDetached()) && (StressMonthFragment.this.isAdded())) {
          StressMonthFragment.this.averageStress = average.byteValue();
          StressMonthFragment.this.updateInfo();
          StressMonthFragment.this.updateChartHighlight();
        }
      }
    });
  }
  
  public final void loadStressRange()
  {
    this.viewModel.getStressRange(MzUtils.dayToMillis(this.chart.getLowestVisibleXForDisplay()), MzUtils.startOfNextDay(MzUtils.dayToMillis(this.chart.getHighestVisibleXForDisplay()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<StressRange>()
    {
      @Override
      public void onError(Throwable throwable)
      {
        // On failure -1/-1 is stored without redrawing, so the cards keep their old text until the
        // next updateInfo call.
        StressMonthFragment.this.applyStressRange(new StressRange(-1, -1, System.currentTimeMillis()));
      }
      
      @Override
      public void onSubscribe(Disposable disposable) {}
      
      @Override
      public void onSuccess(StressRange range)
      {
        if ((!StressMonthFragment.this.isDetached()) && (StressMonthFragment.this.isAdded())) {
          StressMonthFragment.this.applyStressRange(range);
          StressMonthFragment.this.updateInfo();
        }
      }
    });
  }
  
  public final void loadStressRangeList()
  {
    // Uses the wider getPreviousTwoVisibleRangeX/getNextTwoVisibleRangeX bounds instead of the
    // visible window that the average and range queries use.
    this.viewModel.getDailyStressRanges(MzUtils.dayToMillis(this.chart.getPreviousTwoVisibleRangeX()), MzUtils.startOfNextDay(MzUtils.dayToMillis(this.chart.getNextTwoVisibleRangeX()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<StressRange>>()
    {
      @Override
      public void onError(Throwable throwable)
      {
        // An empty list still goes through showRangeChart, so earlier bars are replaced and the
        // highlight state is reset.
        StressMonthFragment.this.showRangeChart(new ArrayList<StressRange>());
      }
      
      @Override
      public void onSubscribe(Disposable disposable) {}
      
      @Override
      public void onSuccess(List<StressRange> rangeList)
      {
        if ((!StressMonthFragment.this.isDetached()) && (StressMonthFragment.this.isAdded())) {
          StressMonthFragment.this.showRangeChart(rangeList);
          StressMonthFragment.this.updateInfo();
        }
      }
    });
  }
  
  public final void initChart()
  {
    this.chart.setNoDataText(getString(R.string.stress_no_data_text));
    // The 4 here matches the 4 passed to convertStressRangesToEntries in showRangeChart.
    this.chart.setupChart(4);
    this.chart.getAxisRight().setLabelCount(4, true);
    this.chart.getAxisRight().setAxisMaximum(18.0F);
    this.chart.getAxisRight().setAxisMinimum(0.0F);
    this.chart.getAxisRight().setAxisMinimum(0.0F);
    this.chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener()
    {
      @Override
      public void onChanged(BarLineScatterCandleBubbleData data)
      {
        // Skipped while scrolling, so the three queries run only once the display data changes
        // with the chart at rest. Their results can arrive in any order, and each one redraws the
        // header with whatever the other fields hold at that moment.
        if ((!StressMonthFragment.this.isDetached()) && (StressMonthFragment.this.isAdded()) && (!StressMonthFragment.this.chart.isScrolling())) {
          StressMonthFragment.this.loadStressRangeList();
          StressMonthFragment.this.loadAverageStress();
          StressMonthFragment.this.loadStressRange();
        }
      }
    });
    this.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
    {
      @Override
      public void onNothingSelected()
      {
        // Clearing a selection puts back the window-wide header and the decorations of the checked
        // card.
        StressMonthFragment.this.updateInfo();
        StressMonthFragment.this.updateChartHighlight();
      }
      
      @Override
      public void onValueSelected(Entry entry, Highlight highlight)
      {
        if ((entry instanceof BarEntry))
        {
          // Wipes every card-driven decoration and unchecks the cards, so the tapped bar's own
          // view replaces the average and range modes.
          StressMonthFragment.this.chart.clearAllBarEntryIcon();
          StressMonthFragment.this.chart.getAxisRight().removeAllLimitLines();
          StressMonthFragment.this.cardGridLayout.uncheckAll();
          StressMonthFragment.this.chart.clearAllFilterDataSet();
          StressMonthFragment.this.chart.setAllDataSetGray();
          List<BarEntry> selectedEntries = new ArrayList<>();
          selectedEntries.add((BarEntry)entry);
          // A one-entry set drawn over a grayed chart leaves only the tapped bar in the gradient
          // colours; the next updateChartHighlight removes it again through clearAllFilterDataSet.
          BarDataSet filterSet = new BarDataSet(selectedEntries, "filter");
          filterSet.setHighLightAlpha(0);
          filterSet.setDrawValues(false);
          GradientDrawable gradient = new GradientDrawable();
          gradient.setColors(new int[] { Color.parseColor("#EA5E42"), Color.parseColor("#eab429"), Color.parseColor("#1BDE61"), Color.parseColor("#2DC0D6") });
          filterSet.setColors(new int[] { 0, Color.BLUE });
          List<Fill> fills = new ArrayList<>();
          fills.add(new Fill(gradient));
          filterSet.setFills(fills);
          StressMonthFragment.this.chart.getBarData().addDataSet(filterSet);
          StressMonthFragment.this.chart.notifyDataSetChanged();
          long time = MzUtils.dayToMillis(entry.getX());
          // The header date switches from the window range to the tapped day.
          StressMonthFragment.this.dateText.setText(MzUtils.formatDateByType(StressMonthFragment.this.getContext(), time, 2));
          BarEntry barEntry = (BarEntry)entry;
          // The first stacked value is taken as the low end and Y as the high end. Low 35.0 with Y
          // 35 shows "35"; low 20.4 with Y 48 gives ceil 21 ≠ 48, so it shows "20-48", the int
          // cast cutting 20.4 to 20.
          if (Math.ceil(barEntry.getYVals()[0]) == entry.getY()) {
            StressMonthFragment.this.averageText.setText(String.valueOf((int)entry.getY()));
          } else {
            StressMonthFragment.this.averageText.setText((int)barEntry.getYVals()[0] + "-" + (int)entry.getY());
          }
        }
      }
    });
  }
  
  public static Fragment newInstance()
  {
    return new StressMonthFragment();
  }
  
  public final void applyStressRange(StressRange range)
  {
    this.stressMax = range.getStressMax();
    this.stressMin = range.getStressMin();
  }
  
  public final void showRangeChart(List<StressRange> rangeList)
  {
    // combinedData below is used only the first time, when the chart has no data yet.
    BarDataSet rangeSet = new BarDataSet(MzUtils.convertStressRangesToEntries(rangeList, 4), null);
    rangeSet.setColors(new int[] { 0, Color.BLUE });
    List<Fill> fills = new ArrayList<>();
    GradientDrawable gradient = new GradientDrawable();
    gradient.setColors(new int[] { Color.parseColor("#EA5E42"), Color.parseColor("#eab429"), Color.parseColor("#1BDE61"), Color.parseColor("#2DC0D6") });
    fills.add(new Fill(gradient));
    rangeSet.setFills(fills);
    rangeSet.setHighLightAlpha(0);
    rangeSet.setDrawValues(false);
    BarData barData = new BarData(rangeSet);
    barData.setBarWidth(0.5F);
    barData.setDrawValues(false);
    CombinedData combinedData = new CombinedData();
    combinedData.setData(barData);
    if (this.chart.getData() != null)
    {
      // Later loads swap the bar data in place. createRenderers rebuilds the sub-renderer list, so
      // the MultiGradientColorBarChartRenderer must be set at index 0 after it, and initBuffers
      // runs last to size the buffers for the new data.
      this.chart.getData().setData(barData);
      ((CombinedChartRenderer)this.chart.getRenderer()).createRenderers();
      ((CombinedChartRenderer)this.chart.getRenderer()).getSubRenderers().set(0, new MultiGradientColorBarChartRenderer(this.chart, this.chart.getAnimator(), this.chart.getViewPortHandler()));
      this.chart.getRenderer().initBuffers();
    }
    else
    {
      this.chart.setData(combinedData);
    }
    // New bars lose any earlier filter or icon state, so the checked card's decoration is applied
    // again.
    updateChartHighlight();
  }
  
  /**
   * Resets limit lines, the filter set, extremum icons and colours first, then applies one mode.
   * With the average card checked, bars turn gray, tapping is off and a limit line is drawn at the
   * average when it is above 0. With the range card checked, bars turn gray and icons mark the
   * stack extremes. With neither card checked, bars can be tapped.
   */
  public final void updateChartHighlight()
  {
    this.chart.getAxisRight().removeAllLimitLines();
    this.chart.clearAllFilterDataSet();
    this.chart.clearBarHighAndLowIcon();
    this.chart.restoreAllDataSetColor();
    this.chart.invalidate();
    if (this.cardGridLayout.isCardChecked(R.id.stress_average_card))
    {
      this.chart.setAllDataSetGray();
      this.chart.getData().setHighlightEnabled(false);
      int average = this.averageStress;
      if (average > 0) {
        this.chart.getAxisRight().addLimitLine(new LimitLine(average));
      }
    }
    else
    {
      Object highestEntry;
      if (this.cardGridLayout.isCardChecked(R.id.stress_range_card))
      {
        this.chart.setAllDataSetGray();
        highestEntry = ((CombinedData)this.chart.getCurrentDisplayData()).getBarData().getHighestYStackBarEntry();
        BarEntry lowestEntry = ((CombinedData)this.chart.getCurrentDisplayData()).getBarData().getLowestYStackBarEntry();
        if (highestEntry != null)
        {
          ((BarEntry)highestEntry).setStackHighIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
          // The low icon is added only when the gap is at least 1. A high of 60 and a low of 59.5
          // differ by 0.5, so only the high icon is drawn.
          if ((lowestEntry != null) && (((BarEntry)highestEntry).getY() - lowestEntry.getYVals()[0] >= 1.0F)) {
            lowestEntry.setStackLowIcon(getResources().getDrawable(R.drawable.heart_rate_chart_extremum_point));
          }
        }
        this.chart.getData().setHighlightEnabled(false);
      }
      else
      {
        this.chart.getData().setHighlightEnabled(true);
      }
    }
  }
  
  /**
   * Writes the window-wide date and values first, then lets the checked card override the large
   * value text. With the average card checked and an average of 0, the text stays at the "--" set
   * above.
   */
  public final void updateInfo()
  {
    this.dateString = getString(R.string.everyday_value_text, new Object[] { MzUtils.formatDateRange(getContext(), MzUtils.dayToMillis(this.chart.getLowestVisibleXForDisplay()), MzUtils.dayToMillis(this.chart.getHighestVisibleXForDisplay()), 2) });
    this.dateText.setText(this.dateString);
    int average = this.averageStress;
    if (average > 0)
    {
      this.averageText.setText(String.valueOf(average));
      FilterCardView card = this.averageCard;
      // The number is followed directly by its level name, so an average of 42 gives "42" plus the
      // name returned by getStressLevelName.
      card.setContentText(this.averageStress + Constants.getStressLevelName(getContext(), this.averageStress));
    }
    else
    {
      this.averageText.setText("--");
      this.averageCard.setContentText("--");
    }
    // After a failed range query this formats -1 and -1.
    this.rangeCard.setContentText(MzUtils.formatIntRange(this.stressMin, this.stressMax));
    if (this.cardGridLayout.isCardChecked(R.id.stress_average_card))
    {
      average = this.averageStress;
      if (average > 0) {
        this.averageText.setText(String.valueOf(average));
      }
    }
    else if (this.cardGridLayout.isCardChecked(R.id.stress_range_card))
    {
      this.averageText.setText(MzUtils.formatIntRange(this.stressMin, this.stressMax));
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_stress_common_layout, container, false);
    this.chart = ((CustomPeriodCombinedChart)view.findViewById(R.id.stress_chart));
    // Callbacks installed by initChart use dateText, averageText and cardGridLayout, which are
    // assigned just below, so this order depends on no callback firing before onCreateView
    // returns.
    initChart();
    this.dateText = ((TextView)view.findViewById(R.id.stress_date));
    this.averageText = ((TextView)view.findViewById(R.id.stress_average));
    this.rangeCard = ((FilterCardView)view.findViewById(R.id.stress_range_card));
    this.averageCard = ((FilterCardView)view.findViewById(R.id.stress_average_card));
    this.cardGridLayout = ((FilterCardGridLayout)view.findViewById(R.id.card_layout));
    this.cardGridLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener()
    {
      @Override
      public void onCardChecked(int cardId)
      {
        StressMonthFragment.this.updateChartHighlight();
        StressMonthFragment.this.updateInfo();
      }
      
      @Override
      public void onNoneChecked()
      {
        StressMonthFragment.this.updateChartHighlight();
        StressMonthFragment.this.updateInfo();
      }
    });
    view.findViewById(R.id.stress_about_layout).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        Intent intent = new Intent();
        intent.setClass(StressMonthFragment.this.getActivity(), StressAboutActivity.class);
        // A boolean extra read by StressAboutActivity under this key.
        intent.putExtra(":health:chart_fragment_status_bar_style", true);
        StressMonthFragment.this.startActivity(intent);
      }
    });
    return view;
  }
  
  @Override
  public void showRecords(StressRecord firstRecord, StressRecord lastRecord)
  {
    // Nothing happens unless both records exist. Otherwise the first and last record times become
    // local day indices that bound the visible range, and the display data is then requested
    // asynchronously; the loads themselves are driven by the display-data listener set in
    // initChart.
    if ((firstRecord != null) && (lastRecord != null))
    {
      float firstDay = MzUtils.toLocalDayIndex(firstRecord.getTime());
      float lastDay = MzUtils.toLocalDayIndex(lastRecord.getTime());
      this.chart.setVisibleRangeAndMove(firstDay, lastDay);
      this.chart.asyncGetDisplayData();
    }
  }
}
