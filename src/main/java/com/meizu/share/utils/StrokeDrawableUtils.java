package com.meizu.share.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.LruCache;

/**
 * Helper class to create Drawables with a blurred outer stroke based on the
 * reference drawable and wanted dimensions.
 */
public class StrokeDrawableUtils {

    // locks
    public static final Object drawLock = new Object();
    public static final Object cacheLock = new Object();

    /**
     * Creates a new Drawable based on the reference drawable, scaled to the
     * specified size and surrounded by a blurred outer stroke.
     *
     * @param source    Source drawable that needs to be wrapped with stroke
     * @param width     The width of the drawable
     * @param height    The height of the drawable
     * @param resources Resources object that is needed to make the drawable
     * @param addShadow Not used
     * @return the source drawable if no bitmap can be made from it, otherwise
     * the newly created stroke drawable.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static Drawable createStrokedDrawable(Drawable source, int width, int height,
            Resources resources, Boolean addShadow) {
        // The canvas and paint come from shared statics, so the whole build runs under drawLock.
        synchronized (drawLock) {
            Drawable result = null;
            // toBitmap gives null for a null source, one over 1000 px, an unlisted type or one
            // with no intrinsic size; the source is then returned as is.
            Bitmap sourceBitmap = toBitmap(source);

            // no preview if null
            if (sourceBitmap != null) {
                Bitmap scaledSrcBmp = Bitmap
                        .createScaledBitmap(sourceBitmap, width, height, true);

                if (scaledSrcBmp != null) {
                    // The result is 2 px larger on each axis, leaving 1 px per side for the
                    // stroke.
                    final int Thre = 2;
                    Bitmap result_bitmab = Bitmap.createBitmap(
                            scaledSrcBmp.getWidth() + Thre,
                            scaledSrcBmp.getHeight() + Thre,
                            Bitmap.Config.ARGB_8888);

                    if (result_bitmab != null) {
                        // The shadow cache key combines the source's hash code with the result
                        // size, so the same drawable at the same size reuses its shadow.
                        int key = source.hashCode();
                        result_bitmab.eraseColor(Color.TRANSPARENT);
                        Canvas canvas = StrokeLruCache.getCanvas();
                        canvas.setBitmap(result_bitmab);

                        // rely on shadow cache
                        Paint shadowPaint = StrokeLruCache.getPaint();
                        int[] outPadding = new int[2];
                        Bitmap shadow = StrokeLruCache
                                .getShadowBitmap(result_bitmab.getWidth(),
                                        result_bitmab.getHeight(), key,
                                        scaledSrcBmp, outPadding);
                        // getShadowBitmap may have put a blur mask filter on this same shared
                        // paint; reset clears it before the shadow colour is set.
                        shadowPaint.reset();
                        shadowPaint.setColor(0x60000000);

                        // stroke bitmap init
                        Bitmap strokeBitmap = Bitmap
                                .createScaledBitmap(scaledSrcBmp, width + Thre,
                                        height + Thre, true);
                        strokeBitmap.setDensity(result_bitmab.getDensity());
                        canvas.drawBitmap(strokeBitmap,
                                (result_bitmab.getWidth() - strokeBitmap
                                        .getWidth()) >> 1,
                                (result_bitmab.getHeight() - strokeBitmap
                                        .getHeight()) >> 1,
                                null);

                        // shadow bitmap init
                        shadow.setDensity(result_bitmab.getDensity());
                        // Drawn after the stroke, with translucent black. If the extracted shadow
                        // is larger than the result, the offset is negative: a 54 px shadow in a
                        // 50 px result is drawn at -2.
                        canvas.drawBitmap(shadow,
                                (result_bitmab.getWidth() - shadow.getWidth())
                                        >> 1,
                                (result_bitmab.getHeight() - shadow
                                        .getHeight()) >> 1,
                                shadowPaint);

                        result =
                                new BitmapDrawable(resources, result_bitmab);
                        result.setBounds(0, 0, result_bitmab.getWidth(),
                                result_bitmab.getHeight());
                    }

                }
            }
            // if result is null, fall back to the source drawable
            if (result == null) {

                result = source;
            }
            return result;
        }
    }

    /**
     * A BitmapDrawable's existing bitmap is returned without drawing. The other listed types are
     * drawn at intrinsic size with the shared canvas, and their bounds are left set to that size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable.getIntrinsicHeight() > 1000 || drawable.getIntrinsicWidth() > 1000) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable || drawable instanceof StateListDrawable
                || drawable instanceof GradientDrawable || drawable instanceof InsetDrawable
                || drawable instanceof LayerDrawable || drawable instanceof LevelListDrawable
                || drawable instanceof PaintDrawable || drawable instanceof PictureDrawable
                || drawable instanceof RotateDrawable || drawable instanceof ScaleDrawable
                || drawable instanceof ShapeDrawable || drawable instanceof ClipDrawable
                || drawable instanceof AdaptiveIconDrawable) {

            // Drawables with no positive intrinsic size give null.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                if (bitmap != null) {
                    Canvas canvas = StrokeLruCache.getCanvas();
                    canvas.setBitmap(bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    drawable.draw(canvas);
                    return bitmap;
                }
            }
        }
        return null;
    }

    /**
     * A simple LRU cache.
     */
    public static class StrokeLruCache {
        public static LruCache<String, Bitmap> bitmapCache;
        public static BlurMaskFilter blurFilter;
        public static Paint strokePaint;
        public static Canvas drawCanvas;
        /**
         * Heap limit in KB; a 256 MB heap gives 262144 KB and a 32768 KB cache.
         */
        public static final int maxMemory = (int) (Runtime.getRuntime().
                maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        public static final int cacheSize = maxMemory / 8;

        private StrokeLruCache() {
        }

        static {

            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                public int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.

                    return bitmap.getByteCount() / 1024;
                }
            };
        }

        /**
         * @param width   The next stroke bitmap's width
         * @param height  The next stroke bitmap's height
         * @param key     shadow bitmap cache key
         * @param strokeBitmap the bitmap add to stroke
         * @param outsets returns the shadow's padding
         * @return the cached shadow bitmap, or create a new
         * one
         */
        public static Bitmap getShadowBitmap(int width, int height, int key,
                Bitmap strokeBitmap, int[] outsets) {
            // The decimal values are joined with a separator; key 7 at 50x50 gives "7_50_50".
            String keyValue = String.valueOf(key) + "_" + String.valueOf(width) + "_" +
                    String.valueOf(height);

            // if bitmap in cache return it,otherwise return a new bitmap
            Bitmap cacheBitmap = bitmapCache.get(keyValue);

            // On a cache hit, outsets is left unchanged.
            if (cacheBitmap != null) {
                return cacheBitmap;
            }

            BlurMaskFilter filter = getBlurMaskFilter();
            Paint paint = getPaint();
            // This sets the blur on the shared paint, which the caller resets before reusing it.
            paint.setMaskFilter(filter);

            //generate alpha + outside blur shadow bitmap
            Bitmap extractedBtm = strokeBitmap.extractAlpha(paint, outsets);
            bitmapCache.put(keyValue, extractedBtm);
            return extractedBtm;
        }

        /**
         * @return Return the newly created blurFilter or reuse a cached
         * blurFilter.
         */
        public static BlurMaskFilter getBlurMaskFilter() {
            if (blurFilter == null) {
                // OUTER draws the 2 px blur only outside the shape's alpha.
                blurFilter = new BlurMaskFilter(2f, BlurMaskFilter.Blur.OUTER);
            }
            return blurFilter;
        }

        /**
         * @return Return the newly created Paint or reuse a cached Paint.
         */
        public static Paint getPaint() {
            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setColor(0x60000000);
            }
            return strokePaint;
        }

        /**
         * @return Return the newly created Canvas or reuse a cached Canvas.
         */
        public static Canvas getCanvas() {
            if (drawCanvas == null) {
                drawCanvas = new Canvas();
            }
            return drawCanvas;
        }
    }
}
