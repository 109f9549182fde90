package com.meizu.overscroll;

/***************
 * Listener for over scroll decoration state changes.
 **************/
public interface IOverScrollStateListener {
    /**
     * @param decor underlying decorator
     * @param oldState old state
     * @param newState new state
     */
    void onStateChanged(IOverScrollDecor decor, int oldState, int newState);
}
