/*
 * Holds an integer identifier for the app_name string resource; the private constructor keeps the
 * class from being instantiated.
 */
package com.meizu.gslb2;

public final class R$string {
    public static final int app_name = 2131886180;

    private R$string() {
    }
}
