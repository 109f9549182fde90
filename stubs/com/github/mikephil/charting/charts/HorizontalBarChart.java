/*
 * Stand-in for the chart library's HorizontalBarChart (MPAndroidChart, not served by any registry):
 * each bar lies along the width, x values stacked from the bottom up; stacked entries draw their
 * segments side by side in their data set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends BarChart {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With data, this stub paints only plain bar rectangles and skips super.onDraw, unlike the
        // library, which draws through its renderer with grid, axes, values and highlights.
        if (mData == null || isEmpty() || !mViewPortHandler.hasChartDimens()) {
            super.onDraw(canvas);
            return;
        }
        float left = mViewPortHandler.contentLeft();
        float width = mViewPortHandler.contentWidth();
        float yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.mAxisMaximum : mData.getYMax();
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : Math.min(0f, mData.getYMin());
        float yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
        float xMin = mData.getXMin() - mData.getBarWidth() / 2f;
        float xRange = Math.max(mData.getBarWidth(), mData.getXMax() - mData.getXMin() + mData.getBarWidth());
        float height = mViewPortHandler.contentHeight();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float bottom = mViewPortHandler.contentBottom() - (e.getX() - mData.getBarWidth() / 2f - xMin) / xRange * height;
                float top = bottom - mData.getBarWidth() / xRange * height;
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                // Segments stack from zero in array order, so a negative value steps back over the
                // previous segment; the library stacks negative values below zero apart from
                // positive ones.
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mBarPaint.setColor(set.getColor(k));
                    float from = left + (base - yMin) / yRange * width;
                    float to = left + (base + vals[k] - yMin) / yRange * width;
                    canvas.drawRect(from, top, to, bottom, mBarPaint);
                    base += vals[k];
                }
            }
        }
    }
}
