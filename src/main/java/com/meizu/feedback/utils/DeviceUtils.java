/*
 * Sets or clears the light status bar and light navigation bar flags on an activity's decor view,
 * which darkens or lightens those system bar icons. Both methods read the current system UI
 * visibility, change only their one bit and write it back, so other flags stay as they were. They
 * do nothing for a null activity or window, or below API 26.
 */
package com.meizu.feedback.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class DeviceUtils {
   
    public static void setLightNavigationBar(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Read-modify-write keeps flags such as fullscreen or layout modes set elsewhere.
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (isLight) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            // Masking with the complement clears only this bit and leaves every other flag
            // untouched.
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

  
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (isLight) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }
}
