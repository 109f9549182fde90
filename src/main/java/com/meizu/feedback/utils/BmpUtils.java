/*
 * Produces Bitmaps from the app icon, a View and image files, and turns a Bitmap into JPEG bytes.
 * The size-limited getBitmap decodes only the bounds first, passes them through computeSampleSize,
 * which takes computeInitialSampleSize and rounds it, and then decodes again with that
 * inSampleSize. Most failures end in null or an empty array instead of an exception, though
 * bitmapToByteArray and viewToBitmap do no null checks.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** 提供Bitmap相关的操作，包括文件转换 */
public final class BmpUtils {
    private static final String TAG = "BmpUtils";

    private BmpUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 只做一件事，将一个Bitmap图片转换为JPEG格式的ByteArray
     *
     * @param bitmap 源图片
     * @return bitmap图片的字节数组
     */
    public static byte[] bitmapToByteArray(final Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any alpha channel; a failed compress yields an empty array
        // instead of null.
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
            return baos.toByteArray();
        } else {
            return new byte[0];
        }
    }


    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // w:h
        double w = options.outWidth;
        double h = options.outHeight;
        // Picks the smallest per-side divisor whose pixel count fits the budget: 4000x3000 with
        // maxNumOfPixels 1,000,000 gives ceil(sqrt(12)) = 4, and -1 means no budget.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                ((int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels)));
        // Without a minimum side length (-1) the upper bound is 128, so the pixel-budget lower
        // bound wins the branches below.
        int upperBound = (minSideLength == -1) ? 128 :
                ((int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength)));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        // Only reached when neither limit is given, returning no downsampling.
        if ((maxNumOfPixels == -1) && (minSideLength == -1))  return 1;
        return (minSideLength == -1) ? lowerBound : upperBound;
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Small sizes round up to a power of two (3 to 4, 5 to 8), larger ones up to a multiple of
        // 8 (9 to 16, 17 to 24).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {  // 1 2 4 8
                roundedSize <<= 1;
            }
        } else {
            roundedSize = 8 * ((initialSize + 7) / 8);
        }
        return roundedSize;
    }


    public static Bitmap getAppIcon(Context context) {
        if (context == null)
            return null;
        try {
            Drawable appIcon = context.getApplicationContext().getPackageManager().getApplicationIcon(context.getApplicationContext().getPackageName());
            // Below API 26 the icon is cast directly, so a non-bitmap icon throws
            // ClassCastException, which the catch turns into null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return ((BitmapDrawable) appIcon).getBitmap();
            } else {
                if (appIcon instanceof BitmapDrawable) {
                    return ((BitmapDrawable) appIcon).getBitmap();
                } else if (appIcon instanceof AdaptiveIconDrawable) {
                    Drawable backgroundDr = ((AdaptiveIconDrawable) appIcon).getBackground();
                    Drawable foregroundDr = ((AdaptiveIconDrawable) appIcon).getForeground();
                    LayerDrawable drr = new LayerDrawable(new Drawable[]{backgroundDr, foregroundDr});
                    int width = drr.getIntrinsicWidth();
                    int height = drr.getIntrinsicHeight();
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drr.draw(canvas);
                    return bitmap;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 从文件路径中读取指定的Bitmap对象
     *
     * @param filePath Bitmap文件路径
     * @return 读取到的Bitmap，失败时为null
     */
    public static Bitmap getBitmap(String filePath) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // decodeStream returns null for data it cannot decode, which passes straight through
            // to the caller.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally runs on success and on the caught errors; a close failure is
                // ignored because the bitmap is already decoded.
                if (fis != null) fis.close();
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    public static Bitmap getThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "getThumbnail: OOM");
            return null;
        }
        // A missing or undecodable file leaves bitmap null, and extractThumbnail then returns
        // null; otherwise it scales and center-crops to exactly width by height.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * view转为bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        // The returned bitmap belongs to the view's drawing cache, and caching stays enabled after
        // this call.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    //按最大像素数压缩读取图片
    public static Bitmap getBitmap(String filePath, int maxSize) {
        //解析文件,第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        //调用上面定义的方法计算inSampleSize值
        options.inSampleSize = computeSampleSize(options, -1, maxSize);
        //使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        try {
            // maxSize is a pixel count, not bytes: a 4000x3000 file with maxSize 1,000,000 gets
            // inSampleSize 4 and decodes to about 1000x750.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
