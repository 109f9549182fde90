/*
 * Callback for when a share target is chosen, carrying the activity, intent, target and three
 * flags.
 */
package com.meizu.sharewidget;

import android.app.Activity;
import android.content.Intent;

import com.meizu.sharewidget.utils.DisplayResolveInfo;

public interface OnResolveClickListener {
	void onResolveClick(Activity activity, Intent intent,
			DisplayResolveInfo resolveInfo, boolean needClose,
			boolean startNow, boolean install);
}
