/*
 * Checks whether a listener component holds notification access, and opens the system screens
 * where the user grants that access or this app's permissions.
 */
package com.meizu.wear.notification.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationListenerUtils {

    /**
     * True when the user has granted notification access to this listener component.
     */
    public static boolean isNotificationListenerEnabled(Context context, String packageName, String className) {
        // The secure setting lists the granted listeners as flattened component names separated by
        // colons, e.g. "com.a/com.a.Listener:com.b/.Svc".
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName component = new ComponentName(packageName, className);
        for (String name : enabled.split(":")) {
            // Comparing parsed ComponentNames rather than strings matches both the full class form
            // and the short ".Svc" form; a malformed entry parses to null and does not match.
            if (component.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static void gotoNotificationListenerSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /**
     * This app's settings page, where the user lets it see the installed apps.
     */
    public static void gotoAppsSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
