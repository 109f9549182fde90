/*
 * Passes card responses to an external parse method by reflection, offers key checks on the JSON,
 * and loads two test date settings into static fields.
 */
package com.meizu.apdu.response;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.JsonObject;

public class CardInfoParser {
    public static String testStartDate;
    public static String testValidity;

    /**
     * Calls the external static parse(int, String, byte[], JsonObject) with the caller's
     * jsonObject. Any failure is only logged, so the caller can only inspect the object
     * afterwards, for example with hasCardInfo or hasRecords.
     */
    public static void parseCardResponse(int i, String str, byte[] bArr, JsonObject jsonObject) {
        try {
            BusApduReflector.invokeStatic("com.meizu.mzpay.apdu.response.CardInfoParser", new Object[]{Integer.valueOf(i), str, bArr, jsonObject}, "parse", Integer.TYPE, String.class, byte[].class, JsonObject.class);
        } catch (Exception e) {
            BusApduReflector.logError(e);
        }
    }

    /**
     * Overwrites both static values on every call; Settings.Global.getString gives null for a key
     * that is not set.
     */
    public static void loadTestDate(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        testStartDate = Settings.Global.getString(contentResolver, "mp_test_startdate");
        testValidity = Settings.Global.getString(contentResolver, "mp_test_validity");
        new StringBuilder().append("setTestDate(").append(testStartDate).append(", ").append(testValidity).append(")");
    }

    public static boolean hasCardInfo(JsonObject jsonObject) {
        // True when at least one of balance, card_number or install_status is present; false for a
        // null object.
        return jsonObject != null && (jsonObject.has("balance") || jsonObject.has("card_number") || jsonObject.has("install_status"));
    }

    public static boolean hasRecords(JsonObject jsonObject) {
        return jsonObject != null && jsonObject.has("records");
    }
}
