package com.meizu.overscroll.adapters;

import android.view.View;

import com.meizu.overscroll.ScrollListener;

/***************
 * Type of adapter used by the over scroll decor to find out whether it can or can't
 * scroll further in the given direction.
 * {@link com.meizu.overscroll.VerticalOverScrollBounceEffectDecorator} for an example.
 **************/
public interface IOverScrollDecoratorAdapter {

    /**
     * @return true if the view can not be scrolled any higher anymore and therefore should start
     * displaying the over scroll decor
     */
    boolean isAtStart();

    /**
     * @return true if the view can not be scrolled any lower anymore and therefore should start
     * displaying the over scroll decor
     */
    boolean isAtEnd();

    /**
     * @return the view that the adapter represents
     */
    View getView();

    /**
     * @param listener the listener who is notified when the view is scrolled.
     * If null removes any scroll listener.
     */
    void setScrollListener(ScrollListener listener);
}
