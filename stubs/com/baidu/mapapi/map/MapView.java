/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * a view that draws the track's lines and markers, fitted to the shown region, on a plain ground.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the Baidu SDK, no map tiles are drawn here, only a flat colour under the overlays; the
 * custom style, the control switches and the lifecycle calls change nothing shown.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStylePath;
    private boolean mStyleEnabled;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 236, 228));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void setMapCustomStylePath(String path) {
        mStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        mStyleEnabled = enable;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            mMap.onLaidOut();
        }
    }

    private LatLngBounds shownBounds() {
        if (mMap.status != null) {
            return mMap.status.bounds;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (OverlayOptions o : mMap.overlays) {
            if (o instanceof PolylineOptions) {
                for (LatLng p : ((PolylineOptions) o).points) {
                    builder.include(p);
                }
            } else if (o instanceof MarkerOptions && ((MarkerOptions) o).position != null) {
                builder.include(((MarkerOptions) o).position);
            }
        }
        return builder.build();
    }

    /** Pixel position of a point, the shown bounds filling a box centred in the view. */
    public float[] toScreen(LatLng p) {
        LatLngBounds b = shownBounds();
        float boxW = mMap.status != null ? mMap.status.width : getWidth() * 0.8f;
        float boxH = mMap.status != null ? mMap.status.height : getHeight() * 0.8f;
        double latSpan = Math.max(1e-9, b.northeast.latitude - b.southwest.latitude);
        double lngSpan = Math.max(1e-9, b.northeast.longitude - b.southwest.longitude);
        double scale = Math.min(boxW / lngSpan, boxH / latSpan);
        double cx = (b.northeast.longitude + b.southwest.longitude) / 2;
        double cy = (b.northeast.latitude + b.southwest.latitude) / 2;
        return new float[]{(float) (getWidth() / 2f + (p.longitude - cx) * scale),
                (float) (getHeight() / 2f - (p.latitude - cy) * scale)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // zIndex is not read: all lines are drawn first, then all markers over them, each in the
        // order added.
        for (OverlayOptions o : mMap.overlays) {
            if (o instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) o;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    float[] pt = toScreen(line.points.get(i));
                    if (i == 0) {
                        path.moveTo(pt[0], pt[1]);
                    } else {
                        path.lineTo(pt[0], pt[1]);
                    }
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(line.width);
                mPaint.setColor(line.color);
                canvas.drawPath(path, mPaint);
            }
        }
        for (OverlayOptions o : mMap.overlays) {
            if (o instanceof MarkerOptions) {
                MarkerOptions m = (MarkerOptions) o;
                if (m.position == null || m.icon == null || m.icon.bitmap == null) {
                    continue;
                }
                float[] pt = toScreen(m.position);
                canvas.drawBitmap(m.icon.bitmap, pt[0] - m.icon.bitmap.getWidth() * m.anchorX,
                        pt[1] - m.icon.bitmap.getHeight() * m.anchorY, null);
            }
        }
    }
}
