/*
 * Encodes an Android bitmap into an in-memory WebP byte array, at a fixed default quality or one
 * the caller picks.
 */
package com.meizu.wear.watch.watchface.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    private BitmapUtils() {}

    public static byte[] compressToWebpDefault(Bitmap source) {
        // 60 is on Bitmap.compress's 0–100 quality scale.
        return compressToWebp(source, 60);
    }

    public static byte[] compressToWebp(Bitmap source, int quality) {
        // 65536 is only the starting buffer capacity; the stream grows for larger output.
        ByteArrayOutputStream outByte = new ByteArrayOutputStream(65536);
        source.compress(Bitmap.CompressFormat.WEBP, quality, outByte);
        return outByte.toByteArray();
    }
}
