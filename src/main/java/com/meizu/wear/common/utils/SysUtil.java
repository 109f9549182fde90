/*
 * Reads device identity and system traits: an IMEI, a serial number, a permission check, whether
 * an account of one type is signed in, and whether the phone runs a given vendor system. Results
 * are cached in static fields. After the first non-empty IMEI or serial, or the first system
 * check, later calls return the stored value without asking the system again. An empty string,
 * never null, is returned when an identifier cannot be read.
 */
package com.meizu.wear.common.utils;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.meizu.wear.common.reflect.Reflect;

import java.lang.reflect.Method;

import timber.log.Timber;

public class SysUtil {

    /**
     * Caches for getImei and getPhoneSn; empty means not yet read, and a failed read leaves them
     * empty or null so the next call tries again.
     */
    public static String imei = "";
    public static String phoneSn = "";

    /**
     * null until isFlyme first runs; afterwards it holds that answer for the life of the process.
     */
    public static Boolean flymeCached;

    /**
     * 获取IMEI
     *
     * @param context context
     * @return string
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static synchronized String getImei(Context context) {
        // The method is synchronized, so a second caller waits and then returns the value the
        // first caller cached here.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        // Sources are tried in order, each only while imei is still empty: the static getDeviceId,
        // then the one taking a context and slot 0, then PhoneUtils.getIMEI(). Reflection failures are
        // logged and fall through.
        try {
            Class<?> mzPhoneManager = Class.forName("android.telephony.MzTelephonyManager");
            Method mzMethod = mzPhoneManager.getDeclaredMethod("getDeviceId");
            mzMethod.setAccessible(true);
            imei = (String) mzMethod.invoke(null);
        } catch (Exception e) {
            Timber.e("reflect error, can not obtain IMEI from android.telephony.MzTelephonyManager");
        }
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        try {
            Class<?> mzPhoneManager = Class.forName("com.meizu.telephony.MzTelephonymanager");
            Method mzMethod = mzPhoneManager.getDeclaredMethod("getDeviceId", Context.class, int.class);
            mzMethod.setAccessible(true);
            imei = (String) mzMethod.invoke(null, context, 0);
        } catch (Exception e) {
            Timber.e("reflect error, can not obtain IMEI from com.meizu.telephony.MzTelephonymanager");
        }
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        // When no telephony service exists, the last lookup is skipped and whatever earlier steps
        // left is returned, with null mapped to empty.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Without READ_PHONE_STATE the method returns empty without caching, so a later call
            // made after the grant can still succeed.
            if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Timber.e("permission is not granted %1s", Manifest.permission.READ_PHONE_STATE);
                return "";
            }
            imei = PhoneUtils.getIMEI();
        }
        return imei == null ? "" : imei;
    }

    /**
     * 获取 SN
     *
     * @param context context
     * @return string
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneSn(Context context) {
        if (!TextUtils.isEmpty(phoneSn)) {
            return phoneSn;
        }
        // Unlike getImei this is not synchronized and has a single source; any exception from the
        // serial lookup is logged and yields empty.
        try {
            if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Timber.e("permission is not granted %1s", Manifest.permission.READ_PHONE_STATE);
                return "";
            }
            phoneSn = PhoneUtils.getSerial();
        } catch (Exception e) {
            Timber.e("getPhoneSn error:%s", e.getMessage());
        }
        return phoneSn == null ? "" : phoneSn;
    }

    public static boolean hasPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Whether the phone's system account store holds a signed-in Flyme account.
     */
    public static boolean hasSystemAccount() {
        // Uses the application context from Utils, so no context argument is needed; any one
        // account of the type is enough.
        Account[] accounts = AccountManager.get(Utils.getApp()).getAccountsByType("com.meizu.account");
        return accounts != null && accounts.length > 0;
    }

    /**
     * 判断当前系统是否是Flyme系统
     */
    public static boolean isFlyme() {
        // 缓存结果，避免频繁反射
        if (flymeCached != null){
            return flymeCached;
        }
        // Probes three system properties in order through reflection on the hidden
        // SystemProperties class: a positive integer from the first, or a non-empty string from
        // either of the others, means true, and the answer is cached either way.
        Reflect sysPro = Reflect.onClass("android.os.SystemProperties");
        int value=(Integer)sysPro.call("getInt","ro.build.flyme.version",0).get();
        if (value>0) {
            flymeCached = true;
            return true;
        }
        String property = (String) sysPro
                .call("get","ro.meizu.product.model","").get();
        if (!TextUtils.isEmpty(property)) {
            flymeCached = true;
            return true;
        }

        property = (String) sysPro
                .call("get", "ro.flyme.version.id","").get();
        if (!TextUtils.isEmpty(property)) {
            flymeCached = true;
            return true;
        }

        flymeCached = false;
        return false;
    }

}
