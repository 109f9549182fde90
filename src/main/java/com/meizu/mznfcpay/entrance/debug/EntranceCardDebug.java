/*
 * Debug switches for entrance cards: three are fixed to false, and two read integer values from
 * global system settings, which default to 0 when unset.
 */
package com.meizu.mznfcpay.entrance.debug;

import android.content.ContentResolver;
import android.provider.Settings;

import com.meizu.mznfcpay.MeizuPayApp;

public class EntranceCardDebug {

    public static boolean isMockEnabled() {
        return false;
    }

    public static boolean isForceVerify() {
        return false;
    }

    public static ContentResolver getResolver() {
        return MeizuPayApp.get().getContentResolver();
    }

    public static int getMaxCount() {
        return Settings.Global.getInt(getResolver(), "mpecd_max_count", 0);
    }

    public static boolean isAppInfoLocal() {
        int r = Settings.Global.getInt(getResolver(), "mpecd_appinfolocal", 0);
        // Only the value 1 enables it; any other value, including the default 0, reads as false.
        return 1 == r;
    }

    public static boolean isTestModeEnabled() {
        return false;
    }
}
