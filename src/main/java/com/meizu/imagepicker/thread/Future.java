package com.meizu.imagepicker.thread;

/** A job of the picker's thread pool: it can be cancelled, and its result is read once done. */
public interface Future<T> {
    void cancel();

    boolean isCancelled();

    boolean isDone();

    /** Waits for the job and returns its result; null if it failed or was cancelled. */
    T get();
}
