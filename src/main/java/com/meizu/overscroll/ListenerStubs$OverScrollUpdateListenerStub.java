/*
 * Ignores every update; a do-nothing IOverScrollUpdateListener implementation.
 */
package com.meizu.overscroll;

public class ListenerStubs$OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
    @Override
    public void onOverScrollUpdate(IOverScrollDecor decor, int state, float currentOffset) {
    }
}
