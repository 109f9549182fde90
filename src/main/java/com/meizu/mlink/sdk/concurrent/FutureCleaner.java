package com.meizu.mlink.sdk.concurrent;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * Tracks in-flight CompletableFutures so they can all be cancelled at once. Each future removes
 * itself from the copy-on-write list when it completes, and cancelAll cancels whatever is still
 * listed, then empties the list.
 */
public class FutureCleaner {

    public final List<Future<?>> futures = new CopyOnWriteArrayList<>();

    public void track(CompletableFuture<?> future) {
        // If the future is already done, this callback runs at once, before the add below, so that
        // future remains listed until cancelAll.
        future.whenComplete(new BiConsumer() {
            @Override
            public final void accept(Object result, Object error) {
                Throwable e = (Throwable) error;
                futures.remove(future);
            }
        });
        this.futures.add(future);//会添加进去
    }

    public void cancelAll() {
        for (Future<?> future : futures) {
            if (future != null && !future.isCancelled()) {
                // false means a running task is not interrupted; cancelling also fires the removal
                // callback, which the copy-on-write list tolerates during iteration.
                future.cancel(false);
            }
        }
        futures.clear();
    }
}
