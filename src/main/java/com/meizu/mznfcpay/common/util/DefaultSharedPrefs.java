/*
 * Puts the app's default SharedPreferences file behind static getters and setters that tolerate a
 * missing context. getDefaultPrefs opens the file once through CommGlobals' context and caches it
 * in defaultPrefs. Every accessor goes through getDefaultPrefs, so whenever opening fails, reads
 * return the given default and writes are silently dropped.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meizu.mznfcpay.common.CommGlobals;

import java.util.Set;

public class DefaultSharedPrefs {
    /**
     * Null until the first successful open. A failed open is not cached, so the next access tries
     * again.
     */
    public static SharedPreferences defaultPrefs;

    public static String getStringOrNull(String key) {
        return getString2(key, null);
    }

    public static String getString2(String key, String defVal) {
        return getDefaultPrefs() != null ? getDefaultPrefs().getString(key, defVal) : defVal;
    }

    public static boolean getBoolean2(String key, boolean defVal) {
        return getDefaultPrefs() != null ? getDefaultPrefs().getBoolean(key, defVal) : defVal;
    }

    /**
     * Returns null both when the key is absent and when the preferences cannot be opened. The set
     * comes from SharedPreferences and must not be modified in place.
     */
    public static Set<String> getStringSet2(String key) {
        return getDefaultPrefs() != null ? getDefaultPrefs().getStringSet(key, null) : null;
    }

    /**
     * Writes use apply: the change reaches memory at once and disk asynchronously, and errors are
     * not reported.
     */
    public static void putString2(String key, String val) {
        if (getDefaultPrefs() != null)
            getDefaultPrefs().edit().putString(key, val).apply();
    }

    public static void putBoolean2(String key, boolean val) {
        if (getDefaultPrefs() != null)
            getDefaultPrefs().edit().putBoolean(key, val).apply();
    }

    public static void putStringSet2(String key, Set<String> set) {
        if (getDefaultPrefs() != null)
            getDefaultPrefs().edit().putStringSet(key, set).apply();
    }

    public static void removeKey(String key) {
        if (getDefaultPrefs() != null)
            getDefaultPrefs().edit().remove(key).apply();
    }

    public static SharedPreferences openDefaultPrefs() {
        return getDefaultPrefsWithMode(Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPrefs() {
        if (defaultPrefs != null) {
            return defaultPrefs;
        }
        defaultPrefs = openDefaultPrefs();
        return defaultPrefs;
    }

    public static SharedPreferences getDefaultPrefsWithMode(int mode) {
        // Uses the file name that PreferenceManager uses for its default preferences, so values
        // are shared with code that calls PreferenceManager.getDefaultSharedPreferences.
        final String name = PreferenceManager.getDefaultSharedPreferencesName(CommGlobals.getContext());
        return getPrefs(name, mode);
    }

    public static SharedPreferences getPrefs(String name, int mode) {
        // Any exception, for example from a null CommGlobals context, is printed and turned into
        // null, which callers treat as preferences being unavailable.
        try {
            return CommGlobals.getContext().getSharedPreferences(name, mode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static SharedPreferences getPrefsPrivate(String name) {
        return getPrefs(name, Context.MODE_PRIVATE);
    }
}
