package com.meizu.qrcodelib;

/**
 * Gesture callbacks for the preview: pinch steps zoom in or out, taps report their position.
 */
interface PreviewTouchListener {
    void onZoomIn();

    void onZoomOut();

    void onSingleTap(float x, float y);

    void onDoubleTap(float x, float y);
}
