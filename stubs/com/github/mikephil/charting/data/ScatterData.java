/*
 * Stand-in for the chart library's ScatterData (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class ScatterData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
    public ScatterData() {
        super();
    }

    @SafeVarargs
    public ScatterData(IDataSet<Entry>... dataSets) {
        super(dataSets);
    }

    public ScatterData(List<IDataSet<Entry>> dataSets) {
        super(dataSets);
    }
}
