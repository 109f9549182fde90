package com.meizu.qrcodelib;

/**
 * Gesture callbacks for the preview; move reports deltas, not absolute positions.
 */
interface PreviewTouchListener {
    void onPreviewTap();

    void onPreviewDown(float x, float y);

    void onPreviewRelease();

    void onPreviewMove(float deltaX, float deltaY);
}
