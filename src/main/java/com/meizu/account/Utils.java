/*
 * Static helpers for device and account details: age from a timestamp, account-name normalisation,
 * device identifiers read through reflection on system properties, the current language, and
 * network status. Several helpers need a Context, which getContext obtains once by reflection and
 * caches in the static context field.
 */
package com.meizu.account;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    public static Context context;

    public Utils() {
    }

    /**
     * Throws IllegalArgumentException when the timestamp lies after now. Calendar fields 1, 2 and
     * 5 are YEAR, MONTH and DAY_OF_MONTH. With both dates in month index 5, a current day of 10
     * and a birth day of 20 lower the year difference by one, while a current day of 20 keeps it.
     */
    public static int calculateAge(long birthday) throws Exception {
        Date birthDay = new Date(birthday);
        int age;
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        } else {
            int yearNow = cal.get(1);
            int monthNow = cal.get(2);
            int dayOfMonthNow = cal.get(5);
            cal.setTime(birthDay);
            int yearBirth = cal.get(1);
            int monthBirth = cal.get(2);
            int dayOfMonthBirth = cal.get(5);
            age = yearNow - yearBirth;
            // birthday not yet reached this year
            if (monthNow <= monthBirth && (monthNow != monthBirth || dayOfMonthNow < dayOfMonthBirth)) {
                --age;
            }

            return age;
        }
    }

    public static Context getContext() {
        // A failed method lookup or a null result leaves context unset, so the next call tries the
        // reflection again.
        if (context == null) {
            Method getContextMethod = ReflactUtils.getMethod("com.meizu.wear.WearApp", "get");
            if (getContextMethod == null) {
                return null;
            } else {
                Object ret = ReflactUtils.invoke(getContextMethod, new Object[0]);
                if (ret != null) {
                    context = (Context) ret;
                }
                return context;
            }
        } else {
            return context;
        }
    }

    /**
     * Null is returned unchanged. A leading plus followed only by digits, such as +123, is kept as
     * is. A lone plus, or a plus followed by other characters, gets the suffix unless the text
     * holds @. Without a plus, a name like user becomes user followed by the suffix, while
     * all-digit input or input containing a colon or @ is left as is.
     */
    public static String normalizeAccount(String account) {
        if (account == null) {
            return account;
        } else if (account.startsWith("+")) {
            return account.length() != 1 && TextUtils.isDigitsOnly(account.substring(1))
                    ? account : (!account.contains("@")
                    ? account + "@flyme.cn"
                    : account);
        } else {
            return !TextUtils.isDigitsOnly(account)
                    && !account.contains(":")
                    && !account.contains("@")
                    ? account + "@flyme.cn"
                    : account;
        }
    }

    public static boolean isAvailable() {
        return false;
    }

    public static String getImei() {
        // When the property lists several comma-separated entries, only the first is returned.
        String imeiInfo = getSystemProperty("ril.gsm.imei");
        if (!TextUtils.isEmpty(imeiInfo)) {
            return imeiInfo.split(",")[0];
        }
        // As a fallback, the Android ID is read as hexadecimal, converted to decimal and cut to 15
        // digits. For example, ffffffffffffffff becomes 18446744073709551615 and then
        // 184467440737095. A decimal shorter than 15 digits, or text that is not hexadecimal,
        // gives null.
        imeiInfo = getAndroidId();
        if (!TextUtils.isEmpty(imeiInfo)) {
            try {
                BigInteger big = new BigInteger(imeiInfo, 16);
                String real_imei = String.valueOf(big);
                if (!TextUtils.isEmpty(real_imei) && real_imei.length() >= 15) {
                    return real_imei.substring(0, 15);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static String getLanguage2() {
        Context context = getContext();
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        LocaleList localeList = cfg.getLocales();
        return localeList.get(0).getLanguage();
    }

    public static String getSerialNumber() {
        String serial = getSystemProperty("ro.serialno");
        if (TextUtils.isEmpty(serial)) {
            serial = getModel() + getAndroidId();
        }

        return serial;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidId() {
        Context context = getContext();
        return context != null ? Settings.System.getString(context.getContentResolver(), "android_id") : null;
    }

    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }

    public static String getSystemProperty(String key) {
        Method getMethod = ReflactUtils.getMethod("android.os.SystemProperties", "get", new Class[]{String.class});
        return getMethod == null ? null : (String) ReflactUtils.invoke(getMethod, new Object[]{key});
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false when there is no ConnectivityManager or no active network.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (mConnectivityManager == null) {
            return false;
        } else {
            NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
            return mNetInfo != null && mNetInfo.isConnected();
        }
    }
}
