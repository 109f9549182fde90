/*
 * Consumer that calls accept(null) on each Consumer it receives; CompletableSupplier.await uses it
 * when no value is available.
 */
package com.meizu.mlink.sdk.concurrent;

import java.util.function.Consumer;

public final class EmptyConsumerNotifier implements Consumer {

    public EmptyConsumerNotifier() {
    }

    @Override
    public final void accept(Object obj) {
        ((Consumer) obj).accept(null);
    }
}
