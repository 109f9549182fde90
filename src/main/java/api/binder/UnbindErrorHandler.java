/*
 * Prints a failure while detaching a receiver and yields null so the chain completes.
 */
package api.binder;

import java.util.function.Function;

public final class UnbindErrorHandler implements Function<Throwable, Void> {

    @Override
    public final Void apply(Throwable throwable) {
        throwable.printStackTrace();
        return null;
    }
}
