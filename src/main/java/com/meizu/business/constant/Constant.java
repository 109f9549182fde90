/*
 * Holds one public, mutable static configuration code string.
 */
package com.meizu.business.constant;

public class Constant {
    public static String configCode = "107880A10286730167810001";
}
