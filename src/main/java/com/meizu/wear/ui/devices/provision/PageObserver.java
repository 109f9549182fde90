/*
 * Receives (action, page position) pairs from a LiveData and routes each one to one of four
 * abstract callbacks. A null pair, or a pair with a null member, is ignored. Subclasses implement
 * the four callbacks. An observer built with a non-negative position also gets onForwardToObserved
 * or onBackwardToObserved when a FORWARD or BACKWARD move lands on that position.
 */
package com.meizu.wear.ui.devices.provision;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

/**
 * 设备配置操作的观察者. 提供了页面切换发生时的回调.
 */
public abstract class PageObserver implements Observer<Pair<PageAction, Integer>> {

    /**
     * The default of -1 turns off both observed-position hooks.
     */
    public final int observeFromPosition;

    public PageObserver() {
        this(-1);
    }

    public PageObserver(int position) {
        observeFromPosition = position;
    }

    @Override
    public void onChanged(Pair<PageAction, Integer> pair) {
        if (pair == null || pair.first == null || pair.second == null) {
            return;
        }

        switch (pair.first) {
            case FORWARD:
                onForward(pair.second);
                // Example: with observeFromPosition 3, a FORWARD from page 2 fires the hook
                // because 2 + 1 == 3.
                if (observeFromPosition >= 0 && observeFromPosition == pair.second + 1) {
                    onForwardToObserved();
                }
                break;
            case BACKWARD:
                onBackward(pair.second);
                // Example: with observeFromPosition 3, a BACKWARD from page 4 fires the hook
                // because 4 - 1 == 3.
                if (observeFromPosition >= 0 && observeFromPosition == pair.second - 1) {
                    onBackwardToObserved();
                }
                break;
            case COMPLETE:
                onComplete(pair.second);
                break;
            case CANCEL:
                onCancel(pair.second);
                break;
            default:
                break;
        }
    }

    public abstract void onForward(int fromItemPosition);
    public abstract void onBackward(int fromItemPosition);
    public abstract void onComplete(int fromItemPosition);
    public abstract void onCancel(int fromItemPosition);

    public void onForwardToObserved() {

    }

    public void onBackwardToObserved() {

    }
}
