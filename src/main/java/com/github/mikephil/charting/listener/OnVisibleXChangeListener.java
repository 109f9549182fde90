/*
 * Declares a single callback that receives a new minimum and maximum x value.
 */
package com.github.mikephil.charting.listener;

public interface OnVisibleXChangeListener {
    void onChanged(float newXMin, float newXMax);
}
