package com.meizu.update.push;

import android.content.Context;

/**
 * Keeps the version that the user put off, so that an update pushed later for the same version
 * is not offered again.
 */
public class UpdatePushManager {
    private static final String PREFS = "mz_update_component";
    private static final String KEY_LATER_VERSION = "update_later_version";

    public static void onUpdateLater(Context context, String versionName) {
        recordPushVersion(context, versionName);
    }

    public static void recordPushVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LATER_VERSION, versionName).apply();
    }

    public static boolean isPutOff(Context context, String versionName) {
        return versionName != null && versionName.equals(
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LATER_VERSION, null));
    }
}
