/*
 * Bridges the phone's notification listener and the watch: notifications posted or removed on the
 * phone are handed to PhoneNotificationManager, while removal requests arriving from the watch
 * through WatchNotificationReceiver cancel the matching phone notifications and drop them from
 * NotificationCacheManager. When the system connects the listener, the service registers itself
 * with the receiver and broadcasts a connected action to its own package. On disconnect it
 * unregisters and broadcasts the disconnected action. The receiver reference is shared state,
 * fetched lazily on the first connect.
 */
package com.meizu.wear.notification.service;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.meizu.watch.notification.WatchNotificationProtos$NotificationRemoved;
import com.meizu.wear.notification.common.NotificationCacheManager;
import com.meizu.wear.notification.common.PhoneNotificationManager;
import com.meizu.wear.notification.common.WatchNotificationReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PhoneNotificationService extends NotificationListenerService implements
		WatchNotificationReceiver.OnWatchNotificationChangedListener {

	/**
	 * Volatile so a value written in onListenerConnected is seen by whichever thread later reads
	 * it.
	 */
	public volatile WatchNotificationReceiver receiver;

	/**
	 * True only when this app's package is among the packages granted notification-listener
	 * access; it does not check which component inside the package holds that access.
	 */
	public static boolean isListenerEnabled(Context context) {
		Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
		if (packageNames.contains(context.getPackageName())) {
			return true;
		}
		return false;
	}

	@Override
	public void onNotificationRemoved2(WatchNotificationProtos$NotificationRemoved notification) {
		String key = notification.getKey();
		int id = notification.getId();
		String tag = notification.getTag();
		String pkg = notification.getPackageName();
		boolean removeAll = notification.getIsRemoveAll();
		new StringBuilder().append("Real cancel notification from watch, key:").append(key).append(" id:").append(id)
				.append(" tag:").append(tag).append(" pkg:").append(pkg).append(" removeAll:").append(removeAll);
		// Remove-all cancels every cached notification by its own StatusBarNotification key and
		// evicts its cache entry under the map key. A missing or empty cache ends the call with
		// nothing cancelled.
		if (notification.getIsRemoveAll()) {
			Map<String, StatusBarNotification> notifications = NotificationCacheManager.getInstance().getNotifications();
			if (notifications == null || notifications.isEmpty()) {
				return;
			}

			//Remove the notification caches
			Map<String, StatusBarNotification> cacheCopy = new HashMap<>();
			cacheCopy.putAll(notifications);
			for (Map.Entry<String, StatusBarNotification> entry : cacheCopy.entrySet()) {
				String mapKey = entry.getKey();
				StatusBarNotification statusBarNotification = entry.getValue();
				cancelNotification(statusBarNotification.getKey());
				NotificationCacheManager.getInstance().removeNotification(mapKey);
			}

		} else {
			// A single removal uses the key sent by the watch both as the cache key and as the
			// listener key passed to cancelNotification.
			NotificationCacheManager.getInstance().removeNotification(key);
			cancelNotification(key);
		}
	}

	@Override
	public void onListenerConnected() {
		super.onListenerConnected();
		// The lazy fetch keeps the same receiver across reconnects, so each connect calls
		// addListener on that same object.
		if (receiver == null) {
			receiver = WatchNotificationReceiver.getInstance(getApplication());
		}
		if (receiver != null) {
			receiver.addListener(this);
		}
		// setPackage limits the broadcast to receivers inside this app.
		sendBroadcast(new Intent("com.meizu.wear.music.ACTION_LISTENER_CONNECTED").setPackage(getPackageName()));
	}

	@Override
	public void onListenerDisconnected() {
		super.onListenerDisconnected();
		if (receiver != null) {
			receiver.removeListener(this);
		}

		sendBroadcast(new Intent("com.meizu.wear.music.ACTION_LISTENER_DISCONNECTED").setPackage(getPackageName()));

	}


	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		super.onNotificationPosted(sbn);
		// The service only relays the callback with the application context; the shared manager
		// decides what happens next.
		PhoneNotificationManager.getInstance(getApplicationContext()).onNotificationPosted(sbn);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn, RankingMap ranking, int reason) {
		super.onNotificationRemoved(sbn, ranking, reason);
		PhoneNotificationManager.getInstance(getApplicationContext()).onNotificationRemoved(sbn, reason);
	}


}
