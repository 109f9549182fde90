/*
 * Loads app icons through the PackageManager and keeps them in one process-wide
 * least-recently-used cache keyed by package name, so asking again for the same app returns the
 * same Drawable.
 */
package com.meizu.wear.notification.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Keeps the icons of the most recently shown apps, so that scrolling the list does not load them
 * again.
 */
public class AppIconMemoryOptimizeHelper {
    private static AppIconMemoryOptimizeHelper instance;
    /**
     * With no sizeOf override, LruCache counts entries, so it holds 64 icons; adding the 65th
     * evicts the one used longest ago.
     */
    private final LruCache<String, Drawable> icons = new LruCache<>(64);

    public static synchronized AppIconMemoryOptimizeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppIconMemoryOptimizeHelper();
        }
        return instance;
    }

    public Drawable getIcon(PackageManager packageManager, String packageName) {
        Drawable icon = icons.get(packageName);
        if (icon == null) {
            try {
                icon = packageManager.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                icon = packageManager.getDefaultActivityIcon();
            }
            icons.put(packageName, icon);
        }
        return icon;
    }
}
