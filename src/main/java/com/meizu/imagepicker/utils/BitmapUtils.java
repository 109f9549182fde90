/*
 * Helpers for Android bitmaps: config fallback, liveness and MIME checks, center-crop scaling into
 * a bitmap from the shared ImagePicker pool, and picking a decode sample size.
 */
package com.meizu.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meizu.imagepicker.ImagePicker;

public final class BitmapUtils {
    public static Bitmap.Config getSafeConfig(Bitmap inBitmap) {
        Bitmap.Config config = inBitmap.getConfig();
        // Falls back to ARGB_8888 when the bitmap reports no config, so the pool lookup in
        // scaleBitmap always gets a non-null config.
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }

    public static boolean isBitmapAlive(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isSupportedImageType(String mimeType) {
        // Accepts any "image/" type except GIF and types ending in bmp, tif or tiff, so
        // "image/x-ms-bmp" is rejected too.
        return mimeType != null && mimeType.startsWith("image/") && !"image/gif".equals(mimeType)
                && !mimeType.endsWith("bmp") && !mimeType.endsWith("tif") && !mimeType.endsWith("tiff");
    }

    public static Bitmap scaleBitmap(Bitmap src, int w, int h, boolean recycle) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        if (srcWidth == w && srcHeight == h) return src;
        float scale;
        Bitmap dst;
        // The larger ratio is used so the drawn image covers the whole target and the overflow is
        // cropped evenly. Source 400x200 into 100x100 gives scale 0.5 and a 200x100 drawing
        // shifted left by 50. When scale is above 1, the target shrinks instead of upscaling:
        // 100x50 into 200x200 gives scale 4, the target becomes 50x50, and the source is drawn at
        // scale 1.
        scale = Math.max((float) w / srcWidth, (float) h / srcHeight);
        if (scale > 1) {
            w = Math.round(w / scale);
            h = Math.round(h / scale);
            scale = 1;
        }
        dst = ImagePicker.getBitmapPool().get(w, h, getSafeConfig(src));
        int width = Math.round(scale * src.getWidth());
        int height = Math.round(scale * src.getHeight());
        // If the pool gives no bitmap, the source is returned unscaled and is not recycled.
        if(dst == null){
            return src;
        }

        Canvas canvas = new Canvas(dst);
        canvas.translate((w - width) / 2f, (h - height) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        // The source goes back to the pool only after it has been drawn.
        if (recycle) ImagePicker.getBitmapPool().put(src);
        return dst;
    }

    /**
     * decoder采用的sample为不超过8的2的幂，或8的整数倍
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        final int BASE = 8;
        // Both required sizes must be nonzero, since they divide. For 4000x3000 into 1000x1000,
        // minSide is 3 and the result is 2. For a ratio of 20, the result is 16.
        final int minSide = Math.min(srcWidth / reqWidth, srcHeight / reqHeight);

        if (minSide <= 1) return 1;
        else if (minSide <= BASE) {
            // 不超过BASE时，按inSampleSize = 2的指数倍缩放
            return Utils.floorPowerOfTwo(minSide);
        } else {
            // 超过BASE时，按inSampleSize = BASE*n的倍数缩放
            return minSide / BASE * BASE;
        }
    }

    private BitmapUtils() {}
}
