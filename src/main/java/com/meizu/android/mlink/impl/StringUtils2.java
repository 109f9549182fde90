/*
 * Concatenates two strings; a null argument is written as the text null.
 */
package com.meizu.android.mlink.impl;

public final class StringUtils2 {

    public static String concat(String a, String b) {
        return a + b;
    }

}
