/*
 * Holds an Android Context and a FutureCleaner: callers register futures through track, and
 * cleanUp calls the cleaner's cancelAll on everything registered so far.
 */
package com.meizu.mwear.internal;

import android.content.Context;

import com.meizu.mlink.sdk.concurrent.FutureCleaner;

import java.util.concurrent.CompletableFuture;

public class Client {

    public Context context;
    public FutureCleaner futureCleaner;

    public Client(Context context) {
        this.context = context;
        this.futureCleaner = new FutureCleaner();
    }

    public void track(CompletableFuture<?> future) {
        futureCleaner.track(future);
    }

    public void cleanUp() {
        futureCleaner.cancelAll();
    }

    public Context getContext() {
        return context;
    }
}
