/*
 * Turns a StatusBarNotification into the protobuf messages sent to the watch. parsePosted collects
 * the title, body, sub text, identity, app label and whether a free-text reply is possible.
 * parseRemoved carries only the identity fields. Both use the system notification key, so a later
 * reply or dismissal from the watch can be matched back to its notification. Every text field
 * passes through toString, so absent values arrive as empty strings.
 */
package com.meizu.wear.notification.utils;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.meizu.watch.notification.WatchNotificationProtos$NotificationPosted;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationRemoved;

/**
 * Reads the parts of a phone notification that the watch shows.
 */
public class NotificationParser {

    public static String getTitle(Bundle extras) {
        return toString(extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    public static String getText(Bundle extras) {
        // The expanded text wins over the one-line text, so a BigTextStyle notification sends its
        // full body.
        CharSequence text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (text == null) {
            text = extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        return toString(text);
    }

    /**
     * The key the watch sends back to reply to or remove the notification: the system's own key,
     * so that the listener can cancel it.
     */
    public static String getNotificationKey(StatusBarNotification sbn) {
        return sbn.getKey();
    }

    public static WatchNotificationProtos$NotificationPosted.Builder parsePosted(Context context, StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Without a Notification or its extras there is nothing to show; callers get null instead
        // of a builder and must check for it.
        if (notification == null || notification.extras == null) {
            return null;
        }
        Bundle extras = notification.extras;
        // The tag, channel id, ticker and category may be null and are mapped to empty strings;
        // the reply flag is sent as 1 or 0.
        return WatchNotificationProtos$NotificationPosted.newBuilder()
                .setId(sbn.getId())
                .setPackageName(sbn.getPackageName())
                .setTag(toString(sbn.getTag()))
                .setTitle(getTitle(extras))
                .setContent(getText(extras))
                .setSubContent(toString(extras.getCharSequence(Notification.EXTRA_SUB_TEXT)))
                .setKey(getNotificationKey(sbn))
                .setPostTime(sbn.getPostTime())
                .setAppName(getAppName(context, sbn.getPackageName()))
                .setHasRemoteInput(hasFreeFormInput(notification) ? 1 : 0)
                .setChannelID(toString(notification.getChannelId()))
                .setTickerText(toString(notification.tickerText))
                .setCategory(toString(notification.category));
    }

    public static WatchNotificationProtos$NotificationRemoved.Builder parseRemoved(StatusBarNotification sbn) {
        return WatchNotificationProtos$NotificationRemoved.newBuilder()
                .setId(sbn.getId())
                .setPackageName(sbn.getPackageName())
                .setTag(toString(sbn.getTag()))
                .setKey(getNotificationKey(sbn));
    }

    /**
     * Only a RemoteInput that accepts free-form text counts; actions with no inputs, or with
     * choice-only inputs, leave the result false.
     */
    private static boolean hasFreeFormInput(Notification notification) {
        if (notification.actions == null) {
            return false;
        }
        for (Notification.Action action : notification.actions) {
            RemoteInput[] inputs = action.getRemoteInputs();
            if (inputs == null) {
                continue;
            }
            for (RemoteInput input : inputs) {
                if (input.getAllowFreeFormInput()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // This is the user-visible label; a package that is no longer installed falls back to
            // its package name.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private static String toString(CharSequence value) {
        // Protobuf builders reject null strings, so null becomes ""; the watch therefore cannot
        // tell a missing title from an empty one.
        return value == null ? "" : value.toString();
    }
}
