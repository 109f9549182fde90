/*
 * Builds a CompletableFuture that fails with the given CompletionException by throwing it from a
 * task run on the common ForkJoinPool.
 */
package com.meizu.mlink.sdk.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Supplier;

public class CompletableFutures {

    public static <T> CompletableFuture<T> failedFuture(CompletionException ex) {
        return CompletableFuture.supplyAsync(new Supplier<T>() {
            @Override
            public T get() {
                throw ex;
            }
        });
    }
}
