/*
 * Wraps one private SharedPreferences file named by the caller, with presence checks, boolean
 * reads and writes, and removal by key.
 */
package com.meizu.wear.notification.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * One named preference file of boolean switches.
 */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    public SharePreferenceUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The keys stored so far.
     */
    public Set<String> getStringSet() {
        // Copies the keys, so the caller may change the set without touching the stored file; keys
        // of values of any type are included.
        return new HashSet<>(preferences.getAll().keySet());
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after the write sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
