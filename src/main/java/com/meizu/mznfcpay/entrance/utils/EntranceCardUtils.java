/*
 * Static entrance-card settings: the feature switch, read from shared preferences, and the card
 * limit.
 */
package com.meizu.mznfcpay.entrance.utils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.entrance.debug.EntranceCardDebug;
import com.meizu.mznfcpay.utils.SharedPrefsUtil;

public class EntranceCardUtils {

    public static boolean enabled = true;
    public static int defaultCardLimit = 5;

    /**
     * A positive debug maximum wins over the default. For example, a debug value of 3 gives 3,
     * while 0 or less gives 5.
     */
    public static int getCardLimit() {
        int debugLimit = EntranceCardDebug.getMaxCount();
        if (debugLimit > 0) {
            return debugLimit;
        }
        return defaultCardLimit;
    }

    public static boolean isFeatureEnabled() {
        return SharedPrefsUtil.isEntranceCardSupported(MeizuPayApp.get());
    }
}
