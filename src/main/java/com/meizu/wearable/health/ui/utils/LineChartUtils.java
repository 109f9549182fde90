/*
 * Configures an MPAndroidChart LineChart for the health screens. The constructor turns off touch,
 * description and legend, sets up a clock-style X axis whose values are minutes, and hides both Y
 * axes. Callers may then switch the X axis to an offset-time or minute-count format, enable the
 * right Y axis with a given maximum, and load entries through setLineData or setFilledLineData;
 * each of these sorts the entries and redraws. The xAxis and rightAxis fields are filled during
 * construction, and setLineData depends on both being set.
 */
package com.meizu.wearable.health.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class LineChartUtils {

    /**
     * Assigned by configureClockAxis; setLineData uses it to colour the axis line and to set the
     * day window.
     */
    public XAxis xAxis;
    /**
     * Assigned by hideYAxes; setLineData adds its 90 limit line to this axis.
     */
    public YAxis rightAxis;
    public LineChart chart;
    public Context context;


    public LineChartUtils(LineChart lineChart, Context context) {
        this.chart = lineChart;
        this.context = context;
        // 关闭触摸交互
        initChart();
        // Order matters here: configureClockAxis assigns the xAxis field and hideYAxes assigns the
        // rightAxis field, and setLineData dereferences both later.
        configureClockAxis();
        hideYAxes();

    }

    // 设置初始图表属性（禁用触摸、描述等）
    public final void initChart() {
        chart.setTouchEnabled(false);       // 禁用触摸
        chart.setDragEnabled(false);        // 禁用拖拽
        chart.setScaleEnabled(false);       // 禁用缩放
        chart.setScaleXEnabled(false);      // 禁用X轴缩放
        chart.setScaleYEnabled(false);      // 禁用Y轴缩放
        chart.setPinchZoom(false);          // 禁用双指缩放
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragDecelerationEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }


    // 配置以起始时间戳为偏移的时间X轴
    public void configureTimeAxis(long maxTime, long startTimeStamp) {
        // This local shadows the field but refers to the chart's X axis, so calling this replaces
        // the clock formatter and dashed line that the constructor set.
        XAxis xAxis = chart.getXAxis();

        xAxis.disableAxisLineDashedLine();
        // X values are offsets from startTimeStamp, so the axis runs from 0 to maxTime in the same
        // unit.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisLineWidth(0.5f);// 轴线宽度
        xAxis.setAxisMaximum(maxTime);
        xAxis.setGridColor(Color.parseColor("#E5E5E5"));
        xAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        xAxis.setDrawAxisLine(true);
        // Forcing the count spaces five labels evenly from 0 to maxTime whatever the data holds;
        // for example, maxTime 400 gives 0, 100, 200, 300 and 400.
        xAxis.setLabelCount(5, true); // 显示5个标签
        xAxis.setDrawGridLines(true);
        xAxis.setDrawFullXAxisLineEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#59000000"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // 起始时间戳加上X值得到实际时间后格式化
                return MzUtils.formatHourMinute(startTimeStamp + (long) value);
            }
        });
    }

    /**
     * 配置X轴（以分钟为单位的一天时钟刻度）
     */
    public final void configureClockAxis() {
        xAxis = chart.getXAxis();

        // 基础配置
        xAxis.setDrawGridLines(false); // 不显示网格线
        xAxis.setDrawAxisLine(true);   // 显示轴线
        xAxis.setTextColor(Color.parseColor("#59000000")); // 半透明灰色文字
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 标签显示在底部

        // The axis line is dashed: 5 px drawn, then 5 px gap, with no phase.
        xAxis.enableAxisLineDashedLine(5f, 5f, 0);
        xAxis.setAxisLineWidth(1f);
        // Only values that are whole multiples of 12 hours get text from the formatter below; any
        // other tick gets an empty string.
        xAxis.setGranularity(360f); // 标签最小间隔360分钟

        // 设置固定标签（12:00、24:00和时间戳标签）
        xAxis.setValueFormatter(new ValueFormatter() {
            @SuppressLint("SimpleDateFormat")
            public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            @Override
            public String getFormattedValue(float value) {
                // The cast applies to value before the multiplication, so the product is computed
                // in long and any fraction of a minute is dropped; for example, 720 becomes
                // 43,200,000 ms.
                long timestamp = (long) value * 60 * 1000; // 转为时间戳（毫秒）
                // A whole-day value reads 24:00 only at the right edge. For example, 1440 with a
                // highest visible X of 1440 yields 24:00, while 0 falls through to the 12-hour
                // branch and prints 00:00.
                if (timestamp % (24 * 60 * 60 * 1000) == 0) {
                    // 在可见范围最右端的整天位置显示 24:00
                    if (value >= (long) chart.getHighestVisibleX()) {
                        return "24:00";
                    }
                }
                // Subtracting the zone offset at epoch 0 cancels the local shift that
                // SimpleDateFormat applies, so a minute count reads as clock time. For example,
                // 720 in a UTC+8 zone gives 43,200,000 − 28,800,000 = 14,400,000 ms, which formats
                // as 12:00.
                if (timestamp % (12 * 60 * 60 * 1000) == 0) {
                    // 每12小时显示 HH:mm 标签
                    return timeFormat.format(timestamp - TimeZone.getDefault().getOffset(0L));

                }
                return ""; // 非标准标签留空
            }
        });

    }

    // X轴以分钟显示（保留一位小数）
    public void configureMinuteAxis(long maxTime) {
        XAxis xAxis = chart.getXAxis();

        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(maxTime);
        xAxis.setLabelCount(5, true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#59000000"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are milliseconds shown as minutes to one decimal; for example, 90,000
                // gives 1.5.
                return String.format("%.1f", value / (60 * 1000f));
            }
        });
    }

    // 隐藏Y轴相关元素
    public final void hideYAxes() {
        // The left axis is disabled outright. The right axis keeps its default enabled state, so
        // configureRightAxis can later turn its labels and grid back on.
        YAxis leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();

        // 完全禁用Y轴组件
        leftAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);


        // 设置Y轴最小值
        chart.getAxisLeft().setAxisMinimum(0f);
        // A zero minimum on both axes pins the baseline at 0 instead of fitting it to the lowest
        // value.
        chart.getAxisRight().setAxisMinimum(0f);
    }

    /**
     * 配置右侧Y轴
     *
     * @param value Y轴最大值
     */
    public void configureRightAxis(float value) {
        // This local shadows the field but fetches the same right axis from the chart.
        YAxis rightAxis = chart.getAxisRight();

        // 基础布局设置
        rightAxis.setLabelCount(3, true);
        rightAxis.setAxisMinimum(0f);
        // With a forced count of 3 over the range 0 to value, labels sit at 0, value/2 and value;
        // for example, value 200 gives 0, 100 and 200.
        rightAxis.setAxisMaximum(value);
        rightAxis.setEnabled(true);        // 启用右轴
        rightAxis.setDrawGridLines(true);  // 显示网格线
        rightAxis.setDrawAxisLine(false);  // 不显示轴线
        rightAxis.setDrawLabels(true);      // 显示刻度标签


        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setXOffset(-10f);
        rightAxis.setYOffset(-5f);


        // 轴依赖关系
        rightAxis.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // 文字与网格线样式
        rightAxis.setTextSize(8f);
        rightAxis.setTextColor(Color.parseColor("#4D000000")); // 半透明灰色文字
        rightAxis.enableGridDashedLine(5f, 5f, 0);


    }

    /**
     * Set Line to the chart
     *
     * @param lineData data to draw line
     * @param dataType 1: blood oxygen style, 0: heart rate style
     */
    public void setLineData(List<Entry> lineData, int color, int dataType, int maxDiscMinutes) {

        // Sorts the caller's list in place by x, which this method treats as minutes, so index 0
        // is the earliest entry and fixes the day window at the end. The list must not be empty,
        // or get(0) throws IndexOutOfBoundsException.
        Collections.sort(lineData, new EntryXComparator());
        // Colours the dashed axis line with the series colour; in dataType 1 the line is hidden
        // further down.
        xAxis.setAxisLineColor(color);
        // 构建数据集合
        LineData data = new LineData();

        // A positive maxDiscMinutes passes the sorted entries to MzUtils.splitLineDataSets and
        // styles every returned set the same way; zero or a negative value keeps a single set.
        if (maxDiscMinutes > 0) {
            List<LineDataSet> dataSets = MzUtils.splitLineDataSets(lineData, maxDiscMinutes);
            for (LineDataSet dataSet : dataSets) {
                // The set is added before it is styled; the same object is held, so the later
                // settings still apply when it is drawn.
                data.addDataSet(dataSet);

                // 应用所有样式
                dataSet.setMode(LineDataSet.Mode.LINEAR);
                dataSet.setDrawCircles(false);
                dataSet.setLineWidth(1f);

                // dataType 1 draws no fill, and dataType 0 fills with the heart-rate drawable and
                // applies the given colour; any other value keeps only the shared line style.
                if (dataType == 1) {
                    dataSet.setDrawFilled(false);
                    MzUtils.setBloodOxygenExtremumIcons(context, dataSet.getEntries());

                } else if (dataType == 0) {
                    dataSet.setDrawFilled(true); // 填充颜色
                    MzUtils.setHeartRateExtremumIcons(context, dataSet.getEntries());
                    dataSet.setColor(color);
                    dataSet.setFillDrawable(context.getDrawable(R.drawable.heart_rate_linechart_bg));
                }

            }


        } else {
            LineDataSet dataSet = new LineDataSet(lineData, null);

            // 应用所有样式
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(1f);
            // Fill is on by default in this branch, so a dataType other than 0 or 1 gets a filled
            // line in the library's default colour.
            dataSet.setDrawFilled(true); // 填充颜色
            if (dataType == 1) {
                dataSet.setDrawFilled(false);
                MzUtils.setBloodOxygenExtremumIcons(context, dataSet.getEntries());

            } else if (dataType == 0) {
                dataSet.setDrawFilled(true); // 填充颜色
                MzUtils.setHeartRateExtremumIcons(context, dataSet.getEntries());
                dataSet.setColor(color);
                dataSet.setFillDrawable(context.getDrawable(R.drawable.heart_rate_linechart_bg));
            }

            data.addDataSet(dataSet);
        }


        data.setDrawValues(false); // 不显示数据值

        // Blood-oxygen mode adds a dashed reference line at 90, labelled 90%, to the right axis,
        // and it sets each data set's fill baseline at y = 90.
        if (dataType == 1) {
            LimitLine limitLine = new LimitLine(90f);
            limitLine.setLineWidth(1f);
            limitLine.setLineColor(color);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            limitLine.setLabel("90%");
            limitLine.enableDashedLine(5f, 5f, 0f);
            rightAxis.addLimitLine(limitLine);
            rightAxis.setAxisMinimum(0f);

            //添加阴影
            for (ILineDataSet dataSet : data.getDataSets()) {
                ((LineDataSet) dataSet).setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {

                        return 90f;
                    }
                });
            }
            // In this mode the X axis line is hidden, which overrides the colour set at the top.
            xAxis.setDrawAxisLine(false);
        }

        // 设置数据
        chart.setData(data);

        // Clamps the X range to the local day that holds the earliest entry. Its minute x is
        // turned into milliseconds, floored to the start of that day and of the next day, and each
        // bound is turned back into local minutes.
        xAxis.setAxisMinimum(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(lineData.get(0).getX()))));
        xAxis.setAxisMaximum(MzUtils.toLocalMinutes(MzUtils.startOfNextDay(MzUtils.minutesToMillis(lineData.get(0).getX()))));
        chart.invalidate(); // 刷新图表
    }

    /**
     * Draws one filled line whose fill drawable is given as a resource id. Unlike setLineData, it
     * sets no axis range and leaves the X axis line unchanged.
     */
    public void setFilledLineData(final List<Entry> lineData, int color, int drawable, boolean setFillStartY) {

        Collections.sort(lineData, new EntryXComparator());


        // 创建数据集
        LineDataSet dataSet1 = new LineDataSet(lineData, null);

        // 构建数据集合
        LineData data = new LineData(dataSet1);

        // 应用所有样式
        dataSet1.setMode(LineDataSet.Mode.LINEAR);
        dataSet1.setDrawCircles(false);
        dataSet1.setColor(color);


        dataSet1.setLineWidth(1.5f);
        data.setDrawValues(false); // 不显示数据值

        dataSet1.setDrawFilled(true); // 填充颜色
        dataSet1.setFillDrawable(context.getDrawable(drawable));
        // 填充区域以数据的最小Y值为底
        if (setFillStartY)
            dataSet1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {

                    // Reads data's minimum y when the fill is drawn, so the fill spans from the
                    // line down to its lowest point; y values from 60 to 80 fill down to 60.
                    // Without the flag, the library's default fill position applies.
                    return data.getYMin();
                }
            });


        // 设置数据
        chart.setData(data);
        chart.invalidate(); // 刷新图表

    }
}
