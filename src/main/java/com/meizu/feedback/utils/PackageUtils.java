/*
 * Reads the installed version code through AppUtils.packageInfo and gives 0 when the package can't
 * be found.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Version of the installed package.
 */
public class PackageUtils {
    public static long getAppVersionCode(Context context) {
        PackageInfo info = AppUtils.packageInfo(context);
        return info != null ? info.getLongVersionCode() : 0;
    }
}
