/*
 * Loads the native "security" library once, when the class is initialised, and exposes five static
 * getters whose string values all come from that native code.
 */
package com.meizu.account.certification;

public class SecurityUtil {
    static {
        System.loadLibrary("security");
    }

    /**
     * 获取clientId
     */
    public static native String getClientId(boolean debug);

    /**
     * 获取客户端密钥
     */
    public static native String getClientSecruityKey(boolean debug);

    /**
     * 获取AccessKey
     */
    public static native String getClientAccessKey();

    public static native String getUserComsumerKey();

    public static native String getUserComsumerSecret();
}
