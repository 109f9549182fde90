/*
 * Ends a future's failure chain by discarding the throwable and returning null.
 */
package com.meizu.mwear.internal.distributed;

import java.util.function.Function;

public final class SwallowErrorFunction implements Function<Throwable, Void> {
    @Override
    public Void apply(Throwable throwable) {
        return null;
    }
}
