/*
 * Wraps PackageManager lookups: reading an installed package's versionCode, checking whether a
 * package is installed, and starting an app's launcher activity.
 */
package com.meizu.flyme.appcenter.appcentersdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

public class SdkUtils {
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the lookup throws, as for a package that is not installed, which makes
        // connect's version check fail.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Scans the full installed list comparing names exactly; a null or empty name returns
        // false before any query.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String tempName = packageInfos.get(i).packageName;
                if (tempName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is needed to start an activity from a non-activity context; the method
            // returns false when the package has no launch intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
