/*
 * Stand-in for the chart library's CandleData (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class CandleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
    public CandleData() {
        super();
    }

    @SafeVarargs
    public CandleData(IDataSet<Entry>... dataSets) {
        super(dataSets);
    }

    public CandleData(List<IDataSet<Entry>> dataSets) {
        super(dataSets);
    }
}
