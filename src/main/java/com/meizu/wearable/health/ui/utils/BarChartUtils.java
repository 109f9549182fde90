/*
 * Sets up a combined chart as a fixed, non-interactive one-day bar chart whose x values are
 * minutes. The constructor configures interaction, the x axis and the y axes once. setData then
 * loads sorted bars, picks a flat or gradient fill, colours the axis line and pins the x range
 * from the earliest entry before redrawing. The x-axis formatter turns each minute value into an
 * HH:mm label and blanks ticks that fall on midnight.
 */
package com.meizu.wearable.health.ui.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.Fill;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class BarChartUtils {
    public CustomPeriodCombinedChart chart;
    /**
     * Set by setupXAxis in the constructor and reused by setData for the line colour and the
     * bounds.
     */
    public XAxis xAxis;

    public BarChartUtils(CustomPeriodCombinedChart chart) {
        this.chart = chart;
        disableInteractions();
        setupXAxis();
        setupYAxis();
    }

    public final void disableInteractions() {
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragDecelerationEnabled(false);
        // Disable description text
        Description description = chart.getDescription();
        description.setEnabled(false);

        // Disable legend
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    public final void setupXAxis() {
        xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        xAxis.setTextColor(Color.parseColor("#59000000"));
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableAxisLineDashedLine(5f, 5f, 0f);
        xAxis.setAxisLineWidth(1f);

        // 86400 / 240 = 360 x units; with x in minutes, labels stay at least six hours apart.
        xAxis.setGranularity((float) (3600 * 24L / 240));
        xAxis.setValueFormatter(new ValueFormatter() {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            @Override
            public String getFormattedValue(float val) {
                // The float is cut to whole minutes, then scaled to milliseconds: 480 becomes
                // 28,800,000.
                long timestamp = (long) val * 60 * 1000;

                // The label is blank for x = 0 and for an exact day boundary at or past the
                // highest visible x, so the right-hand end of the day gets no label.
                if (timestamp == 0 ||
                        (timestamp % (3600 * 24L * 1000) == 0 && val >= (long) chart.getHighestVisibleX())) {
                    return "";
                }

                // The formatter applies the default zone, so subtracting that zone's offset at
                // epoch 0 cancels it and prints the raw value's time of day. Any tick that lands
                // on 00:00 is also left blank.
                if ("00:00".equals(dateFormat.format(timestamp - java.util.TimeZone.getDefault().getOffset(0)))) {
                    return "";
                }
                return dateFormat.format(timestamp - java.util.TimeZone.getDefault().getOffset(0));
            }
        });
    }

    public final void setupYAxis() {
        YAxis yAxisRight = chart.getAxisRight();
        YAxis yAxisLeft = chart.getAxisLeft();

        yAxisRight.setEnabled(false);
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);

        yAxisLeft.setEnabled(false);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);
    }

    public void setData(List<BarEntry> entries, int color, boolean setGradientsColor) {
        // Sorts the caller's list in place, so the bounds below can take entries.get(0) as the
        // earliest entry.
        Collections.sort(entries, new EntryXComparator());
        BarDataSet dataSet = new BarDataSet(entries, "BarDataSet");
        // Gradient mode fills every bar with one four-colour GradientDrawable and sets highlight
        // alpha to 0, so a highlighted bar draws no overlay. In this mode the color argument only
        // tints the axis line.
        if (setGradientsColor) {
            int[] colors = new int[]{Color.TRANSPARENT, Color.BLUE};
            dataSet.setColors(colors);
            List<Fill> fills = new ArrayList<>();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{Color.parseColor("#EA5E42"), Color.parseColor("#eab429"), Color.parseColor("#1BDE61"), Color.parseColor("#2DC0D6")});
            fills.add(new Fill(drawable));
            dataSet.setFills(fills);
            dataSet.setHighLightAlpha(0);
        } else {
            dataSet.setColor(color);
        }

        dataSet.setDrawValues(false);
        xAxis.setAxisLineColor(color);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData barData = new BarData(dataSets);
        // Width is in x units, so each bar spans 30 minutes.
        barData.setBarWidth(30f);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        chart.setData(combinedData);

        // With no entries the previous bounds stay. Otherwise both bounds are computed through
        // MzUtils from the first (earliest) entry alone, and later entries do not widen them.
        if (entries.size() > 0) {
            xAxis.setAxisMinimum(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(entries.get(0).getX()))));
            xAxis.setAxisMaximum(MzUtils.toLocalMinutes(MzUtils.startOfNextDay(MzUtils.minutesToMillis(entries.get(0).getX()))));
        }
        chart.invalidate();
    }
}
