/*
 * Holds one decode's cancel flag, shared between the thread that cancels and the decoder that
 * watches; all three methods lock this object, so a listener installed after cancel() is called
 * straight away instead of being missed.
 */
package com.meizu.imagepicker.photopager;

/**
 * One tile's decoding: cancelling it tells the decoder to stop.
 */
public class TileDecodeContext {
    private TileDecodeCancleListener listener;
    private boolean cancelled;

    public interface TileDecodeCancleListener {
        void onCancel();
    }

    public synchronized void setCancelListener(TileDecodeCancleListener listener) {
        this.listener = listener;
        if (cancelled && listener != null) {
            listener.onCancel();
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        if (listener != null) {
            listener.onCancel();
        }
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
