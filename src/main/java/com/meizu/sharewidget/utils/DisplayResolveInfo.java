package com.meizu.sharewidget.utils;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One share target as the panel shows it: the resolved activity, the intent that starts it, and
 * its label and icon.
 */
public class DisplayResolveInfo {
    public final ResolveInfo resolveInfo;
    public final Intent resolvedIntent;
    public final CharSequence label;
    public final Drawable icon;

    public DisplayResolveInfo(ResolveInfo resolveInfo, Intent resolvedIntent, CharSequence label, Drawable icon) {
        this.resolveInfo = resolveInfo;
        this.resolvedIntent = resolvedIntent;
        this.label = label;
        this.icon = icon;
    }
}
