package com.meizu.common.util;

/** Facts about the system the UI library runs on. */
public class CommonUtils {
    /** Flyme's full-screen (gesture) mode; this host has no such mode. */
    public static boolean isFullScreenMode() {
        return false;
    }

    /** Whether the full-screen style of the action bar applies: only in full-screen mode. */
    public static boolean isFullScreenStyle() {
        return isFullScreenMode();
    }

    public static boolean isFullScreen() {
        return isFullScreenMode();
    }
}
