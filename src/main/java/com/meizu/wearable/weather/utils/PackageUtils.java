/*
 * Reports whether a package is installed by asking the package manager for its info and treating a
 * not-found error as false.
 */
package com.meizu.wearable.weather.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * True when the package manager knows the package.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic package info only; the returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
