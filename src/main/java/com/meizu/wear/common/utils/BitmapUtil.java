/*
 * Encodes a bitmap as WebP at quality 90 and returns the bytes; the 64 KiB buffer grows for larger
 * output.
 */
package com.meizu.wear.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] compressToWebp(Bitmap bitmap){
        ByteArrayOutputStream out = new ByteArrayOutputStream(64*1024);
        bitmap.compress(Bitmap.CompressFormat.WEBP,90,out);
        return out.toByteArray();
    }
}
