/*
 * Callback for update state changes and download progress values.
 */
package com.meizu.update.component;

public interface StateListener {
    void onStateChanged(int state, boolean updateServerSuccess);
    void onProgress(int progress);
}
