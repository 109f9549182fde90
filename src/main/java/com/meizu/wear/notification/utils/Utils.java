package com.meizu.wear.notification.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;

import androidx.core.os.UserManagerCompat;

import java.util.List;

public class Utils {

    /**
     * The launcher activities of the package.
     */
    public static List<ResolveInfo> queryLaunchers(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * False until the user has unlocked the phone once since it started.
     */
    public static boolean isUnlocked(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }

    /**
     * A white status bar, with dark icons when lightStatusBar is set.
     */
    public static void setupWindow(Activity activity, boolean lightStatusBar) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        if (lightStatusBar) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
