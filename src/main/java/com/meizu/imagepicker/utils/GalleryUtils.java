/*
 * Computes display sizes for media items and wraps small view and bitmap checks. computeFitRect
 * may decode a local image's bounds from disk and store them on the item, so later calls skip that
 * decode.
 */
package com.meizu.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.LocalMediaItem;
import com.meizu.imagepicker.data.MediaItem;

public class GalleryUtils {

    public static Rect computeFitRect(MediaItem item, int box_w, int box_h, int degree, boolean noUpscale){
        Rect rect = new Rect();
        if(item == null){
            rect.set(0, 0, box_w, box_h);
            return rect;
        }

        int w, h;
        w = item.getWidth();
        h = item.getHeight();
        // Only local images with unknown dimensions fall back to reading the file header. The
        // pixels are never decoded.
        if((w<=0 || h<=0) && item instanceof LocalImage){
            String path = item.getFilePath();
            if(path != null){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                w = options.outWidth;
                h = options.outHeight;
            }

            // Caches the decoded size on the item. A failed decode leaves non-positive values,
            // which are not stored and which trigger the full-box fallback below.
            if(w>0 && h>0 && item instanceof LocalMediaItem){
                LocalMediaItem localMediaItem = (LocalMediaItem) item;
                localMediaItem.width = w;
                localMediaItem.height = h;
            }
        }

        if(w <= 0 || h <= 0){
            rect.set(0, 0, box_w, box_h);
            return rect;
        }

        int new_w = w;
        int new_h = h;
        // A 90 or 270 degree rotation swaps width and height before fitting.
        if (degree % 180 != 0) {
            int tmp = new_w;
            new_w = new_h;
            new_h = tmp;
        }

        float scale;
        // The first try fits the shorter box side, and it is corrected if the other side
        // overflows, so the result always fits inside the box. For a 4000x3000 item at 90 degrees
        // in a 1080x1920 box, scale is 1080/3000 = 0.36, giving 1080x1440.
        if (box_w > box_h) {
            scale = (float) box_h / new_h;
            if (new_w * scale > box_w) scale = (float) box_w / new_w;
        } else {
            scale = (float) box_w / new_w;
            if (new_h * scale > box_h) scale = (float) box_h / new_h;
        }
        if(noUpscale) scale = Math.min(1, scale);
        // The rect always starts at (0,0), so callers must position it themselves.
        rect.set(0, 0, Math.round(new_w*scale), Math.round(new_h*scale));
        return rect;
    }

    public static Rect computeFitRect(MediaItem item, int box_w, int box_h, int degree){
        return computeFitRect(item, box_w, box_h, degree, false);
    }


    /**
     * Each call repeats the reflective feature check, including its log output.
     */
    public static void performHapticIfSupported(View view, int feedbackConstant) {
        if (FlymeFeatureProxy.hasMotorFeature()) {
            view.performHapticFeedback(feedbackConstant);
        }
    }

    public static boolean isBitmapValid(Bitmap bitmap){
        return (bitmap != null) && !bitmap.isRecycled();
    }
}
