/*
 * Prints a failure of the placeholder registration and yields null so the chain completes.
 */
package api.binder;

import java.util.function.Function;

public final class BindEmptyErrorHandler implements Function<Throwable, Void> {
    @Override
    public final Void apply(Throwable throwable) {
        throwable.printStackTrace();
        return null;
    }
}
