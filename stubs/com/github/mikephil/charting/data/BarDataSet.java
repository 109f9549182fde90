/*
 * Stand-in for the chart library's BarDataSet (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mHighLightAlpha = 120;
    private int mBarBorderColor;
    private float mBarBorderWidth;
    private int mBarShadowColor = android.graphics.Color.rgb(215, 215, 215);
    private List<Fill> mFills;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public boolean isStacked() {
        // Any entry with a value array counts as stacked here, even with one value; the library
        // calls a set stacked only when an entry has more than one.
        for (BarEntry e : mEntries) {
            if (e.isStacked()) {
                return true;
            }
        }
        return false;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    private int[] mTypes;
    private int mHighlightType = -1;
    private boolean mHighlightTypeEnabled;

    /** The type code of each stack segment, in stack order. */
    public void setTypes(int[] types) {
        mTypes = types;
    }

    public int[] getTypes() {
        return mTypes;
    }

    /** With highlighting by type on, segments of other types are drawn gray. */
    public void setHighlightType(int type) {
        mHighlightType = type;
    }

    public void setHighlightTypeEnabled(boolean enabled) {
        mHighlightTypeEnabled = enabled;
    }

    @Override
    public int getColor(int index) {
        // This override has no counterpart in the library: with type highlighting on, a segment
        // whose type differs from the highlight type is drawn gray. Types cycle by index, so index
        // 5 with three types reads types[2].
        if (mHighlightTypeEnabled && mTypes != null && mTypes.length > 0
                && mTypes[index % mTypes.length] != mHighlightType) {
            return com.github.mikephil.charting.charts.BarLineChartBase.GRAY_COLOR;
        }
        return super.getColor(index);
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    @Override
    public List<Fill> getFills() {
        return mFills;
    }

    @Override
    public Fill getFill(int index) {
        return mFills.get(index % mFills.size());
    }

    public void setFills(List<Fill> fills) {
        mFills = fills;
    }

    public BarDataSet copy() {
        // Shares the entry objects and keeps only the label, so colours and other settings revert
        // to defaults; the library copies each entry and the set's settings.
        return new BarDataSet(new ArrayList<>(mEntries), getLabel());
    }
}
