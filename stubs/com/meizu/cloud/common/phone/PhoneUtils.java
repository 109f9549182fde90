// Stand-in for the cloud common library's PhoneUtils (com.meizu.cloud.common.phone), which no
// registry serves: the phone's IMEI from the telephony service; throws SecurityException when the
// app may not read it, as the system does.
package com.meizu.cloud.common.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getImei() : null;
    }
}
