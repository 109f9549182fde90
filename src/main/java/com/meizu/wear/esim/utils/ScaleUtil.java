/*
 * Converts dp to pixels by display density, rounding: 10 dp at density 2.75 gives 28.
 */
package com.meizu.wear.esim.utils;

import android.content.Context;

public class ScaleUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
