/*
 * Stand-in for the chart library's Fill (MPAndroidChart, not served by any registry): a bar's colour
 * or drawable.
 */
package com.github.mikephil.charting.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class Fill {
    private final Drawable mDrawable;

    public Fill(int color) {
        mDrawable = new ColorDrawable(color);
    }

    public Fill(Drawable drawable) {
        mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }
}
