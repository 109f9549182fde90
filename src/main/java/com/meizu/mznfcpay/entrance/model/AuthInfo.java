/*
 * Holds the signed-in user's name and device ID as a lazily created singleton, backed by shared
 * preferences under the keys UIIN and UIII. Values are stored as uppercase hex of their bytes. The
 * constructor decodes them once, on the first getInstance call, and each setter updates its field
 * and writes the re-encoded value back. When a value is empty and DbgUtils.debugNoPwd is set, the
 * getters return fixed values instead.
 */
package com.meizu.mznfcpay.entrance.model;

import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

public final class AuthInfo {

    public String userName = "";
    public String deviceId = "";

    public static AuthInfo instance = null;

    private AuthInfo() {
        this.userName = AuthInfo.decodeStored(DefaultSharedPrefs.getStringOrNull("UIIN"));
        this.deviceId = AuthInfo.decodeStored(DefaultSharedPrefs.getStringOrNull("UIII"));
    }

    /**
     * Maps an uppercase hex digit to its value; for example, 'B' gives 11.
     */
    public static byte hexValue(char chHex) {
        final String chars = "0123456789ABCDEF";
        return (byte) chars.indexOf(chHex);
    }

    public static final String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String hexString = "";
        // Each byte becomes two uppercase digits; for example, 0x0A gives "0A" through the zero
        // pad.
        for (int i = 0; i < bytes.length; i++) {
            hexString = Integer.toHexString(0xFF & bytes[i]);
            if (hexString.length() < 2)
                sb.append(0);
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String chs) {
        int len = chs.length();
        byte[] back = new byte[len / 2];
        char[] chars = chs.toCharArray();
        // Reads digits in pairs, high nibble first, so "4A" gives 0x4A; a trailing odd digit is
        // dropped by len / 2.
        for (int i = 0; i < len / 2; i++) {
            back[i] = (byte) ((hexValue(chars[i * 2]) << 4) | hexValue(chars[i * 2 + 1]));
        }
        return back;
    }

    /**
     * Null or empty input gives ""; the bytes decode with the platform default charset, matching
     * getBytes in encodeStored.
     */
    public static String decodeStored(String s) {
        if (s == null || s.length() == 0)
            return "";
        return new String(hexToBytes(s));
    }

    public static String encodeStored(String s) {
        if (s == null || s.length() == 0)
            return "";
        return bytesToHex(s.getBytes());
    }

    /**
     * Synchronized so that concurrent first calls share one instance and one read of the
     * preferences.
     */
    public static synchronized AuthInfo getInstance() {
        if (instance == null) {
            instance = new AuthInfo();
        }
        return instance;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId) && DbgUtils.debugNoPwd) {
            return "111111111111111";
        } else {
            return deviceId;
        }
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName) && DbgUtils.debugNoPwd) {
            return "李白";
        } else {
            return userName;
        }
    }

    public AuthInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        DefaultSharedPrefs.putString2("UIII", encodeDeviceId());
        return this;
    }

    public AuthInfo setUserName(String userName) {
        this.userName = userName;
        DefaultSharedPrefs.putString2("UIIN", encodeUserName());
        return this;
    }

    public String encodeDeviceId() {
        return encodeStored(deviceId);
    }

    public String encodeUserName() {
        return encodeStored(userName);
    }

}
