/*
 * Mirrors app installs and removals into NotificationAppManager, taking the package name from the
 * broadcast's package: data URI.
 */
package com.meizu.wear.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.wear.notification.common.NotificationAppManager;

/**
 * Keeps the notification app list in step with installs and removals.
 */
public class PackageChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry the app as their data; without it there is no package name to
        // act on.
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        // An app update sends REMOVED and then ADDED with EXTRA_REPLACING true; skipping both
        // keeps the updated app in the list.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !replacing) {
            NotificationAppManager.getInstance(context).addApp(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
            NotificationAppManager.getInstance(context).removeApp(packageName, true);
        }
    }
}
