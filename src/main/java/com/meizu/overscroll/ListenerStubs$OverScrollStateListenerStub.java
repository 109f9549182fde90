/*
 * Ignores every state change; a do-nothing IOverScrollStateListener.
 */
package com.meizu.overscroll;

public class ListenerStubs$OverScrollStateListenerStub implements IOverScrollStateListener {
    @Override
    public void onStateChanged(IOverScrollDecor decor, int oldState, int newState) {
    }
}
