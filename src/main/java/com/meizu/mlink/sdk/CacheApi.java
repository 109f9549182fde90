/*
 * Sends cache reads and writes to the bound link service as Bundles. Every request names the
 * action, table and key, and a put carries its value under the same key that a get reads back.
 * Each call waits for getServiceAsync, then invokes the service on the common pool. A remote
 * failure is wrapped in a CompletionException, so the returned future completes exceptionally. The
 * typed getters cast the reply value without checking, so a wrong type shows up only when the
 * caller uses the result.
 */
package com.meizu.mlink.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import api.binder.ApiBinder;

import com.meizu.android.mlink.impl.IMLinkService;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Key-value tables that the MLink service keeps ("action.get.*" / "action.put.*"). A get gives
 * null when the table has no value for the key.
 */
public final class CacheApi extends ApiBinder {
    public static CacheApi INSTANCE;
    public static final Object LOCK = new byte[0];

    public CacheApi(Context context) {
        super(context);
    }

    public static CacheApi getInstance(Context context) {
        // One instance is created and bound, once, under LOCK with the application context; later
        // calls return it whatever context they pass.
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new CacheApi(context.getApplicationContext());
                INSTANCE.bind();
            }
            return INSTANCE;
        }
    }

    private CompletableFuture<Bundle> call(String action, String table, String key, Bundle request) {
        // The routing keys are written into the caller's bundle, so a put's value travels beside
        // them in the same request.
        request.putString("action", action);
        request.putString("key.cache.table", table);
        request.putString("key.cache.key", key);
        return getServiceAsync().thenApplyAsync((IMLinkService service) -> {
            Bundle reply = new Bundle();
            try {
                // The service fills reply in place, and the filled bundle becomes the stage's
                // result.
                service.invoke(request, reply);
            } catch (RemoteException e) {
                throw new CompletionException(e);
            }
            return reply;
        });
    }

    @SuppressWarnings("unchecked")
    private <T> CompletableFuture<T> get(String action, String table, String key) {
        // Bundle.get gives null for a missing key, so getInteger on an unset key completes with
        // null rather than 0.
        return call(action, table, key, new Bundle()).thenApply(reply -> (T) reply.get("key.cache.val"));
    }

    public CompletableFuture<Boolean> getBoolean(String table, String key) {
        return get("action.get.boolean", table, key);
    }

    public CompletableFuture<String> getString(String table, String key) {
        return get("action.get.string", table, key);
    }

    public CompletableFuture<Integer> getInteger(String table, String key) {
        return get("action.get.int", table, key);
    }

    public CompletableFuture<Long> getLong(String table, String key) {
        return get("action.get.long", table, key);
    }

    public CompletableFuture<Float> getFloat(String table, String key) {
        return get("action.get.float", table, key);
    }

    public CompletableFuture<Void> putBoolean(String table, String key, boolean value) {
        Bundle request = new Bundle();
        request.putBoolean("key.cache.val", value);
        // The reply is dropped; the caller sees only completion or failure.
        return call("action.put.boolean", table, key, request).thenApply(reply -> null);
    }

    public CompletableFuture<Void> putString(String table, String key, String value) {
        Bundle request = new Bundle();
        request.putString("key.cache.val", value);
        return call("action.put.string", table, key, request).thenApply(reply -> null);
    }

    public CompletableFuture<Void> putInteger(String table, String key, int value) {
        Bundle request = new Bundle();
        request.putInt("key.cache.val", value);
        return call("action.put.int", table, key, request).thenApply(reply -> null);
    }

    public CompletableFuture<Void> putLong(String table, String key, long value) {
        Bundle request = new Bundle();
        request.putLong("key.cache.val", value);
        return call("action.put.long", table, key, request).thenApply(reply -> null);
    }

    public CompletableFuture<Void> putFloat(String table, String key, float value) {
        Bundle request = new Bundle();
        request.putFloat("key.cache.val", value);
        return call("action.put.float", table, key, request).thenApply(reply -> null);
    }
}
