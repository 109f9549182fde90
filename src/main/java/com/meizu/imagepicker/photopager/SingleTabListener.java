package com.meizu.imagepicker.photopager;

/**
 * Taps on a photo page. A tap on the page's checkbox toggles the photo (onSingleTab); the other
 * taps do nothing unless a listener cares.
 */
public abstract class SingleTabListener {
    public void onSingleTab(PhotoBaseView view) {
    }

    public void onCheckBoxTap(PhotoBaseView view) {
        onSingleTab(view);
    }

    public void onSingleTap() {
    }

    public void onSingleTapOutside() {
    }

    public void onLongPressOutside() {
    }
}
