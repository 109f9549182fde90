/*
 * Prints a failure to obtain the service for the auth request and returns null.
 */
package api.binder;

import java.util.function.Function;

public final class GetServiceErrorHandler implements Function<Throwable, Void> {
    @Override
    public final Void apply(Throwable throwable) {
        throwable.printStackTrace();
        return null;
    }
}
