/*
 * Holds a copy of a list behind synchronized accessors and registers itself with CacheManager
 * whenever it receives a non-empty list.
 */
package com.meizu.mznfcpay.common.util;

import java.util.ArrayList;
import java.util.List;

public class BaseListCache<T> implements CacheManager.Cache {
    public List<T> items = null;

    /**
     * Null or empty input clears the list rather than nulling it; items stays null only before the
     * first call.
     */
    public synchronized void setItems(final List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }

        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            CacheManager.getInstance().registerCache(this);
        }
    }

    public synchronized List<T> getItems() {
        return items;
    }

    public synchronized boolean isEmpty() {
        return CollectionUtils.isEmpty(items);
    }
}
