package com.meizu.mlink.sdk.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared scheduled executors created when the class loads: pools of 8, 8 and 12 threads, plus two
 * single-threaded executors that run their tasks one at a time in submission order.
 */
public class MExecutors {
    public final static ScheduledExecutorService defaultExecutor = Executors.newScheduledThreadPool(8);
    public final static ScheduledExecutorService backgroundExecutor = Executors.newScheduledThreadPool(8);
    public final static ScheduledExecutorService singleExecutor = Executors.newSingleThreadScheduledExecutor();
    public final static ScheduledExecutorService largeExecutor = Executors.newScheduledThreadPool(12);
    public final static ScheduledExecutorService callbackExecutor = Executors.newSingleThreadScheduledExecutor();
}
