/*
 * Logs a failed protobuf response send and returns null, so the recovered future completes
 * normally.
 */
package com.meizu.mwear;

import com.meizu.mwear.util.DebugLog;

import java.util.function.Function;

public final class ProtoErrorHandler implements Function<Throwable, Void> {
    @Override
    public Void apply(Throwable throwable) {
        DebugLog.log("rpc responding error " + throwable);
        return null;
    }
}
