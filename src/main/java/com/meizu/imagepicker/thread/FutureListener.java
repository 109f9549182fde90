package com.meizu.imagepicker.thread;

/** Hears that a job of the picker's thread pool is done. */
public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}
