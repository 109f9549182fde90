/*
 * Static helpers that read installed-package data, the active network, file sizes and hidden
 * system properties. Most of them return null, 0, false or a default instead of throwing when what
 * they look up is missing.
 */
package com.meizu.update.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Package, network, file and system property look-ups of the update component.
 */
public class Utility {
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that isn't installed gives null, which the methods below turn into a null
            // name or a code of 0.
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info != null ? info.versionName : null;
    }

    public static String getAppVersionName(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    public static long getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // getLongVersionCode joins the major version and the version code into one long; 0 means
        // the package is not installed.
        return info != null ? info.getLongVersionCode() : 0;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isWifiActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // No connectivity service, no active network or no capabilities all count as not on Wi-Fi.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static long getFileSize(String filepath) {
        File file = new File(filepath);
        // A missing file reports size 0, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    /** Prefix of the system's update content providers. */
    public static String getAuthorityPrefix() {
        return "com.meizu.update";
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // android.os.SystemProperties is hidden from apps, so get is found by reflection; any
            // failure, including the class being absent, returns the default.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
