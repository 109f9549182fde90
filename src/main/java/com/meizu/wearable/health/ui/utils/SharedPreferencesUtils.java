/*
 * Wraps one private SharedPreferences file and reads or writes a value by choosing the typed
 * getter or putter from the runtime class of the supplied value.
 */
package com.meizu.wearable.health.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Dispatch is by simple class name, so the default must be a non-null String, Integer,
     * Boolean, Float or Long. Any other type returns null, and a null default throws
     * NullPointerException.
     */
    public Object getPreference(String key, Object defaultObject) {

        String simpleName =  defaultObject.getClass().getSimpleName();
        if ("String".equals(simpleName)) {
            return preferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(simpleName)) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(simpleName)) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(simpleName)) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(simpleName)) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public void putPreference(String key, Object object) {

        String simpleName = object.getClass().getSimpleName();

        SharedPreferences.Editor editor = preferences.edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) object);
        }
        // A value of an unsupported type writes nothing, but the edit is still committed. commit
        // writes synchronously, and its boolean result is discarded.
        editor.commit();
    }

}
