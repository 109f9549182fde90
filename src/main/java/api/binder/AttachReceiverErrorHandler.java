/*
 * Prints a failure in a receiver registration chain and completes the chain with null.
 */
package api.binder;

import java.util.function.Function;

public final class AttachReceiverErrorHandler implements Function<Throwable, Void> {
    @Override
    public final Void apply(Throwable throwable) {
        throwable.printStackTrace();
        return null;
    }
}
