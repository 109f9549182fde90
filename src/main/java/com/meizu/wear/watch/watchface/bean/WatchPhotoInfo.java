/*
 * Describes one photo to send to the watch: an identity, a bitmap, an optional custom bitmap and,
 * for dynamic photos, raw byte data. The natural ordering sorts photos by identity in reverse.
 */
package com.meizu.wear.watch.watchface.bean;

import android.graphics.Bitmap;

public class WatchPhotoInfo implements Comparable<WatchPhotoInfo> {
    public String identity;
    public Bitmap bitmap;
    public boolean dynamic;
    /**
     * Sent instead of bitmap when the photo is dynamic and this field is set.
     */
    public Bitmap customBitmap;
    public byte[] data;

    public WatchPhotoInfo(String identity, Bitmap bitmap) {
        this.identity = identity;
        this.bitmap = bitmap;
    }

    public WatchPhotoInfo(String identity, Bitmap bitmap, boolean isDynamic) {
        this(identity, bitmap);
        this.dynamic = isDynamic;
    }

    @Override
    public int compareTo(WatchPhotoInfo watchPhotoInfo) {
        // Compares the other identity to this one, so sorting gives descending order: identities
        // "a" and "b" sort as "b", then "a".
        return watchPhotoInfo.identity.compareTo(this.identity);
    }

    public Bitmap getCustomBitmap() {
        return customBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getIdentity() {
        return identity;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setCustomBitmap(Bitmap bitmap) {
        this.customBitmap = bitmap;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WatchPhotoInfo{" +
                "mIdentity='" + identity + '\'' +
                ", mBitmap=" + bitmap +
                ", mIsDynamic=" + dynamic +
                '}';
    }
}
