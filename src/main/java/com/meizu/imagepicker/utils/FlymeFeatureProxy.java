/*
 * Reads a static boolean flag from a platform class by reflection and caches the Field in a shared
 * static. When the class or field is absent, the method reports false.
 */
package com.meizu.imagepicker.utils;

import android.util.Log;

import java.lang.reflect.Field;

public class FlymeFeatureProxy {
    private static final String TAG = "FlymeFeatureProxy";
    public static Field hapticMotorField = null;

    public static boolean hasMotorFeature(){
        boolean has = false;
        try {
            if (hapticMotorField == null) {
                Class<?> cls = Class.forName("flyme.config.FlymeFeature");
                hapticMotorField = cls.getDeclaredField("SHELL_HAPTICFEEDBACK_MOTOR");
            }
            // The null receiver works because the field is static. The cached Field skips the
            // class lookup on later calls.
            has = hapticMotorField.getBoolean(null);
        }catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            Log.w(TAG, "Exception: "+ e.getMessage());
        }
        Log.i(TAG, "hasMotorFeature: has="+has);
        return has;
    }

}
