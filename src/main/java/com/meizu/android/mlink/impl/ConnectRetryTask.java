/*
 * Retries a central connection with a growing delay. While not connected, each run adds 500 ms to
 * retryDelay and passes the new delay to postConnectRetry; once the delay has reached 2000 ms, it
 * gives up instead. For example, starting at 1000 ms the runs use 1500 and then 2000, and the next
 * run calls giveUpConnect. A run after the link is up just clears the helper's retryTask.
 */
package com.meizu.android.mlink.impl;

public final class ConnectRetryTask implements Runnable {
    public final BleCentralHelper helper;

    public ConnectRetryTask(BleCentralHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        BleCentralHelper bleCentralHelper = this.helper;
        if (!bleCentralHelper.connected) {
            long delay = bleCentralHelper.retryDelay;
            if (delay < 2000L) {
                // Back off by another 500 ms and retry with the new delay
                bleCentralHelper.postConnectRetry((int) (bleCentralHelper.retryDelay = delay + 500L));
                return;
            }
            bleCentralHelper.giveUpConnect();
            return;
        }
        bleCentralHelper.retryTask = null;
    }
}
