/*
 * Holds the raw resource id constant for mc_picker_scrolled; never instantiated.
 */
package com.meizu.sharewidget;

public final class R$raw {
    public static final int mc_picker_scrolled = 2131820544;

    private R$raw() {
    }
}
