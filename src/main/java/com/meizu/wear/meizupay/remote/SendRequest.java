/*
 * Resolves at most once. Whichever comes first of complete, fail, succeed or an await timeout sets
 * completed and result and wakes a waiter, and later calls are ignored. Sender forwards its
 * callbacks here, and callers block in await for the SendResult.
 */
package com.meizu.wear.meizupay.remote;

/**
 * 此类提供了异步调用接口，允许进行同步等待发送结果的过程。
 */
public class SendRequest<Result> {

    public volatile boolean completed = false;
    public final Sender sender;
    public SendResult<Result> result;

    public SendRequest(Sender sender) {
        this.sender = sender;
    }

    public SendResult<Result> await(TimeoutMinute timeout) {

        RemoteError remoteError = null;
        try {
            synchronized (this) {
                if (!completed) {
                    try {
                        // Waits at most one timeout. An interrupt or an early wakeup falls through
                        // to the completed check, which reports a timeout if nothing has arrived
                        // yet.
                        wait(timeout.timeout);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // On timeout the request marks itself done before calling sender.fail, so the fail
                // that Sender forwards back here is ignored.
                if (!completed) {
                    completed = true;
                    remoteError = RemoteError.ofType(RemoteError.ErrorType.SEND_TIMEOUT);
                    result = new SendResult<Result>(false, remoteError, null);
                }
                return result;
            }
        } finally {
            // Runs in finally, after the monitor is released, so the sender's fail is not called
            // while holding this request's lock.
            if (remoteError != null) {
                sender.fail(remoteError);
            }
        }
    }

    public void complete() {
        synchronized (this) {
            if (completed) return;
            completed = true;
            // SendResult(true) is the immediate constructor: success stays false and error stays
            // null.
            this.result = new SendResult<Result>(true);
            // notify wakes a single waiter. A second thread in await finds completed set only when
            // its own timeout ends.
            notify();
        }
    }

    public void fail(RemoteError error) {
        synchronized (this) {
            if (completed) return;
            completed = true;
            this.result = new SendResult<Result>(false, error, null);
            notify();
        }
    }

    public void succeed(ResponseModel<Result> response) {
        synchronized (this) {
            if (completed) return;
            completed = true;
            this.result = new SendResult<>(true, null, response);
            notify();
        }
    }

    /**
     * Values are milliseconds passed to Object.wait: 10000 is 10 seconds and 300000 is 5 minutes.
     */
    public enum TimeoutMinute {
        TIMEOUT_10_SECOND(10000L),
        TIMEOUT_1_MINUTE(60 * 1000L),
        TIMEOUT_2_MINUTE(2 * 60 * 1000L),
        TIMEOUT_5_MINUTE(5 * 60 * 1000L);

        public final long timeout;

        TimeoutMinute(long timeout) {
            this.timeout = timeout;
        }
    }
}
