/*
 * Stand-in for the chart library's BubbleData (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class BubbleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
    public BubbleData() {
        super();
    }

    @SafeVarargs
    public BubbleData(IDataSet<Entry>... dataSets) {
        super(dataSets);
    }

    public BubbleData(List<IDataSet<Entry>> dataSets) {
        super(dataSets);
    }
}
