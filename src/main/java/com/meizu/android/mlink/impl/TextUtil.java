/*
 * Joins a string and an int with Java string concatenation; for example, "mtu " and 185 give "mtu
 * 185".
 */
package com.meizu.android.mlink.impl;

public final class TextUtil {
    public static String concat(String text, int value) {
        return text + value;
    }
}
