/*
 * Stand-in for the chart library's CombinedData (MPAndroidChart, not served by any registry): line,
 * bar, scatter, candle and bubble data shown in one chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) {
            mDataSets = new ArrayList<>();
        }
        mDataSets.clear();
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            data.calcMinMax();
            mDataSets.addAll(data.getDataSets());
        }
        super.calcMinMax();
    }

    /** The sub data that are set, in drawing order: bar, bubble, line, candle, scatter. */
    public List<BarLineScatterCandleBubbleData> getAllData() {
        // The library lists these as line, bar, scatter, candle, bubble, so a Highlight's data
        // index picks a different sub data here.
        List<BarLineScatterCandleBubbleData> data = new ArrayList<>();
        if (mBarData != null) {
            data.add(mBarData);
        }
        if (mBubbleData != null) {
            data.add(mBubbleData);
        }
        if (mLineData != null) {
            data.add(mLineData);
        }
        if (mCandleData != null) {
            data.add(mCandleData);
        }
        if (mScatterData != null) {
            data.add(mScatterData);
        }
        return data;
    }

    public BarLineScatterCandleBubbleData getDataByIndex(int index) {
        return getAllData().get(index);
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        List<BarLineScatterCandleBubbleData> all = getAllData();
        // Where the library returns null here and matches by exact x and y, this stub falls back
        // to the plain lookup and takes the closest x.
        if (highlight.getDataIndex() < 0 || highlight.getDataIndex() >= all.size()) {
            return super.getEntryForHighlight(highlight);
        }
        ChartData<?> data = all.get(highlight.getDataIndex());
        IDataSet<?> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
