/*
 * Reads and writes four values in the app's default shared preferences through DefaultSharedPrefs.
 * These are whether entrance cards are supported, the last phone number used to open a card, and
 * two bus-card strings. Each getter pairs with the setter that uses the same key.
 */
package com.meizu.mznfcpay.utils;

import android.content.Context;
import android.os.Build;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

public class SharedPrefsUtil {

    public static boolean isEntranceCardSupported(final Context context) {
        // Until a value is stored, support defaults to true on Android P (API 28) and later and to
        // false below it.
        return DefaultSharedPrefs.getBoolean2("IS_SUPPORTED_ENTRANCE_CARD", Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    public static String getLastOpenCardPhoneNum(final Context context) {
        // String getters return "" when the key was never written, so an unset key reads the same
        // as a stored empty string.
        return DefaultSharedPrefs.getString2("LAST_OPEN_CARD_PHONE_NUM", "");
    }

    public static String getSupportBusCardList(final Context context) {
        return DefaultSharedPrefs.getString2("SUPPORT_BUS_CARD_LIST", "");
    }

    public static String getSupportBusCardAmsd(final Context context) {
        return DefaultSharedPrefs.getString2("SUPPORT_BUS_CARD_AMSD", "");
    }

    public static void setLastOpenCardPhoneNum(final Context context, final String lastOpenCardPhoneNum) {
        DefaultSharedPrefs.putString2("LAST_OPEN_CARD_PHONE_NUM", lastOpenCardPhoneNum);
    }

    public static void setSupportBusCardList(final Context context, final String supportBusCardList) {
        DefaultSharedPrefs.putString2("SUPPORT_BUS_CARD_LIST", supportBusCardList);
    }

    public static void setSupportBusCardAmsd(final Context context, final String supportBusCardAmsd) {
        DefaultSharedPrefs.putString2("SUPPORT_BUS_CARD_AMSD", supportBusCardAmsd);
    }

    public static void setEntranceCardSupported(Context context, boolean isSupported) {
        DefaultSharedPrefs.putBoolean2("IS_SUPPORTED_ENTRANCE_CARD", isSupported);
    }
}
