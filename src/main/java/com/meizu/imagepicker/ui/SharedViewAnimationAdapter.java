/*
 * Connects the transition to the thumbnail in the list: it holds the current item and thumbnail
 * view, and subclasses supply the thumbnail rectangle, view creation and position changes.
 * AnimatorView reads getThumbRect before a transition and calls setVisibilityFor(false) when it
 * starts.
 */
package com.meizu.imagepicker.ui;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.meizu.imagepicker.data.MediaItem;

public abstract class SharedViewAnimationAdapter {
    public abstract View createView();

    public abstract boolean needsNewView();

    public abstract boolean getThumbRect(Rect rect);

    public MediaItem item;
    public View view;

    public void init(MediaItem item, View view) {
        Log.i("SharedAnim", "init:" + item);
        this.item = item;
        this.view = view;
    }

    /**
     * When needsNewView is true, the view is recreated before its visibility is set; hidden means
     * INVISIBLE, so the layout space is kept.
     */
    public void setVisibilityFor(boolean visibility) {
        if (needsNewView()) {
            this.view = createView();
        }
        if (view != null) {
            Log.i("SharedAnim", "setVisibilityFor:" + item + " visible:" + visibility);
            view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public MediaItem getItem() {
        return item;
    }

    /**
     * The same item passed again is ignored, so onPositionChanged runs only on a real change of
     * item.
     */
    public void updateItem(MediaItem item, int position) {
        if (this.item == item) {
            return;
        }
        this.item = item;
        onPositionChanged(position);
    }

    public abstract void onPositionChanged(int position);
}
