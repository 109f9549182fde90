/*
 * Creates threads named "name-0", "name-1" and so on, numbering them with an atomic counter. Each
 * thread sets its own Android thread priority when it starts running. MusicApp uses this factory
 * for its background pool.
 */
package com.meizu.wear.music;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;
    public final AtomicInteger threadCount = new AtomicInteger();

    public PriorityThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, name + "-" + threadCount.getAndIncrement()) {
            @Override
            public void run() {
                // setThreadPriority applies to the calling thread, so it must be called inside
                // run() on the new thread, not in newThread.
                Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
