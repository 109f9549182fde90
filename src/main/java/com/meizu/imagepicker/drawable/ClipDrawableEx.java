/*
 * Draws a wrapped drawable clipped to its bounds, inset on each side by a fraction of the bounds'
 * size times the progress. At progress 1 the full insets apply, and at 0 the drawable is drawn
 * whole. Size, alpha and colour filter go straight to the wrapped drawable.
 */
package com.meizu.imagepicker.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a drawable with fractions cut from its sides (left, top, right, bottom, of its size); the
 * cut shrinks to nothing as the progress goes from 1 to 0.
 */
public class ClipDrawableEx extends Drawable {
    private final Drawable drawable;
    private final float left, top, right, bottom;
    private float progress = 1f;
    /**
     * Every draw reuses this rect, so drawing allocates none.
     */
    private final Rect clip = new Rect();

    public ClipDrawableEx(Drawable drawable, float left, float top, float right, float bottom) {
        this.drawable = drawable;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Invalidating asks for a redraw, since draw reads the progress.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Example: with bounds 0,0,200,100, left 0.25 and progress 0.5, the left edge is clipped
        // to round(200 × 0.25 × 0.5) = 25.
        clip.set(b.left + Math.round(b.width() * left * progress), b.top + Math.round(b.height() * top * progress),
                b.right - Math.round(b.width() * right * progress), b.bottom - Math.round(b.height() * bottom * progress));
        // Saving and restoring keeps the clip from reaching whatever the canvas draws next.
        int save = canvas.save();
        canvas.clipRect(clip);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
