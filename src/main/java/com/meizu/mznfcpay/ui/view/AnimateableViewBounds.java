/*
 * Supplies a view's outline and clip from inset bounds. Left and top are offsets from the view's
 * top-left corner, while right and bottom are distances in from its right and bottom edges.
 * Changing the bottom inset recomputes the clip and applies it to the view. The outline uses the
 * same insets with the stored alpha and corner radius.
 */
package com.meizu.mznfcpay.ui.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class AnimateableViewBounds extends ViewOutlineProvider {
    public float alpha;
    public Rect bounds;
    public Rect clipBounds;
    public int cornerRadius;
    public final float ratio;
    public View view;

    public AnimateableViewBounds(View source, int cornerRadius) {
        RecentsConfiguration.getInstance();
        this.bounds = new Rect();
        this.clipBounds = new Rect();
        this.alpha = 1.0f;
        this.ratio = 0.25f;
        this.view = source;
        this.cornerRadius = cornerRadius;
        setBottom(getBottom());
    }

    public final int getBottom() {
        return this.bounds.bottom;
    }

    public final void setBottom(int bottom) {
        if (bottom != this.bounds.bottom) {
            this.bounds.bottom = bottom;
            updateClipBounds();
        }
    }

    public final void updateClipBounds() {
        // The clip reaches 24 px below the outline. For example, a 200x100 view with bottom inset
        // 10 clips to (0,0,200,114), while its outline ends at 90.
        this.clipBounds.set(this.bounds.left, this.bounds.top, this.view.getWidth() - this.bounds.right, (this.view.getHeight() - this.bounds.bottom) + 24);
        this.view.setClipBounds(this.clipBounds);
    }

    // The outline is sized from the tracked view, not from the view passed in.
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setAlpha(this.alpha);
        if (this.cornerRadius > 0) {
            outline.setRoundRect(this.bounds.left, this.bounds.top, this.view.getWidth() - this.bounds.right, this.view.getHeight() - this.bounds.bottom, this.cornerRadius);
        } else {
            outline.setRect(this.bounds.left, this.bounds.top, this.view.getWidth() - this.bounds.right, this.view.getHeight() - this.bounds.bottom);
        }
    }
}
