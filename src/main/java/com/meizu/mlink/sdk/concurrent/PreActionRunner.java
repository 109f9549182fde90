/*
 * Consumer that runs each Runnable it receives; CompletableSupplier.await uses it to run
 * pre-actions.
 */
package com.meizu.mlink.sdk.concurrent;

import java.util.function.Consumer;

public final class PreActionRunner implements Consumer {

    public PreActionRunner() {
    }

    @Override
    public final void accept(Object obj) {
        ((Runnable) obj).run();
    }
}
