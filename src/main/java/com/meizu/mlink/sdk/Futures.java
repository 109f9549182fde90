package com.meizu.mlink.sdk;

import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

/**
 * Helpers for the futures that the SDK hands out.
 */
public final class Futures {
    private Futures() {
    }

    /**
     * Logs the failure of the future, if it fails; the future itself is left as it is.
     */
    public static void observe(CompletableFuture<?> future) {
        future.whenComplete((result, error) -> {
            if (error != null) {
                Timber.tag("Futures").w(error, "future failed");
            }
        });
    }
}
