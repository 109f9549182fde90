/*
 * Keyed store of arbitrary objects over a HashMap: put replaces any earlier value for a key, and
 * get returns null when the key is absent.
 */
package com.meizu.cardwallet;

import java.util.HashMap;

public class Callbacks {
    public final HashMap<String, Object> values;

    public Callbacks() {
        this.values = new HashMap<>(2);
    }

    public final void put(String key, Object value) {
        this.values.put(key, value);
    }

    public final Object get(String key) {
        return this.values.get(key);
    }
}
