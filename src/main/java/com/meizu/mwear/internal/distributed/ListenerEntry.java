/*
 * Pairs a preference key with its registered listener; notifyListeners matches entries against a
 * changed key.
 */
package com.meizu.mwear.internal.distributed;

import com.meizu.mwear.OnValueChangedListener;

@Deprecated
public final class ListenerEntry {
    public final String key;
    public final OnValueChangedListener listener;

    public ListenerEntry(String key, OnValueChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }
}
