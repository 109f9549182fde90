package com.meizu.tsmcommon.synctask;

import java.util.concurrent.TimeUnit;

/** One lock that a caller waits on until another thread signals it. */
public final class SynchronizedManager {
    private static final SynchronizedManager INSTANCE = new SynchronizedManager();
    private final Lock lock = new Lock();

    private SynchronizedManager() {
    }

    public static SynchronizedManager getInstance() {
        return INSTANCE;
    }

    public Lock getLock() {
        return lock;
    }

    public static final class Lock {
        private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
        private boolean signalled;

        public synchronized void await() {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            long left;
            while (!signalled && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            signalled = false;
        }

        public synchronized void signal() {
            signalled = true;
            notifyAll();
        }
    }
}
