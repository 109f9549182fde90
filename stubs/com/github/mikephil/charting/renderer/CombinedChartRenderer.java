/*
 * Stand-in for the chart library's CombinedChartRenderer (MPAndroidChart, not served by any
 * registry): one sub-renderer per kind of data that the combined chart holds, drawn in order.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its sub-renderers in a fixed bar, bubble, line, candle, scatter order and ignores the
 * chart's draw-order setting. Bubble, candle and scatter data are drawn only as 4-pixel dots
 * rather than by their own renderers. Unlike MPAndroidChart, every highlight goes to every
 * sub-renderer without being filtered by data index.
 */
public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>();
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    /** Bar, bubble, line, candle, scatter: a renderer for each kind that has data. */
    public void createRenderers() {
        mRenderers.clear();
        CombinedData data = mChart.getData();
        if (data == null) {
            return;
        }
        if (data.getBarData() != null) {
            mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
        }
        if (data.getBubbleData() != null) {
            mRenderers.add(new PointRenderer(data.getBubbleData()));
        }
        if (data.getLineData() != null) {
            mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
        }
        if (data.getCandleData() != null) {
            mRenderers.add(new PointRenderer(data.getCandleData()));
        }
        if (data.getScatterData() != null) {
            mRenderers.add(new PointRenderer(data.getScatterData()));
        }
        // Renderers are rebuilt after the chart's data was swapped: its bounds and display data follow.
        mChart.notifyDataSetChanged();
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }

    public void setSubRenderers(List<DataRenderer> renderers) {
        mRenderers = renderers;
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawHighlighted(c, indices);
        }
    }

    /** Draws the points of scatter, bubble and candle data as dots. */
    private class PointRenderer extends DataRenderer {
        private final BarLineScatterCandleBubbleData<?> mData;

        PointRenderer(BarLineScatterCandleBubbleData<?> data) {
            super(CombinedChartRenderer.this.mAnimator, CombinedChartRenderer.this.mViewPortHandler);
            mData = data;
        }

        @Override
        public void initBuffers() {
        }

        @Override
        public void drawData(Canvas c) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (!set.isVisible()) {
                    continue;
                }
                Transformer trans = mChart.getTransformer(set.getAxisDependency());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] pt = new float[]{e.getX(), e.getY()};
                    trans.pointValuesToPixel(pt);
                    if (mViewPortHandler.isInBounds(pt[0], pt[1])) {
                        mRenderPaint.setColor(set.getColor(i));
                        c.drawCircle(pt[0], pt[1], 4f, mRenderPaint);
                    }
                }
            }
        }
    }
}
