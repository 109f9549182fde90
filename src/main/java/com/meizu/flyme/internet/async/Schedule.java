/*
 * Binds a Handler to a given Looper so that post queues runnables on that looper's thread, and
 * getThreadId reports that thread's id.
 */
package com.meizu.flyme.internet.async;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程调度类
 */
public class Schedule {

    public enum Type {
        MAIN,
        IO,
        EVENT,
        COMPUTATION, //计算
    }

    public Handler handler;
    public Looper looper;

    public Schedule(Looper looper) {
        this.looper = looper;
        handler = new Handler(this.looper);
    }

    public void post(Runnable runnable) {
        this.handler.post(runnable);
    }

    public long getThreadId() {
        return looper.getThread().getId();
    }
}
