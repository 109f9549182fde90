/*
 * Reports whether the device is a watch, from the build characteristics system property, and
 * whether a context's package name matches one fixed name.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.statsapp.v3.utils.log.Logger;
import com.meizu.statsapp.v3.utils.reflect.SystemProperties;

public class WearableUtils {
    /**
     * Stays null until a watch is detected, and only true is ever stored, so non-watch devices
     * re-read the property on every call.
     */
    public static Boolean cachedWearable = null;

    public static boolean isWearable() {
        if (cachedWearable != null) {
            return cachedWearable;
        }
        try {
            String property = SystemProperties.get("ro.build.characteristics", "");
            if (!TextUtils.isEmpty(property) && property.contains("watch")) {
                cachedWearable = true;
                return true;
            }
        } catch (Exception e) {
            Logger.error("WearableUtils", "isWearable make an error, e =" + e.getMessage());
        }
        // Reached on an empty or non-watch property and after a logged read failure, none of which
        // are cached.
        return false;
    }

    public static boolean isWearableDataService(Context context) {
        return context.getPackageName().equals("com.meizu.wearable.dataservice");
    }

}
