/*
 * Abstract receiver that forwards install and removal broadcasts to onPackageChanged; the
 * registered flag makes repeated register and unregister calls harmless.
 */
package com.meizu.wear.notification.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears apps being installed and removed while registered.
 */
public abstract class PackageMonitor extends BroadcastReceiver {
    /**
     * Guards both calls: unregistering a receiver that is not registered throws, and registering
     * twice would deliver each broadcast twice.
     */
    private boolean registered;

    public abstract void onPackageChanged(Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        onPackageChanged(intent);
    }

    public void register(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, and a filter with no data scheme does
            // not match intents that have data, so without this line nothing arrives.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
