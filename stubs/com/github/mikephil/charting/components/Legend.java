/*
 * Stand-in for the chart library's Legend (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
