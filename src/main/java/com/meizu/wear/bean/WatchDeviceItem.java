/*
 * Mutable holder for one watch entry's icon, texts, flags, type and status; only status affects
 * behavior, through isConnected.
 */
package com.meizu.wear.bean;

import android.graphics.drawable.Drawable;

public class WatchDeviceItem {
    public int iconResId;
    public Drawable icon;
    public String name;
    public String summary;
    public boolean enabled;
    public boolean selected;
    public int type;
    public int status = 0;

    // Status 2 means connected.
    public boolean isConnected() {
        return status == 2;
    }
}
