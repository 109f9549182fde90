/*
 * Checks whether the lock screen is protected and asks the system to bring an activity in front of
 * it. The activity's window is flagged to dismiss the keyguard, using the API 27 dismiss request
 * where available and window flags plus a broadcast on older systems.
 */
package com.meizu.mznfcpay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.mzpay.log.MPLog;

public class KeyguardHelper {

    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True when the keyguard needs a PIN, pattern or password to unlock.
        return keyguardManager.isKeyguardSecure();
    }

    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static void dismissKeyguard(final Activity activity) {
        // Without an activity or window there is nothing to flag, and an unlocked screen needs no
        // dismissal.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (!DeviceUtil.isScreenLocked(activity)) {
            return;
        }
        MPLog.logTaggedDebug("KeyguardHelper", "requestDismissKeyguard...");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setTurnScreenOn(true);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // The null callback means the outcome of the dismiss request, such as the user
            // cancelling a secure unlock, is not reported back.
            keyguardManager.requestDismissKeyguard(activity, null);
        } else {
            // 低版本系统：通过窗口标志亮屏解锁，并发送广播请求打开应用
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            activity.sendBroadcast(new Intent("com.meizu.voiceassistant.keyguard.openapp"));
        }

    }
}
