/*
 * Stand-in for the chart library's BarBuffer (MPAndroidChart, not served by any registry): the
 * rectangles (left, top, right, bottom in chart values) of a bar data set's bars.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    /**
     * dataSetCount and containsStacks are ignored; the array grows in addBar instead of keeping
     * the given size.
     */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public int size() {
        return index;
    }

    public void reset() {
        index = 0;
    }

    private void addBar(float left, float top, float right, float bottom) {
        if (index + 4 > buffer.length) {
            float[] grown = new float[Math.max(4, buffer.length * 2)];
            System.arraycopy(buffer, 0, grown, 0, index);
            buffer = grown;
        }
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** One rectangle per bar, or per segment of a stacked bar. */
    public void feed(IBarDataSet data) {
        reset();
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float[] vals = e.getYVals();
            if (vals == null) {
                float y = e.getY();
                float top = y >= 0 ? y : 0;
                float bottom = y <= 0 ? y : 0;
                addBar(x - half, (mInverted ? bottom : top) * phaseY, x + half, (mInverted ? top : bottom) * phaseY);
            } else {
                // Unlike the library, stacked segments of either sign pile on one running base,
                // and mInverted is not applied.
                float base = 0f;
                for (float v : vals) {
                    addBar(x - half, (base + v) * phaseY, x + half, base * phaseY);
                    base += v;
                }
            }
        }
    }
}
