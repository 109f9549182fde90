/*
 * Counts live in a private preferences file, one int per activity keyed as package/class name, so
 * two activities of one app are counted apart.
 */
package com.meizu.sharewidget.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

/**
 * Counts how often each share target was chosen, so the panel lists the most used first.
 */
public class ShareWidgetUsageSharedPreferences {
    private static final String PREFS = "share_widget_usage";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(ResolveInfo resolveInfo) {
        return resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name;
    }

    public static void updateUsage(Context context, ResolveInfo resolveInfo) {
        SharedPreferences prefs = prefs(context);
        String key = key(resolveInfo);
        // Read, add one, write back: a target never chosen reads 0 and holds 1 after its first
        // choice; apply writes to disk in the background.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static int getUsage(Context context, ResolveInfo resolveInfo) {
        return prefs(context).getInt(key(resolveInfo), 0);
    }
}
