/*
 * Lazily created singleton holding a set of registered caches; clearAll calls clear on each, then
 * drops the set, so every cache must register again through addCache to be cleared next time.
 */
package com.meizu.mznfcpay.data.cache;

import java.util.HashSet;

public class CacheManager {
    public static CacheManager instance = null;
    public static synchronized CacheManager getInstance() {
        if(instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public interface Cache {
        void clear();
    }

    public HashSet<Cache> caches = null;
    public synchronized void addCache(Cache cache) {
        if(caches == null) {
            caches = new HashSet<>();
        }

        // Null caches are skipped, and the set ignores repeat registrations.
        if(null != cache)caches.add(cache);
    }

    public synchronized void clearAll() {
        if(this.caches != null) {
            for (Cache cache : this.caches) {
                if(null != cache)cache.clear();
            }

            this.caches.clear();
        }

        this.caches = null;
    }
}
