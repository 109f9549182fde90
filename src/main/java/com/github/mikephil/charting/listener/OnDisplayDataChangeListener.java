/*
 * Declares a single callback, onChanged, that hands a listener BarLineScatterCandleBubbleData.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public interface OnDisplayDataChangeListener {
    void onChanged(BarLineScatterCandleBubbleData data);
}
