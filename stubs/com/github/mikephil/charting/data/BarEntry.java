/*
 * Stand-in for the chart library's BarEntry (MPAndroidChart, not served by any registry): a bar,
 * optionally stacked from several y values whose sum is its height.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.yVals = vals;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    private Drawable stackHighIcon;
    private Drawable stackLowIcon;

    /** Icon drawn at the top of the bar. */
    public void setStackHighIcon(Drawable icon) {
        stackHighIcon = icon;
    }

    public Drawable getStackHighIcon() {
        return stackHighIcon;
    }

    /** Icon drawn where the first (base) segment of a stacked bar ends. */
    public void setStackLowIcon(Drawable icon) {
        stackLowIcon = icon;
    }

    public Drawable getStackLowIcon() {
        return stackLowIcon;
    }

    public float[] getYVals() {
        return yVals;
    }

    public void setVals(float[] vals) {
        this.yVals = vals;
        setY(sum(vals));
    }

    public boolean isStacked() {
        return yVals != null;
    }

    @Override
    public BarEntry copy() {
        BarEntry e = yVals != null ? new BarEntry(getX(), yVals.clone(), getData()) : new BarEntry(getX(), getY(), getData());
        e.setIcon(getIcon());
        return e;
    }
}
