/*
 * Runs standalone Runnable commands on one shared pool of 1 to 6 threads with a 20-slot queue.
 * execute asks adjustCorePoolSize to grow the core size by one, submits the task, then shrinks the
 * core size back. All size changes lock on the pool object.
 */
package com.meizu.flyme.internet.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 命令服务，维护一个线程池
 */
public class CommandService {

    /**
     * A ThreadPoolExecutor adds threads beyond its core count only once the queue is full, so
     * without the core bump new tasks would wait behind busy workers.
     */
    public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 6, 60, TimeUnit.SECONDS, new
            LinkedBlockingQueue<Runnable>(20), new RejectedExecutionHandler() {

        // Reached when 6 threads exist and 20 tasks are queued; the task then runs on an unpooled
        // thread instead of failing.
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            //线程池拒绝任务, 直接创建一个新的线程处理
            new Thread(r).start();
        }
    });

    //执行单独的命令
    public static void execute(Runnable command) {
        // Example: core 1 with one active task becomes core 2, so execute starts a second worker;
        // the core size then drops back to 1.
        if (adjustCorePoolSize(true)) {
            threadPool.execute(command);
            adjustCorePoolSize(false);
        } else {
            threadPool.execute(command);
        }
    }

    //尝试去调整核心线程数，无法调整时返回false
    public static boolean adjustCorePoolSize(boolean isIncrease) {
        synchronized (threadPool) {
            if (isIncrease) {
                if (threadPool.getCorePoolSize() < threadPool.getMaximumPoolSize()) {
                    //所有的核心线程都不空闲
                    if (threadPool.getCorePoolSize() <= threadPool.getActiveCount()) {
                        threadPool.setCorePoolSize(threadPool.getCorePoolSize() + 1);
                        return true;
                    }
                }
            } else {
                if (threadPool.getCorePoolSize() > 0) {
                    threadPool.setCorePoolSize(threadPool.getCorePoolSize() - 1);
                    return true;
                }
            }
            return false;
        }
    }
}
