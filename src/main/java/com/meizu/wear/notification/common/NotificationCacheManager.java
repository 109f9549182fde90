/*
 * Holds process-wide concurrent maps, one of the latest StatusBarNotification per key and one of
 * icon bytes per key. The single instance is created lazily through double-checked locking on the
 * volatile field. getNotifications returns the live map, so changes made through it affect the
 * cache.
 */
package com.meizu.wear.notification.common;

import android.service.notification.StatusBarNotification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationCacheManager {
    public static volatile NotificationCacheManager instance;

    public static NotificationCacheManager getInstance() {
        if (instance == null) {
            synchronized (NotificationCacheManager.class) {
                if (instance == null) {
                    instance = new NotificationCacheManager();
                }
            }
        }
        return instance;
    }

    private NotificationCacheManager() {
    }

    public Map<String, StatusBarNotification> getNotifications() {
        return notifications;
    }

    public Map<String, StatusBarNotification> notifications = new ConcurrentHashMap<>();
    public Map<String, byte[]> iconCache = new ConcurrentHashMap<>();

    public StatusBarNotification getNotification(String key) {
        return notifications.get(key);
    }

    public void putNotification(String key, StatusBarNotification notification) {
        // A later post with the same key replaces the earlier entry.
        notifications.put(key, notification);
    }

    public void removeNotification(String key) {
        notifications.remove(key);
    }
}
