/*
 * Forwards package add, remove and full-removal broadcasts to a subclass hook that receives no
 * details. The registered flag makes repeated register or unregister calls do nothing.
 */
package com.meizu.sharewidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class PackageMonitor extends BroadcastReceiver {
	public Context context;
	public boolean registered = false;

	public synchronized void register(Context context) {
		if (registered)
			return;
		registered = true;
		this.context = context;
		IntentFilter filter = new IntentFilter();
		// Package broadcasts carry a package: data URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
		context.registerReceiver(this, filter);
	}

	public synchronized void unregister() {
		if (!registered)
			return;
		registered = false;
		this.context.unregisterReceiver(this);
		this.context = null;
	}

	public abstract void onPackageChanged();

	@Override
	public final void onReceive(Context context, Intent intent) {
		onPackageChanged();
	}

}
