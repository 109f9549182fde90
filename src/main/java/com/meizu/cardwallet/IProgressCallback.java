package com.meizu.cardwallet;

/** Receives the progress (0 to 100) of a long wallet operation. */
public interface IProgressCallback {
    void onProgress(int progress);
}
