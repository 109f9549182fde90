/*
 * Implements the IStorage key-value store over a private SharedPreferences file. Each byte array
 * is stored as a String, and get returns null for a key whose stored string is missing or empty.
 */
package com.meizu.gslb2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.storage2.IStorage;

class GslbPreferenceStorage implements IStorage {
    public SharedPreferences preferences;

    public GslbPreferenceStorage(Context context, String storageName) {
        preferences = context.getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }

    @Override
    public byte[] get(String key) {
        String value = preferences.getString(key, null);
        // An empty stored string reads back as null, so storing a zero-length array looks the same
        // as a missing key.
        return TextUtils.isEmpty(value) ? null : value.getBytes();
    }

    @Override
    public void put(String key, byte[] value) {
        preferences.edit().putString(key, new String(value)).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
