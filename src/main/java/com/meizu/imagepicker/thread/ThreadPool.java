/*
 * Runs callables on a fixed pool of two threads. Each one is wrapped in a FutureTask that is also
 * the picker's Future, so the caller gets a single handle to cancel or read, and the listener
 * hears when the task ends, however it ends. Region decoders for image files are opened through
 * the same pool.
 */
package com.meizu.imagepicker.thread;

import android.graphics.BitmapRegionDecoder;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The picker's background jobs, on a small pool of threads.
 */
public class ThreadPool {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public <T> Future<T> submit(Callable<T> job, FutureListener<T> listener) {
        Job<T> task = new Job<>(job, listener);
        executor.execute(task);
        return task;
    }

    /** Opens a region decoder for the image file; the listener hears when it is ready. */
    public Future<BitmapRegionDecoder> requestRegionDecoder(String path, FutureListener<BitmapRegionDecoder> listener) {
        // The decoder opens on a pool thread; if opening throws, get() returns null and the
        // failure is only logged.
        return submit(() -> BitmapRegionDecoder.newInstance(path, false), listener);
    }

    private static final class Job<T> extends FutureTask<T> implements Future<T> {
        private final FutureListener<T> listener;

        Job(Callable<T> callable, FutureListener<T> listener) {
            super(callable);
            this.listener = listener;
        }

        @Override
        protected void done() {
            // FutureTask calls done() after a normal result, an exception or a cancel, so
            // listeners also hear about cancelled jobs and must expect null from get().
            if (listener != null) {
                listener.onFutureDone(this);
            }
        }

        @Override
        public void cancel() {
            // Passing true also interrupts the pool thread if the job is running.
            cancel(true);
        }

        @Override
        public T get() {
            // This is checked first because FutureTask.get throws CancellationException for a
            // cancelled task, and the catch below does not take that exception.
            if (isCancelled()) {
                return null;
            }
            try {
                return super.get();
            } catch (InterruptedException | ExecutionException e) {
                Log.w("ThreadPool", "job failed", e);
                return null;
            }
        }
    }
}
