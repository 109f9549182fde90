/*
 * Holds a list under the instance lock, replacing its contents on setItems and registering with
 * the CacheManager singleton once non-empty data arrives, so a later clearAll empties it.
 */
package com.meizu.mznfcpay.data.cache;

import java.util.ArrayList;
import java.util.List;

public class BaseListCache<T> implements CacheManager.Cache {
    public List<T> items = null;

    public synchronized List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        boolean register = false;
        synchronized (this) {
            if(this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            if(items != null && !items.isEmpty()) {
                this.items.addAll(items);
                register = true;
            }
        }
        // Registration runs outside the lock; null or empty input leaves an empty list and does
        // not register.
        if(register) {
            CacheManager.getInstance().addCache(this);
        }
    }

    public synchronized void clear() {
        if(this.items != null) {
            this.items.clear();
        }
    }
}
