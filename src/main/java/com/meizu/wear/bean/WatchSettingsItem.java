/*
 * Pairs a settings entry's display name with its icon resource id.
 */
package com.meizu.wear.bean;

public class WatchSettingsItem {
    public int iconResId;
    public String name;

    public WatchSettingsItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }
}
