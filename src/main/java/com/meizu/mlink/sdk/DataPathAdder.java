/*
 * Consumer that adds each String it receives to the wrapped IntentFilter as a data path with match
 * type 2; PduReceiver.buildFilter passes every registered path through it.
 */
package com.meizu.mlink.sdk;

import android.content.IntentFilter;

import java.util.function.Consumer;

public final class DataPathAdder implements Consumer {
    public final IntentFilter filter;

    public DataPathAdder(IntentFilter intentFilter) {
        this.filter = intentFilter;
    }

    @Override
    public final void accept(Object obj) {
        this.filter.addDataPath((String) obj, 2);
    }
}
