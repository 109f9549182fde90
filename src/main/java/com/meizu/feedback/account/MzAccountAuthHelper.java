/*
 * Holds one process-wide token string that setToken replaces and getHttpToken returns.
 */
package com.meizu.feedback.account;

/**
 * <pre>
 *      desc      :    获取令牌
 * </pre>
 */

public class MzAccountAuthHelper {

    public static String TOKEN = "";

    public static void setToken(String token) {
        TOKEN = token;
    }

    public static String getHttpToken() {
        return TOKEN;
    }

}
