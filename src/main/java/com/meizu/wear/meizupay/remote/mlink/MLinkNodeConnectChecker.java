/*
 * Waits for one node to reach state 2 by observing its state LiveData and reports true on
 * connection or false after a 10 second timeout. A nearby node succeeds at once; otherwise a
 * timeout is posted on the shared main handler. Each non-connected value restarts the full
 * timeout, and cancel removes both the observer and the pending timeout.
 */
package com.meizu.wear.meizupay.remote.mlink;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meizu.mlink.sdk.Node;

/**
 * result true for connected, false if the node is not connected before timeout
 */
class MLinkNodeConnectChecker extends MLinkConnection.AbsObservableWorker<Boolean> {
    private static final long TIMEOUT = 10_000;

    public final LiveData<Integer> stateLiveData;
    public final Observer<Integer> stateObserver;
    public final Node node;
    public final Runnable timeoutTask;

    /**
     * Ensures only the first state 2 of a connected run posts true; any other value resets it.
     */
    public boolean connected;
    /**
     * Start of the current timeout window; getRemainingTimeoutMillis measures from it.
     */
    public long lastCheckTime;

    public MLinkNodeConnectChecker(LiveData<Integer> state, Node node) {
        super();

        timeoutTask = MLinkNodeConnectChecker.this::onTimeout;

        stateLiveData = state;
        this.node = node;
        connected = false;

        stateObserver = MLinkNodeConnectChecker.this::onStateChanged;
    }

    /**
     * Runs on the main thread as a LiveData observer; null, -1 or any value other than 2 counts as
     * not connected.
     */
    private void onStateChanged(Integer integer) {
        if (cancelled) return;

        // node state 2 means connected
        if (integer != null && integer == 2) {
            MLinkConnection.mainHandler.removeCallbacks(timeoutTask);

            if (!connected) {
                connected = true;

                notifySuccess();
            }
        } else {
            // A drop restarts the window from now, so the node gets a fresh 10 seconds rather than
            // the rest of the old one.
            connected = false;
            lastCheckTime = System.currentTimeMillis();

            MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
            MLinkConnection.mainHandler.postDelayed(timeoutTask, getRemainingTimeoutMillis());
        }
    }



    @Override
    public void onCancel() {
        stateLiveData.removeObserver(stateObserver);
        MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onStart() {
        // observeForever delivers any value already stored, so a stored 2 can post true before the
        // nearby check below.
        stateLiveData.observeForever(stateObserver);

        // A nearby node posts true without setting connected, so a later 2 may post true again;
        // the connection ignores repeats once past FOUND_REMOTE_NODES.
        if (node.isNearby()) {
            MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
            notifySuccess();
        } else {
            log("node is not nearBy, wait for it");
            lastCheckTime = System.currentTimeMillis();

            MLinkConnection.mainHandler.postDelayed(timeoutTask, getRemainingTimeoutMillis());
        }

    }

    /**
     * Posts false, which the connection turns into FAIL with REMOTE_NODE_DISCONNECTED.
     */
    private void onTimeout() {
        notifyFailure();
    }

    /**
     * @return remaining time until timeout in millis
     */
    public final long getRemainingTimeoutMillis() {
        // Example: lastCheckTime 1000 and now 4000 gives 11000 - 4000 = 7000 ms; a window already
        // past yields 0, so the timeout runs at once.
        final long expireTime = lastCheckTime + TIMEOUT;

        return Math.max(0, expireTime - System.currentTimeMillis());
    }

    public final void notifySuccess() {
        postResult(true);
    }

    public final void notifyFailure() {
        postResult(false);
    }

    @Override
    public String toString() {
        return "[" +
                "MLinkNodeConnectChecker@" + Integer.toHexString(hashCode()) + ", " +
                "nodeId@" + node.getId()
                + "]";
    }
}
