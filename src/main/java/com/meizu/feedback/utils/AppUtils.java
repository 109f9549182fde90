/*
 * Reads the app's label and version from the package manager. When the package info can't be
 * found, the version name falls back to an empty string and the version code to 0.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's name and version, as the feedback reports them.
 */
public class AppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode joins the version code and its major part into one long.
        return info != null ? info.getLongVersionCode() : 0;
    }

    /**
     * Shared with PackageUtils. A missing package gives null instead of an exception, so each
     * caller picks its own default.
     */
    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
