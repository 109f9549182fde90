/*
 * Static helpers that store the hand preference as an int in a Harmony preferences file. 0 means
 * no choice; 1 is left and 2 is right, as written by HandPreferenceFragment.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.content.Context;
import android.content.SharedPreferences;

import com.frybits.harmony.Harmony;

public class HandPrefs {
    private static final String PREF_NAME = "hand_prefer";
    private static final String HAND_PREFER_KEY = "hand_prefer_key";

    public static SharedPreferences getPrefs(Context context) {
        return Harmony.getSharedPreferences(context, PREF_NAME);
    }

    public static int readHandPreference(SharedPreferences prefs) {
        //默认为0，表示未选择
        return prefs.getInt(HAND_PREFER_KEY, 0);
    }

    public static void saveHandPreference(Context context, int handPrefer) {
        writeHandPreference(getPrefs(context), handPrefer);
    }

    public static void writeHandPreference(SharedPreferences prefs, int handPrefer) {
        // apply writes asynchronously, and registered change listeners are still notified.
        prefs.edit().putInt(HAND_PREFER_KEY, handPrefer).apply();
    }
}
