/*
 * Converts Bluetooth MAC addresses between colon-separated hex text and a six-byte array, and
 * stores an address in the private "bluetooth_compat" preferences file. The save and register
 * methods open the same file by name, so a listener registered through registerAddressListener is
 * told when saveBluetoothAddress writes a new address.
 */
package com.meizu.mlink.companion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.android.mlink.impl.StringBuilders;

public final class BluetoothUtils {

    /**
     * Each colon-separated part is prefixed with 0x, parsed by Integer.decode and narrowed to a
     * byte, so "AA:01" gives 0xAA (byte -86) then 0x01. The array always has six entries: more
     * than six parts throws ArrayIndexOutOfBoundsException, and fewer leave the trailing bytes
     * zero.
     */
    public static byte[] parseMacAddress(String macAddress) {
        byte[] addressBytes = new byte[6];
        String[] splits = macAddress.split(":");
        for (int i = 0; i < splits.length; i++) {
            addressBytes[i] = Integer.decode(StringBuilders.newBuilder("0x").append(splits[i]).toString()).byteValue();
        }
        return addressBytes;
    }

    /**
     * Each byte becomes two uppercase hex digits, with a colon between bytes but none after the
     * last, so {0x0A, -1} becomes "0A:FF". An empty array yields an empty string.
     */
    public static String formatMacAddress(byte[] macAddress) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < macAddress.length; i++) {
            builder.append(String.format("%02X%s", macAddress[i], (i < macAddress.length - 1) ? ":" : ""));
        }
        return builder.toString();
    }

    public static void registerAddressListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("bluetooth_compat", Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void saveBluetoothAddress(Context context, String address) {
        SharedPreferences preferences = context.getSharedPreferences("bluetooth_compat", Context.MODE_PRIVATE);
        // apply() updates the in-memory value at once and writes to disk in the background, and
        // listeners registered on this file are notified of the change.
        preferences.edit().putString("bluetooth_address", address).apply();
    }

}
