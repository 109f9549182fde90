/*
 * Stand-in for the chart library's IBarDataSet (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();

    boolean isStacked();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();

    List<Fill> getFills();

    Fill getFill(int index);
}
