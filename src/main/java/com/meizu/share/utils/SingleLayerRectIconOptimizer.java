/*
 * Puts an icon inside the adaptive-icon wrapper resource as its foreground, scaled by how much
 * empty margin the icon has. The margin is measured by drawing the icon into an alpha-only bitmap,
 * copying its bytes into a buffer and finding the bounding box of pixels with non-zero alpha. The
 * bitmap lives in a static per-thread cache shared by all instances. The byte buffer lives in a
 * per-thread cache held by each instance.
 */
package com.meizu.share.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.sharewidget.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SingleLayerRectIconOptimizer extends DrawableVisionOptimizer {
    /**
     * Static and created only once; a thread's bitmap is replaced when it does not match the
     * measuring instance's icon size.
     */
    public static ThreadLocal<Bitmap> bitmapCache;

    public ThreadLocal<ByteBuffer> byteBufferCache;

    public SingleLayerRectIconOptimizer(Resources resources, Drawable drawable, int size) {
        super(resources, drawable, size);
        // The field is an instance field, so each new instance creates its own buffer cache of
        // size*size bytes.
        if (byteBufferCache == null) {
            byteBufferCache = new ThreadLocal<ByteBuffer>() {
                @Override
                public ByteBuffer initialValue() {
                    return ByteBuffer.allocate(size * size);
                }
            };
        }
        // Only the first instance sets the static cache, so a thread's first bitmap takes that
        // instance's size. measureContentScale replaces it when the size differs.
        if (bitmapCache == null) {
            bitmapCache = new ThreadLocal<Bitmap>() {
                @Override
                public Bitmap initialValue() {
                    return Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
                }
            };
        }

    }

    @Override
    public boolean isCircle() {
        return false;
    }

    @Override
    public Drawable createIconDrawable(Resources r, Drawable original) {
        AdaptiveIconDrawable wrapper = (AdaptiveIconDrawable) r.getDrawable(R.mipmap.adaptive_icon_wrapper);
        FixedScaleDrawable forgroundDrawable = (FixedScaleDrawable) wrapper.getForeground();

        float scale = (measureContentScale(original));
        // The measured zoom is reduced by a fixed factor. For example, a measured 1.25 gives about
        // 0.833.
        scale *= 0.666667f;
        forgroundDrawable.setScale(scale, scale);

        if (original instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) original;
            Bitmap bitmap = d.getBitmap();
            BitmapDrawable bitmapResult = new BitmapDrawable(r, bitmap);
            Paint p = bitmapResult.getPaint();
            // SRC mode makes the bitmap's pixels replace what lies beneath instead of blending
            // with it.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            forgroundDrawable.setDrawable(bitmapResult);
        } else {
            forgroundDrawable.setDrawable(original);
        }
        return wrapper;

    }

    /**
     * measure the scale of icon, with the result means how much we can zoom the icon,
     * so that the <b>blank space</b> around the icon is reduced.
     *
     * @param icon the icon to measures
     * @return return a scale means how much we can zoom the icon to lessen the blank space
     */
    public final float measureContentScale(Drawable icon) {
        Bitmap bitmap = bitmapCache.get();
        // The cached bitmap is reused only when it is exactly iconSize square.
        if (bitmap.getWidth() != iconSize || bitmap.getHeight() != iconSize) {
            bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ALPHA_8);
            bitmapCache.set(bitmap);
        }
        Canvas canvas = new Canvas(bitmap);
        // Clears what the previous measurement on this thread left in the reused bitmap.
        bitmap.eraseColor(Color.TRANSPARENT);
        Rect bounds = icon.getBounds();
        // The icon is drawn to fill the whole square, and its caller's bounds are restored
        // afterwards.
        icon.setBounds(0, 0, iconSize, iconSize);
        icon.draw(canvas);
        icon.setBounds(bounds);
        ByteBuffer byteBuffer = byteBufferCache.get();
        ((Buffer) byteBuffer).rewind();
        bitmap.copyPixelsToBuffer(byteBuffer);

        // Starts at MAX_VALUE so the first Math.min takes the first visible column.
        int firstNotEmptyX = Integer.MAX_VALUE;
        int firstNotEmptyY = -1;
        int lastNotEmptyX = -1;
        int lastNotEmptyY = -1;
        int offset = 0;
        // offset moves one byte per pixel in row-major order, matching the one-byte-per-pixel
        // ALPHA_8 layout.
        for (int yOffset = 0; yOffset < iconSize; yOffset++) {
            int firstNotEmptyXInternal = -1;
            int lastNotEmptyXInternal = -1;
            for (int xOffset = 0; xOffset < iconSize; xOffset++) {
                int pxF = byteBuffer.get(offset) & 0xFF;
                float a = pxF;
                if (a > 0) {
                    if (firstNotEmptyXInternal == -1) {
                        firstNotEmptyXInternal = xOffset;
                    }
                    lastNotEmptyXInternal = xOffset;
                }
                offset++;
            }
            if (firstNotEmptyXInternal != -1) {
                if (firstNotEmptyY == -1) {
                    firstNotEmptyY = yOffset;
                }
                lastNotEmptyY = yOffset;
                firstNotEmptyX = Math.min(firstNotEmptyX, firstNotEmptyXInternal);
                lastNotEmptyX = Math.max(lastNotEmptyX, lastNotEmptyXInternal);
            }

        }

        float scale = 1.f;
        // With no visible pixel the scale stays 1 and the icon is not zoomed.
        if (firstNotEmptyY != -1 && lastNotEmptyX != -1) {
            // this means is need to be zoom to this scale
            int blankWidth = Math.min(firstNotEmptyX, iconSize - 1 - lastNotEmptyX);
            int blankHeight = Math.min(firstNotEmptyY, iconSize - 1 - lastNotEmptyY);
            float scaleX = 2 * blankWidth / (float) iconSize;
            float scaleY = 2 * blankHeight / (float) iconSize;
            // For example, with iconSize 100, content in columns 10..89 and rows 20..79:
            // blankWidth is 10 and blankHeight is 20. That gives scaleX 0.2 and scaleY 0.4, so the
            // scale is 1/(1-0.2) = 1.25.
            scale = 1 / (1 - Math.min(scaleX, scaleY));
        }
        return scale;
    }
}
