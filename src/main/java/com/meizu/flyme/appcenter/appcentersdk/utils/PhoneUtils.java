package com.meizu.flyme.appcenter.appcentersdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI; empty where the app may not read it.
 */
public class PhoneUtils {
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getImei() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }
}
