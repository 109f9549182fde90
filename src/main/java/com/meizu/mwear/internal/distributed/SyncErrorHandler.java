/*
 * Handles a failed sync future by printing the stack trace and logging the given key, then returns
 * null to end the chain.
 */
package com.meizu.mwear.internal.distributed;

import com.meizu.mwear.util.DebugLog;

import java.util.function.Function;

public final class SyncErrorHandler implements Function<Throwable, Void> {
    public final String message;

    public SyncErrorHandler(String message) {
        this.message = message;
    }

    @Override
    public Void apply(Throwable throwable) {
        throwable.printStackTrace();
        DebugLog.log("error sync " + this.message + " to remote devices ");
        return null;
    }
}
