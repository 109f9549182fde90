/*
 * Writes values to the platform's Global or Secure settings, picked by an integer code, and reads
 * Global strings. Global.putGlobalString and putValue both route into putSettingValue.
 */
package com.meizu.mznfcpay.common;

import android.content.ContentResolver;
import android.provider.Settings;

import com.mzpay.log.MPLog;

/**
 * 写入系统设置：1/2/3 为 Global 的 int/String/long，11/12/13 为 Secure 的 String/int/long
 */
public class MySettings {
    private final static String TAG = "MySettings";

    public static void putSettingValue(int paramInt, ContentResolver paramContentResolver,
                                        String paramString, Object paramObject) {
        // A code outside the six cases matches nothing and writes nothing.
        switch (paramInt){
            case 11:
                try {
                    // Only SecurityException is caught and logged. A value of the wrong type
                    // throws ClassCastException at the cast, and a null in the int or long cases
                    // throws NullPointerException when unboxed.
                    Settings.Secure.putString(paramContentResolver, paramString, (String) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
            case 12:
                try {
                    // Needs an Integer; passing a Long such as 5L here throws ClassCastException
                    // instead of writing 5.
                    Settings.Secure.putInt(paramContentResolver, paramString, (int) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
            case 13:
                try {
                    Settings.Secure.putLong(paramContentResolver, paramString, (long) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
            case 1:
                try {
                    Settings.Global.putInt(paramContentResolver, paramString, (int) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
            case 2:
                try {
                    Settings.Global.putString(paramContentResolver, paramString, (String) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
            case 3:
                try {
                    Settings.Global.putLong(paramContentResolver, paramString, (long) paramObject);
                }catch (SecurityException e){
                    MPLog.d(TAG, "exception at putValue, error: " + e.getMessage());
                }
                break;
        }
    }

    public static class Global {

        /**
         * Returns whatever Settings.Global holds for the key, or null when the key is absent.
         */
        public static String getGlobalString(ContentResolver contentResolver, String value) {
            return Settings.Global.getString(contentResolver, value);
        }


        public static void putGlobalString(ContentResolver contentResolver, String value1, String value2) {
            // Code 2 selects the Global string write in putSettingValue.
            putValue(2, contentResolver, value1, value2);
        }

    }

    /**
     * Passes straight through to putSettingValue, using the same code table.
     */
    public static void putValue(int paramInt, ContentResolver paramContentResolver, String paramString, Object paramObject) {
        putSettingValue(paramInt, paramContentResolver, paramString, paramObject);
    }
}
