package com.meizu.overscroll;

/***************
 * Listener for over scroll decoration updates.
 **************/
public interface IOverScrollUpdateListener {

    /**
     * @param decor         the associated decor
     * @param state         the current state
     * @param currentOffset the current offset of the effect
     */
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float currentOffset);
}
