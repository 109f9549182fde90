/*
 * Stand-in for the chart library's Transformer (MPAndroidChart, not served by any registry): maps
 * chart values to pixels for the visible x window and the axis's y range, and back.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix mValueToPx = new Matrix();
    private final Matrix mPxToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The visible x window [xMin, xMin + xRange] and y range [yMin, yMin + yRange] fill the content. */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        if (xRange == 0f || Float.isInfinite(xRange) || Float.isNaN(xRange)) {
            xRange = 1f;
        }
        if (yRange == 0f || Float.isInfinite(yRange) || Float.isNaN(yRange)) {
            yRange = 1f;
        }
        RectF c = mViewPortHandler.getContentRect();
        mValueToPx.reset();
        mValueToPx.postTranslate(-xMin, -yMin);
        mValueToPx.postScale(c.width() / xRange, (inverted ? 1f : -1f) * c.height() / yRange);
        mValueToPx.postTranslate(c.left, inverted ? c.top : c.bottom);
        mValueToPx.invert(mPxToValue);
    }

    public void pointValuesToPixel(float[] pts) {
        mValueToPx.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        mPxToValue.mapPoints(pixels);
    }

    public void rectValueToPixel(RectF r) {
        mValueToPx.mapRect(r);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mValueToPx);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = new float[]{x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        pixelsToValue(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    public Matrix getValueToPixelMatrix() {
        return mValueToPx;
    }
}
