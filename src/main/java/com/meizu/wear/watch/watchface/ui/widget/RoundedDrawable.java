/*
 * Draws a content drawable clipped to a rounded rectangle that matches its own bounds, then draws
 * an overlay on top of it without the clip. Both child drawables share this drawable's bounds. The
 * clip path is rebuilt whenever the bounds or either child changes. The intrinsic size comes from
 * the content alone.
 */
package com.meizu.wear.watch.watchface.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A watch-face image with rounded corners: the content drawable clipped to a rounded rectangle,
 * and an optional overlay (a mask) drawn over it.
 */
public class RoundedDrawable extends Drawable {
    private final float radius;
    private final Path clip = new Path();
    private Drawable content;
    private Drawable overlay;

    public RoundedDrawable(Context context) {
        // This is 16 dp in pixels: at density 2.0 the corner radius is 32 px.
        radius = 16 * context.getResources().getDisplayMetrics().density;
    }

    public void setContentDrawable(Drawable drawable) {
        content = drawable;
        // A child set after the bounds are known would otherwise keep empty bounds and draw
        // nothing until the next bounds change.
        applyBounds(getBounds());
        invalidateSelf();
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlay = drawable;
        applyBounds(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        applyBounds(bounds);
    }

    private void applyBounds(Rect bounds) {
        clip.reset();
        clip.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
        if (content != null) content.setBounds(bounds);
        if (overlay != null) overlay.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return content == null ? -1 : content.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return content == null ? -1 : content.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring limits the clip to the content, so the overlay can draw into the
        // rounded corners.
        int save = canvas.save();
        canvas.clipPath(clip);
        if (content != null) content.draw(canvas);
        canvas.restoreToCount(save);
        if (overlay != null) overlay.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach the content only; the overlay keeps its own.
        if (content != null) content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (content != null) content.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave transparent pixels whatever the content is.
        return PixelFormat.TRANSLUCENT;
    }
}
