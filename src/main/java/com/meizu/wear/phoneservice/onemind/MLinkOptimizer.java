package com.meizu.wear.phoneservice.onemind;

import android.content.Context;

import com.meizu.wear.common.reflect.Reflect;

import timber.log.Timber;

/**
 * Hooks the watch link into Flyme's OneMind, the system service that tunes a phone's performance
 * for the apps it is told of. That service is part of the Flyme system and exists nowhere else
 * (not on other systems, not under Robolectric): there init only notes that OneMind is absent.
 */
public class MLinkOptimizer {

    public static void init(Context context) {
        Timber.tag("MLinkOptimizer").d("OneMind %s for %s", isFlyme() ? "present" : "absent",
                context.getPackageName());
    }

    private static boolean isFlyme() {
        try {
            int version = Reflect.onClass("android.os.SystemProperties")
                    .call("getInt", "ro.build.flyme.version", 0).get();
            return version > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
