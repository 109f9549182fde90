/*
 * Declares a single callback, onScrollEnd, which takes no arguments and returns nothing.
 */
package com.github.mikephil.charting.listener;

public interface OnXAxisScrollEndListener {
    void onScrollEnd();
}
