/*
 * isBlank is true only for null or a zero-length string, so " " counts as not blank.
 */
package com.meizu.tsmagent.buscard.utils;

public class Utils {

    /**
     * 判断字符是否为空
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        boolean is = true;
        if (str!=null&&str.length()>0) {
            is = false;
        }
        return  is;
    }
}
