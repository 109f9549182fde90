/*
 * Stand-in for the chart library's CombinedChart (MPAndroidChart, not served by any registry): bars,
 * lines and points in one chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements BarDataProvider, LineDataProvider {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private boolean mDrawBarShadow;
    private boolean mHighlightFullBarEnabled;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void setData(CombinedData data) {
        mData = data;
        ((CombinedChartRenderer) mRenderer).createRenderers();
        mRenderer.initBuffers();
        super.setData(data);
    }

    @Override
    public CombinedData getData() {
        return mData;
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public ScatterData getScatterData() {
        return mData == null ? null : mData.getScatterData();
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return super.getAxis(dependency);
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /**
     * Ignores the order in this stub, unlike the library, whose combined renderer draws the data
     * types in the order given.
     */
    public void setDrawOrder(DrawOrder[] order) {
    }

    /**
     * Does nothing in this stub; in the library it chooses whether bar values are drawn above the
     * bar or inside it.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }
}
