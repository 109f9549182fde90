/*
 * A horizontal bar chart stripped down to a strip of coloured blocks. configureChart turns off
 * axes, legend, description, touch and margins so the bars fill the whole view. setBarDataSet
 * styles the data set, wraps it in BarData and reruns configureChart so the value axis ends at the
 * data's maximum.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class ColorBlockBarChart  extends HorizontalBarChart {

    /**
     * Upper bound of the left value axis. It stays at 16 until setBarDataSet replaces it with the
     * data set's largest y. configureYAxis reads it, so it must be set before configureChart runs.
     */
    public float barMaxValue = 16f;

    public ColorBlockBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureChart();
    }

    public ColorBlockBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureChart();
    }

    public final void configureXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
    }

    public final void configureYAxis() {
        YAxis yAxisRight = getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setAxisMaximum(barMaxValue);
        yAxisLeft.setEnabled(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setSpaceBottom(0);
    }

    public final void configureChart() {
        setNoDataText("");
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        setScaleEnabled(false);
        setTouchEnabled(false);
        setDragEnabled(false);
        setPinchZoom(false);
        configureXAxis();
        configureYAxis();
        setEnabled(false);
        setMinOffset(0f);
        // Zero viewport offsets remove the chart's inner margins, so the bars reach every edge.
        setViewPortOffsets(0f, 0f, 0f, 0f);
        moveViewTo(0f, 0f, YAxis.AxisDependency.LEFT);
        invalidate();
    }

    public void setBarDataSet(BarDataSet barDataSet) {
        if (barDataSet != null) {
            barDataSet.setDrawValues(false);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setHighlightEnabled(false);
            BarData barData = new BarData(barDataSet);
            // A bar width of one x-unit makes bars at consecutive x values touch.
            barData.setBarWidth(1f);
            setData(barData);
            // With a yMax of 8 the axis becomes 0..8, and a bar of 4 fills half the length. A null
            // data set is ignored and the earlier data stays.
            barMaxValue = barDataSet.getYMax();
            configureChart();
        }
    }
}
