/*
 * Stands in for a media item's content at a fixed size. It draws the placeholder until Glide
 * delivers the loaded drawable, and goes back to the placeholder if Glide clears the load. Bounds,
 * alpha, colour filter and drawing all go to whichever drawable is current, and a null current
 * draws nothing.
 */
package com.meizu.imagepicker.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.imagepicker.data.MediaItem;

/**
 * A photo at a given size, loaded by Glide: the placeholder (the thumbnail) shows until the photo
 * is ready.
 */
public class GlideAsyncDrawable extends Drawable {
    private final int width;
    private final int height;
    private Drawable current;

    public GlideAsyncDrawable(Context context, MediaItem item, int width, int height, Drawable placeholder) {
        this.width = width;
        this.height = height;
        this.current = placeholder;
        // Kept under another name because onLoadCleared's own parameter hides placeholder inside
        // the target.
        final Drawable thumbnail = placeholder;
        // Math.max keeps the target's requested size at least 1 × 1 when a zero or negative size
        // is given.
        Glide.with(context).load(item.getContentUri()).into(new CustomTarget<Drawable>(Math.max(1, width), Math.max(1, height)) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                current = resource;
                // The new drawable has seen none of the earlier bounds changes, so it takes the
                // present bounds before it is drawn.
                current.setBounds(getBounds());
                invalidateSelf();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                current = thumbnail;
                if (current != null) current.setBounds(getBounds());
                invalidateSelf();
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (current != null) current.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the requested size rather than the placeholder's or the photo's, so the measured
        // size stays the same when the photo arrives.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) current.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (current != null) current.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (current != null) current.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
