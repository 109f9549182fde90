/*
 * Holds one raw resource id, readable as a byte stream through Resources.openRawResource.
 */
package com.meizu.wearable.health;

public final class R$raw {
    public static final int mc_picker_scrolled = 2131820544;

    private R$raw() {}
}
