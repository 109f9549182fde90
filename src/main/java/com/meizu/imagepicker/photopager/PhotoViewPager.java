package com.meizu.imagepicker.photopager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo pages. While the current photo is zoomed in, its drags move the photo, not the pages.
 */
public class PhotoViewPager extends ViewPager {
    private PhotoView currentView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentView(PhotoView view) {
        currentView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (currentView != null && !currentView.getGestureListener().getGestureMatrix().isIdentity()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
