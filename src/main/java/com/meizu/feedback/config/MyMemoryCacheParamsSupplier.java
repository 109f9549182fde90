/*
 * Works out Fresco's bitmap memory cache limits from the device's memory class each time get is
 * called.
 */
package com.meizu.feedback.config;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Bitmap memory cache limits for Fresco: a quarter of the app's memory class, capped at 8 MB.
 */
public class MyMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private static final int MAX_CACHE_ENTRIES = 56;
    private final ActivityManager activityManager;

    public MyMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // The memory class is in megabytes. A 256 MB class gives 64 MB, so the 8 MB cap wins, and
        // only classes under 32 MB give less.
        int maxCacheSize = Math.min(activityManager.getMemoryClass() * 1024 * 1024 / 4, 8 * 1024 * 1024);
        // Cache size and eviction queue size share one limit, and entries are capped at 56.
        // Eviction queue entries and single entry size are left unbounded.
        return new MemoryCacheParams(maxCacheSize, MAX_CACHE_ENTRIES, maxCacheSize,
                Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
