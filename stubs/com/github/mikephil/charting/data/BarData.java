/*
 * Stand-in for the chart library's BarData (MPAndroidChart, not served by any registry): bar data
 * sets and the width of each bar in x units.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** The bar whose top is highest, or null without entries. */
    public BarEntry getHighestYStackBarEntry() {
        BarEntry best = null;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (best == null || e.getY() > best.getY()) {
                    best = e;
                }
            }
        }
        return best;
    }

    /** The bar whose base segment ends lowest (its y for a plain bar), or null without entries. */
    public BarEntry getLowestYStackBarEntry() {
        BarEntry best = null;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (best == null || low(e) < low(best)) {
                    best = e;
                }
            }
        }
        return best;
    }

    private static float low(BarEntry e) {
        return e.getYVals() != null && e.getYVals().length > 0 ? e.getYVals()[0] : e.getY();
    }

    /** Places the data sets' bars side by side in groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        if (sets <= 1) {
            return;
        }
        float groupWidth = sets * (mBarWidth + barSpace) + groupSpace;
        int max = 0;
        for (IBarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        for (int i = 0; i < max; i++) {
            float x = fromX + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f;
                BarEntry e = set.getEntryForIndex(i);
                if (e != null) {
                    e.setX(x + mBarWidth / 2f);
                }
                x += mBarWidth + barSpace / 2f;
            }
            fromX += groupWidth;
        }
        notifyDataChanged();
    }
}
