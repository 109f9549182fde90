/*
 * Stand-in for the chart library's Utils (MPAndroidChart, not served by any registry).
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;

public final class Utils {
    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;

    private Utils() {
    }

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * sDensity;
    }

    public static float convertPixelsToDp(float px) {
        return px / sDensity;
    }
}
