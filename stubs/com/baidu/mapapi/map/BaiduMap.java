/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * the map's overlays and shown region; MapView draws them plainly.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<OverlayOptions> overlays = new ArrayList<>();
    MapStatusUpdate status;
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoaded;

    BaiduMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        mView.invalidate();
    }

    public void clear() {
        overlays.clear();
        mView.invalidate();
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /** Called once the view has been laid out (at once if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    void onLaidOut() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mLoadedCallback.onMapLoaded();
            }
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update;
        mView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    /** Draws the map into a bitmap of the view's size and hands it on. */
    public void snapshot(SnapshotReadyCallback callback) {
        int w = Math.max(1, mView.getWidth());
        int h = Math.max(1, mView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }
}
