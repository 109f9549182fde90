/*
 * Lazily created static registry that collects Cache instances in a set; null is ignored and a
 * repeated instance is stored once.
 */
package com.meizu.mznfcpay.common.util;

import java.util.HashSet;

public class CacheManager {
    public HashSet<Cache> caches = null;
    public static CacheManager instance = null;

    /**
     * Marker interface with no methods; implementing it only lets an object be registered.
     */
    public interface Cache {

    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void registerCache(Cache cache) {
        if (caches == null) {
            caches = new HashSet<>();
        }

        if (cache != null) {
            caches.add(cache);
        }
    }
}
