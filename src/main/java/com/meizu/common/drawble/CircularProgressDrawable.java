package com.meizu.common.drawble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring of the given size and width in one colour, drawn as an arc from the start angle over the
 * sweep angle (degrees, clockwise from three o'clock). The ring fills the square of its size whose
 * top-left corner is that of the drawable's bounds; the bounds' right and bottom are not read.
 */
public class CircularProgressDrawable extends Drawable {
    private final int size;
    private final float ringWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle = -90f;
    private float sweepAngle;

    public CircularProgressDrawable(float size, float ringWidth, int color) {
        this.size = Math.round(size);
        this.ringWidth = ringWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(color);
    }

    public int getSize() {
        return size;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidateSelf();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float half = ringWidth / 2f;
        float left = getBounds().left + half;
        float top = getBounds().top + half;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
