/*
 * Helpers for locating the MLink service and the current process name. resolveServiceIntent probes
 * up to four explicit service components in a fixed order and returns the first one the
 * PackageManager can resolve, tagged with the "application/mlink" type; getCurrentProcessName
 * picks a platform API or reflection depending on SDK level.
 */
package com.meizu.mlink.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Requests {


    /**
     * Gets the current process name.
     */
    public static String getCurrentProcessName() {
        // On API 28 and later the public Application.getProcessName is used; older releases fall
        // back to the hidden static ActivityThread.currentProcessName, read by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                // The method is static, so a null receiver is passed to invoke.
                return (String) method.invoke(null);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Any reflection failure is rethrown unchecked, so callers on old releases get a
                // RuntimeException rather than a null name.
                throw new RuntimeException(e);
            }
        }

    }

    public static Intent resolveServiceIntent(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        Intent implicitWearServiceIntent = new Intent("com.meizu.wearable.mlink")
                .setClassName("com.meizu.wearable.mlink", "com.meizu.wearable.mlink.MLinkWearService");
        // Flag 0 asks for no extra resolve info; a non-null result means the component is
        // installed and exported for this intent, and only then is the intent returned.
        if (packageManager.resolveService(implicitWearServiceIntent, 0) != null) {
            // The MIME type is set only on the candidate that is returned, never on rejected ones.
            implicitWearServiceIntent.setType("application/mlink");
            return implicitWearServiceIntent;
        }

        Intent implicitPhoneServiceIntent = new Intent("com.meizu.mlink.phone.MLinkPhoneService")
                .setClassName("com.meizu.mlink", "com.meizu.mlink.phone.MLinkPhoneService");
        if (packageManager.resolveService(implicitPhoneServiceIntent, 0) != null) {
            implicitPhoneServiceIntent.setType("application/mlink");
            return implicitPhoneServiceIntent;
        }

        Intent wearServiceIntent = new Intent("com.meizu.android.mlink.impl.MLinkService")
                .setClassName("com.meizu.wear", "com.meizu.android.mlink.impl.MLinkService");
        if (packageManager.resolveService(wearServiceIntent, 0) != null) {
            wearServiceIntent.setType("application/mlink");
            return wearServiceIntent;
        }
        // The last candidate looks for the service class inside the calling app's own package.
        Intent mockWearServiceIntent = new Intent("com.meizu.android.mlink.impl.MLinkService")
                .setClassName(context.getPackageName(), "com.meizu.android.mlink.impl.MLinkService");
        if (packageManager.resolveService(mockWearServiceIntent, 0) != null) {
            mockWearServiceIntent.setType("application/mlink");
            return mockWearServiceIntent;
        }

        // Null means none of the four components resolved; callers must handle that before
        // binding.
        return null;
    }
}
