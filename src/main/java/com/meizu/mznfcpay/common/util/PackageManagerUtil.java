/*
 * Checks by package name whether an app is installed on the device.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageManagerUtil {
    private PackageManagerUtil() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name gives false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; an absent package throws and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
