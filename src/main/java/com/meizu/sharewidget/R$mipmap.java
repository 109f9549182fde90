/*
 * Holds the mipmap resource id constant for adaptive_icon_wrapper; never instantiated.
 */
package com.meizu.sharewidget;

public final class R$mipmap {
    public static final int adaptive_icon_wrapper = 2131623940;

    private R$mipmap() {
    }
}
