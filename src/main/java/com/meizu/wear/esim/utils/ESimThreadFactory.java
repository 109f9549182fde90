/*
 * Thread factory that names each thread with the given prefix, a dash and a counter from 1, such
 * as "ESimUtils-ThreadPool-1" and then "-2". The AtomicInteger keeps concurrent numbers unique.
 */
package com.meizu.wear.esim.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ESimThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public ESimThreadFactory(String namePrefix) {
        this.threadNumber = new AtomicInteger(1);
        this.namePrefix = namePrefix + "-";
    }

    @Override
    public Thread newThread(Runnable r) {
        String threadName = namePrefix + threadNumber.getAndIncrement();
        return new Thread(r, threadName);
    }
}
