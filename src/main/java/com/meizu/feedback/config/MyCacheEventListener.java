/*
 * Implements Fresco's cache event listener by writing one debug log line per event, under the tag
 * given to the constructor. Each line holds the event's name followed by the event's resource id.
 */
package com.meizu.feedback.config;

import android.util.Log;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

/**
 * Logs Fresco's disk cache events under the tag it is given.
 */
public class MyCacheEventListener implements CacheEventListener {
    private final String tag;

    public MyCacheEventListener(String tag) {
        this.tag = tag;
    }

    /**
     * A null event logs the name followed by a blank, so a callback without an event still leaves
     * a line.
     */
    private void log(String what, CacheEvent event) {
        Log.d(tag, what + " " + (event != null ? event.getResourceId() : ""));
    }

    @Override
    public void onHit(CacheEvent cacheEvent) {
        log("hit", cacheEvent);
    }

    @Override
    public void onMiss(CacheEvent cacheEvent) {
        log("miss", cacheEvent);
    }

    @Override
    public void onWriteAttempt(CacheEvent cacheEvent) {
        log("write attempt", cacheEvent);
    }

    @Override
    public void onWriteSuccess(CacheEvent cacheEvent) {
        log("write success", cacheEvent);
    }

    @Override
    public void onReadException(CacheEvent cacheEvent) {
        log("read exception", cacheEvent);
    }

    @Override
    public void onWriteException(CacheEvent cacheEvent) {
        log("write exception", cacheEvent);
    }

    @Override
    public void onEviction(CacheEvent cacheEvent) {
        log("eviction", cacheEvent);
    }

    @Override
    public void onCleared() {
        // Clearing carries no event, so only the word is logged.
        Log.d(tag, "cleared");
    }
}
