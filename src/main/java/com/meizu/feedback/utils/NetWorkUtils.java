package com.meizu.feedback.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtils {
    private static final String SUB_TAG = "NetWorkUtils";
    public static boolean mPermissionOK = false;

    /**
     * Check the network type is mobile
     *
     * @param context Context
     * @return true if the network type is mobile otherwise false
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Matches the legacy type name "MOBILE", ignoring case. Returns false when there is no
        // active network or it is not connected.
        boolean iSmobilNetwork = networkInfo != null && networkInfo.isConnected()
                && networkInfo.getTypeName().equalsIgnoreCase("MOBILE");

        return iSmobilNetwork;
    }

    /**
     * Check whether an active network is available
     *
     * @param context Context
     * @return true if the active network is available otherwise false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Checks only isAvailable, not isConnected. A null active network gives false.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }


    /**
     * Reads the flag from the shared preference file. An absent key gives false.
     */
    public static boolean isPermissionOK(Context context) {
        return SharedPreferenceUtils.getSPBoolean(context,
                "permission_internet_enabled");

    }
}
