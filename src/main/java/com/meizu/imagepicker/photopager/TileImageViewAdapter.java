/*
 * Serves the pager's tile requests by decoding rectangles of one image through a
 * BitmapRegionDecoder, scaled down by a power of two per zoom level. setRegionDecoder installs the
 * decoder and derives the image size and level count. getTile then clips a bordered square to the
 * image, decodes it into a reused scratch bitmap and copies it into a pooled or new tile bitmap.
 * The decoder reference is guarded by the object monitor. Decoding, the scratch bitmap, canvas and
 * drawRect are guarded by decodeLock, which recycle also takes so the decoder is not freed
 * mid-decode.
 */
package com.meizu.imagepicker.photopager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.meizu.imagepicker.utils.BitmapUtils;
import com.meizu.imagepicker.utils.Utils;

public class TileImageViewAdapter implements PhotoView.Model {

    public BitmapRegionDecoder regionDecoder;
    public int imageWidth;
    public int imageHeight;
    public int backgroundColor = Color.argb(0xff, 0xFA, 0xFA, 0xFA);
    public int levelCount;
    public int orientation;
    public int baseSize;
    public int tileSize;
    /**
     * Serializes decodes against recycle and protects lastRegion, drawRect and canvas, which every
     * getTile call reuses.
     */
    public final Object decodeLock = new Object();
    public Rect drawRect = new Rect();
    public Canvas canvas = new Canvas();
    /**
     * Decoded output of the previous tile, passed as inBitmap to the next decode when its
     * allocation is big enough.
     */
    public Bitmap lastRegion;

    public Rect tileRect = new Rect();

    @Override
    public Bitmap getTile(TileDecodeContext tileDecodeContext, int level,
               int column, int row, int tSize, int borderSize, BitmapPool pool) {
        // column and row are image-pixel coordinates, and at level L one tile pixel covers 2^L
        // image pixels, so both the square and its border grow by that factor. Example: tSize 256,
        // borderSize 1 and level 2 give length 1024 and outerExtent 4, a 1032-pixel square that
        // decodes with inSampleSize 4 to 258 pixels, which is tSize plus both borders.
        int length = tSize << level;
        int outerExtent = borderSize << level;
        tileRect.set(
                column - outerExtent, row - outerExtent,
                column + length + outerExtent, row + length + outerExtent);
        // Clipping keeps edge tiles inside the image, so the decoded region there is smaller than
        // the full square.
        tileRect.intersect(0, 0, imageWidth, imageHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Cancelling the tile job calls requestCancelDecode on these same options, aborting a
        // decode already running on them.
        tileDecodeContext.setCancelListener(new TileDecodeContext.TileDecodeCancleListener() {
            @Override
            public void onCancel() {
                options.requestCancelDecode();
            }
        });
        BitmapRegionDecoder decoder;
        // Only a snapshot is taken under the monitor; if recycle runs before the decode,
        // decodeRegion throws on the recycled decoder and the catch below returns null.
        synchronized (this) {
            decoder = regionDecoder;
            if (decoder == null || decoder.isRecycled()) {
                return null;
            }
        }
        Bitmap tile;
        if (pool == null) {
            tile = null;
        } else {
            // Tiles are square, tSize plus a border on each side; a dirty pooled bitmap keeps old
            // pixels, hence the erase below.
            tile = pool.getDirty(tSize + borderSize * 2, tSize + borderSize * 2,
                    Bitmap.Config.ARGB_8888);
        }
        if (tile == null || tile.isRecycled()) {
            tile = Bitmap
                    .createBitmap(tSize + borderSize * 2,
                            tSize + borderSize * 2, Bitmap.Config.ARGB_8888);
        }else {
            tile.eraseColor(0);
        }
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPreferQualityOverSpeed = true;
        // Sampling by 2^level shrinks the full-resolution region back to about tile size.
        options.inSampleSize = (1 << level);
        options.inMutable = true;
        try {
            synchronized (decodeLock) {
                // Reuse the previous region bitmap when it is large enough
                if (BitmapUtils.isBitmapAlive(lastRegion)){
                    int w = tileRect.width();
                    int h = tileRect.height();
                    // Sizes the unsampled region at four bytes per ARGB_8888 pixel, more than the
                    // sampled output needs; a 1032x1032 region asks for 4260096 bytes.
                    int byteCount = w * h * 4;
                    if (lastRegion.getAllocationByteCount() >= byteCount){
                        options.inBitmap = lastRegion;
                    }else {
                        // A scratch bitmap that is too small is freed here, and the decode below
                        // then allocates a fresh one.
                        lastRegion.recycle();
                    }
                }
                lastRegion = decoder.decodeRegion(tileRect, options);
                drawRect.set(0, 0, tileRect.width(), tileRect.height());
                // Source and destination rects are the same and start at 0,0, so the decoded
                // region lands unscaled in the tile's top-left corner.
                canvas.setBitmap(tile);
                canvas.drawBitmap(lastRegion, drawRect, drawRect, null);
            }
        } catch (Exception e) {
            Log.e("TileImageViewAdapter", "getTile: "+e.getMessage() );
            return null;
        }

        if (tile == null) {
            Log.w("TileImageViewAdapter", "fail in decoding region");
            return null;
        }
        tile.prepareToDraw();
        return tile;
    }

    /**
     * Takes the ceil-log2 of imageWidth over baseSize; an exact width match gives one level, and
     * Math.max keeps the count from going below zero.
     */
    public final int computeLevelCount() {
        return imageWidth == baseSize ? 1
                : Math.max(0, Utils.ceilLog2((float) imageWidth / baseSize));
    }

    /**
     * Taking decodeLock waits for any running decode; nulling the field makes later getTile calls
     * return null.
     */
    public void recycle() {
        synchronized (decodeLock) {
            if (regionDecoder != null) {
                regionDecoder.recycle();
                regionDecoder = null;
            }
        }
    }

    /**
     * The monitor is taken before decodeLock here, while getTile never holds both. Any previous
     * decoder is recycled first. levelCount is computed last because it reads the new imageWidth
     * and baseSize.
     */
    public synchronized void setRegionDecoder(BitmapRegionDecoder decoder, int baseSize,
                                               int tileSize, int orientation) {
        if (regionDecoder != null) {
            recycle();
        }
        regionDecoder = Utils.checkNotNull(decoder);
        imageWidth = decoder.getWidth();
        imageHeight = decoder.getHeight();
        this.baseSize = baseSize;
        this.tileSize = tileSize;
        this.orientation = orientation;
        levelCount = computeLevelCount();
    }

    @Override
    public int getLevelCount() {
        return levelCount;
    }

    @Override
    public int getHeight() {
        return imageHeight;
    }

    @Override
    public int getWidth() {
        return imageWidth;
    }

}
