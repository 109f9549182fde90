package com.meizu.share.utils;

import android.content.Context;
import android.provider.Settings;

public class Utils {
    /**
     * Checks whether the Flyme night mode setting is enabled.
     *
     * @param context The context to get the content resolver.
     *
     * @return True is night mode setting is enabled, false otherwise.
     */
    public static boolean isNightModeEnabled(Context context) {
        // Any value other than 1, including the default 0 when the setting is absent, means
        // disabled.
        return Settings.Global.getInt(context.getContentResolver(),
                "flymelab_flyme_night_mode", 0) == 1;
    }
}
