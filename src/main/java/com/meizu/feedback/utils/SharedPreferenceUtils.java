/*
 * Reads and writes single typed values in one app-private preferences file named by
 * FEEDBACK_INFOS. Every method fetches the file from the Context again and stores it in the static
 * mSP, and setters also replace mEditor, so both fields hold only what the last call left there.
 * Setters commit with apply(), which updates the in-memory copy at once and writes to disk in the
 * background.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String FEEDBACK_INFOS = "feedback_infos";
    public static SharedPreferences mSP;
    public static SharedPreferences.Editor mEditor;

    public static void setSP(Context context, String key, String value) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * Returns the empty string when the key is absent; a key that holds a non-String value makes
     * getString throw ClassCastException.
     */
    public static String getSP(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getString(key, "");
    }

    public static String getSP(Context context, String key, String def) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getString(key, def);
    }

    public static void setSPLong(Context context, String key, long value) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putLong(key, value);
        mEditor.apply();
    }

    /**
     * Returns 0 for a missing key, so a stored 0 and an absent key look the same.
     */
    public static long getSPLong(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getLong(key, 0);
    }

    public static void setSPInt(Context context, String key, int value) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public static int getSPInt(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getInt(key, 0);
    }

    public static void setSPBoolean(Context context, String key, boolean value) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public static boolean getSPBoolean(Context context, String key) {
        // Opens the file with MODE_MULTI_PROCESS, which asks the platform to reload it if another
        // process wrote to it; an absent key yields false.
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_MULTI_PROCESS);
        return mSP.getBoolean(key, false);
    }

    public static boolean getSPBoolean(Context context, String key,boolean bool) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getBoolean(key, bool);
    }
}
