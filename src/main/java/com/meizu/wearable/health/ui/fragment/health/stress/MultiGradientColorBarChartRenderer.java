/*
 * Draws bar data sets for the stress chart, following the library bar renderer's steps but
 * painting bar bodies differently. Shadows are drawn first. The shared bar buffer is then fed with
 * the data set and mapped to pixels, and each visible bar gets a body and, optionally, a border.
 * When the data set has fills, each bar shows a fill drawable laid across the whole content area
 * and clipped to the bar, so each bar shows only the part of the drawable behind it; otherwise
 * bars are solid rectangles.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultiGradientColorBarChartRenderer extends BarChartRenderer {
    /**
     * Reused for every shadow rectangle so that no rectangle is allocated per bar; its left,
     * right, top and bottom are overwritten each time.
     */
    public RectF barRect = new RectF();

    public MultiGradientColorBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // Border width is in dp; any positive value turns on a border for every bar, including
        // bars that get no body.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            float barWidth = mChart.getBarData().getBarWidth();
            float barWidthHalf = barWidth / 2.0f;
            float x;

            // Only the animated share of entries gets a shadow: with 10 entries and phaseX 0.35,
            // ceil(3.5) gives 4 bars.
            for (int i = 0, count = Math.min((int)Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
                 i < count; i++){

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                barRect.left = x - barWidthHalf;
                barRect.right = x + barWidthHalf;

                trans.rectValueToPixel(barRect);

                // Bars wholly left of the viewport are skipped, and the first bar starting past
                // the right edge ends the loop, which relies on entries being ordered by x.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break;

                // Shadows span the full content height regardless of the bar's value.
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();

                c.drawRect(barRect, mShadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        // After feeding and pixel mapping, each bar occupies four floats in buffer.buffer: left,
        // top, right, bottom.
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;
        final boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());
        boolean hasFill = dataSet.getFills() != null && ! dataSet.getFills().isEmpty();

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // j walks the buffer four floats at a time while pos counts bars, so j = 8 is bar pos = 2,
        // the index used for colors and fills.
        for (int j = 0, pos = 0; j < buffer.size(); j += 4, pos++) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.setColor(dataSet.getColor(pos));
            }
            // Bars with a transparent color get no body, only the border
            if (dataSet.getColor(pos) != 0){
                if (hasFill){
                    Drawable fillDrawable = dataSet.getFill(pos).getDrawable();
                    // The bounds cover the whole content rect rather than the bar, so the drawable
                    // is laid out once across the chart and each bar reveals only its own slice.
                    fillDrawable.setBounds((int) mViewPortHandler.getContentRect().left,(int) mViewPortHandler.getContentRect().top,(int) mViewPortHandler.getContentRect().right,(int) mViewPortHandler.getContentRect().bottom);
                    Path path = new Path();
                    path.addRect(new RectF(buffer.buffer[j],buffer.buffer[j + 1],buffer.buffer[j + 2],buffer.buffer[j + 3]),Path.Direction.CW);
                    // The clip is confined between save and restoreToCount so that it does not
                    // carry over to later bars or to the border.
                    int save = c.save();
                    c.clipPath(path);
                    fillDrawable.draw(c);
                    c.restoreToCount(save);
                }else {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j+1], buffer.buffer[j+2],
                            buffer.buffer[j+3], mRenderPaint);
                }
            }

            if (drawBorder) {
                // Borders are drawn after the body so that they sit on top of it.
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }
}
