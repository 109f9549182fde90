/*
 * Holds one plurals id for Resources.getQuantityString, which picks the text variant that matches
 * a given count.
 */
package com.meizu.wearable.health;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals() {}
}
