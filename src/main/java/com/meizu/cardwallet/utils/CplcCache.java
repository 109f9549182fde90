/*
 * Resolves the device's card identifier string. It tries a debug override first, then a TEE id on
 * devices without NFC, then a value cached in memory and in shared preferences, and finally a read
 * from SEManager on a worker thread, which is saved for later calls. The static preferences,
 * editor and cached value are created lazily and shared by every caller. saveCplc both persists
 * the value and updates the in-memory copy, so getCplc only reaches SEManager again once the
 * cached value fails NfcUtils.isValidKey.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.common.util.NfcUtils;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.tee.TEEManager;
import com.mzpay.log.MPLog;

public final class CplcCache {

    public static SharedPreferences cplcPrefs;
    private static final String CPLC_KEY = "cplc";
    public static String cachedCplc;
    public static SharedPreferences.Editor cplcEditor;

    /**
     * Throws so the class can never be instantiated, even through reflection; it is used only
     * through its static members.
     */
    private CplcCache() {
        throw new AssertionError();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        if (cplcEditor == null) {
            cplcEditor = getPrefs(context).edit();
        }
        return cplcEditor;
    }

    public static String getCplc(Context context) {
        if (!TextUtils.isEmpty(DbgUtils.debugTextOverride)) {
            return DbgUtils.debugTextOverride;
        }
        if (!NfcUtils.isNfcSupported(context)) {
            return TEEManager.getInstance().getTeeId();
        }
        if (cachedCplc == null) {
            cachedCplc = getPrefs(context).getString(CPLC_KEY, "");
        }
        // A stored value that fails the key check is dropped here, so it is fetched again rather
        // than returned.
        if (!NfcUtils.isValidKey(cachedCplc)) {
            cachedCplc = null;
        }
        if (cachedCplc == null) {
            // On the main thread nothing is fetched and the method falls through to return
            // NO_CPLC. A worker thread queries SEManager and, if the result is not valid, returns
            // the TEE id without caching it.
            if (ThreadUtils.isNotMainThread()) {
                String cplc = null;
                SEManager manager = SEManager.getInstance(context, null);
                try {
                    cplc = manager.getCplc();
                    MPLog.logInfoTagged("CplcCache", "Get cplc from tsm agent:" + cplc);
                } catch (Exception e) {
                    e.printStackTrace();
                    MPLog.logInfoTagged("CplcCache", "Get cplc from tsm agent fail.");
                }
                if (!NfcUtils.isValidKey(cplc)) {
                    return TEEManager.getInstance().getTeeId();
                }
                saveCplc(context, cplc);
            }
        }
        return NfcUtils.isValidKey(cachedCplc) ? cachedCplc : "NO_CPLC";
    }

    public static SharedPreferences getPrefs(Context context) {
        if (cplcPrefs == null) {
            cplcPrefs = DefaultSharedPrefs.openDefaultPrefs();
        }
        return cplcPrefs;
    }

    public static void saveCplc(Context context, String cplc) {
        if (NfcUtils.isValidKey(cplc)) {
            getEditor(context).putString(CPLC_KEY, cplc).apply();
            cachedCplc = cplc;
        }
    }
}
