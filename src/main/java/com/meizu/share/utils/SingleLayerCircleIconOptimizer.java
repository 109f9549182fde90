/*
 * Puts an icon inside the adaptive-icon wrapper resource as its foreground, shrunk by a fixed
 * factor, and reports a circular shape. A bitmap icon is rewrapped in a new BitmapDrawable built
 * with the given resources over the same bitmap. Any other drawable is set as the foreground
 * unchanged.
 */
package com.meizu.share.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.sharewidget.R;

public class SingleLayerCircleIconOptimizer extends DrawableVisionOptimizer {
    public SingleLayerCircleIconOptimizer(Resources resources, Drawable drawable, int size) {
        super(resources, drawable, size);
    }

    @Override
    public boolean isCircle() {
        return true;
    }

    @Override
    public Drawable createIconDrawable(Resources r, Drawable original) {
        // mutate() gives this wrapper its own state, so the scale and foreground set below do not
        // leak into other drawables loaded from the same resource.
        AdaptiveIconDrawable wrapper = (AdaptiveIconDrawable) r.getDrawable(R.mipmap.adaptive_icon_wrapper).mutate();
        FixedScaleDrawable forgroundDrawable = (FixedScaleDrawable) wrapper.getForeground();
        final float scale = 0.4566669f;
        forgroundDrawable.setScale(scale, scale);

        if (original instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) original;
            Bitmap bitmap = d.getBitmap();
            BitmapDrawable bitmapResult = new BitmapDrawable(r, bitmap);
            forgroundDrawable.setDrawable(bitmapResult);
        } else {
            forgroundDrawable.setDrawable(original);
        }

        return wrapper;
    }
}
