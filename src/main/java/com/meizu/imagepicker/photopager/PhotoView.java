package com.meizu.imagepicker.photopager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.meizu.imagepicker.data.MediaItem;

/**
 * A photo page: the photo as loaded, and once focused a sharper copy decoded from the file
 * through the tile model, at the level that fits the view, drawn over it.
 */
public class PhotoView extends PhotoBaseView {
    /** Decodes tiles of an image: a tile of tSize pixels at level L covers tSize << L source pixels. */
    public interface Model {
        Bitmap getTile(TileDecodeContext context, int level, int column, int row, int tSize, int borderSize, BitmapPool pool);

        int getLevelCount();

        int getWidth();

        int getHeight();
    }

    private Model model;
    private MediaItem tileItem;
    private Bitmap tile;
    private int tileLevel;
    private boolean tileTransition;
    private TileDecodeContext decoding;
    private Float scale;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTileAdapter(Model model, MediaItem item) {
        this.model = model;
        this.tileItem = item;
    }

    public void setTileTransition(boolean transition) {
        tileTransition = transition;
    }

    public synchronized void clearTiles() {
        if (decoding != null) {
            decoding.cancel();
            decoding = null;
        }
        tile = null;
        invalidate();
    }

    /** Decodes the whole image at the level that fits the view, off the main thread. */
    public void refreshTiles() {
        Model m = model;
        if (m == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int level = 0;
        while (level < m.getLevelCount() - 1 && (m.getWidth() >> (level + 1)) >= getWidth()
                && (m.getHeight() >> (level + 1)) >= getHeight()) {
            level++;
        }
        int size = Math.max(m.getWidth(), m.getHeight()) >> level;
        TileDecodeContext context = new TileDecodeContext();
        synchronized (this) {
            if (decoding != null) {
                decoding.cancel();
            }
            decoding = context;
        }
        int decodeLevel = level;
        new Thread(() -> {
            Bitmap bitmap = m.getTile(context, decodeLevel, 0, 0, size, 0, null);
            synchronized (PhotoView.this) {
                if (context.isCancelled() || bitmap == null) {
                    return;
                }
                tile = bitmap;
                tileLevel = decodeLevel;
            }
            postInvalidate();
        }, "photo-tiles").start();
    }

    /** Scales the page about its centre, in step with the live video over it; null resets. */
    public void setScaleMatrix(Float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scale != null) {
            canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        super.onDraw(canvas);
        Bitmap t;
        synchronized (this) {
            t = tile;
        }
        if (t != null && model != null) {
            Matrix matrix = getRegionBitmapMatrix();
            matrix.preScale(1 << tileLevel, 1 << tileLevel);
            canvas.drawBitmap(t, matrix, null);
            GestureListener.MathUtils.releaseMatrix(matrix);
        }
    }
}
