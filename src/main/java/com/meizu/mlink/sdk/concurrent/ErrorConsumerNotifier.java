/*
 * Consumer that calls accept(null) on each Consumer it receives; CompletableSupplier.await uses it
 * before rethrowing a recorded error.
 */
package com.meizu.mlink.sdk.concurrent;

import java.util.function.Consumer;

public final class ErrorConsumerNotifier implements Consumer {

    public ErrorConsumerNotifier() {
    }


    @Override
    public final void accept(Object obj) {
        ((Consumer) obj).accept(null);
    }
}
