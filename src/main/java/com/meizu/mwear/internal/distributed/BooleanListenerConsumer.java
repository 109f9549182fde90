/*
 * Adapts a boolean preference listener to a Consumer, so a future's boolean result becomes an
 * onBooleanValueChanged call with the key fixed at construction.
 */
package com.meizu.mwear.internal.distributed;

import com.meizu.mwear.PreferenceClient;

import java.util.function.Consumer;

public final class BooleanListenerConsumer implements Consumer<Boolean> {
    public final PreferenceClient.OnBooleanValueChangedListener listener;
    public final String key;

    public BooleanListenerConsumer(PreferenceClient.OnBooleanValueChangedListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void accept(Boolean aBoolean) {
        this.listener.onBooleanValueChanged(this.key, aBoolean);
    }
}
