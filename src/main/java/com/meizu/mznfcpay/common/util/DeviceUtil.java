/*
 * Answers two device-state questions. Whether the keyguard currently restricts input is read from
 * KeyguardManager and logged; whether a network is available is delegated to NetworkUtils.
 */
package com.meizu.mznfcpay.common.util;

import android.app.KeyguardManager;
import android.content.Context;

import com.mzpay.log.MPLog;

public class DeviceUtil {
    public static boolean isScreenLocked(Context context) {
        boolean locked = false;
        KeyguardManager keyguardManager = ((KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE));
        // Without a KeyguardManager the screen is reported as unlocked.
        if (keyguardManager != null) {
            boolean inLock = keyguardManager.inKeyguardRestrictedInputMode();
            locked = inLock;
        }
        MPLog.logTaggedDebug("DeviceUtil", "isScreenLocked=[" + locked + "]");
        return locked;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
