/*
 * Caches screen and system bar sizes in static fields so any code can read them without a Display.
 * initDimensions must run first with an Activity. It calls initScreenSize for the real screen size
 * and the navigation bar height, then reads the status bar height and derives the content and top
 * bar heights from these. The fields stay 0 until then, and a NullPointerException during setup is
 * printed and leaves the fields that were not yet set unchanged.
 */
package com.meizu.mznfcpay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.mzpay.log.MPLog;

public class AppWindowDimension {
    public static int actionBarHeight;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int contentHeight;
    public static int navigationBarHeight;
    public static boolean hasNavigationBar;
    public static int topBarHeight; // statusbar height + actionbar height

    /**
     * 获取底部NavigationBar的高度，如果没有NavigationBar则显示为-1。
     */
    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the dimen does not exist, which gives the -1 result.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
    }

    public static int getStatusBarHeight(Resources res) {
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int result = res.getDimensionPixelSize(resourceId);
        return result;
    }

    public static int getActionBarHeight(Activity activity) {
        return 0;
    }


    public static void initDimensions(Activity activity) {
        try {
            initScreenSize(activity);

            statusBarHeight = getStatusBarHeight(activity.getResources());
            actionBarHeight = getActionBarHeight(activity);
            // For example, a real height of 2340 with status 80, action 0 and navigation 130 gives
            // a content height of 2130.
            contentHeight = screenHeight - statusBarHeight - actionBarHeight - navigationBarHeight;
            topBarHeight = statusBarHeight + actionBarHeight;
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (MPLog.debugEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("init(), ");
            sb.append("screen_width=").append(screenWidth);
            sb.append(" screen_height=").append(screenHeight);
            sb.append(" statusBar_height=").append(statusBarHeight);
            sb.append(" actionBar_height=").append(actionBarHeight);
            sb.append(" navigation_height=").append(navigationBarHeight);
            sb.append(" activity_content_height=").append(contentHeight);
            MPLog.logTaggedDebug("AppWindowDimension", sb.toString());
        }
    }

    public static void initScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        Point size = new Point();
        // getSize leaves out system decoration areas, while getRealSize covers the whole display;
        // the gap between them is used below Android 10.
        display.getSize(size);
        display.getRealSize(realSize);
        screenWidth = realSize.x;
        screenHeight = realSize.y;

        // On Q and later the height comes from the system resource. Before that it is real minus
        // usable height, for example 2340 − 2210 = 130.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            navigationBarHeight = getNavigationBarHeight(activity);
        } else {
            navigationBarHeight = realSize.y - size.y;
        }

        // A -1 result from a missing resource also counts as having no navigation bar.
        hasNavigationBar = navigationBarHeight > 0;
    }
}
